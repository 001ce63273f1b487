/*
 * Stand-in for the ActiveAndroid ORM (com.activeandroid), which no registry serves: a small ORM
 * over android.database.sqlite with only the calls this project makes.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    /** Opens a database without models unless one is open already. */
    public static void initialize(Context context) {
        initialize(new Configuration.Builder(context).create());
    }

    /** A higher version than the file's creates the tables that are missing. */
    public static synchronized void initialize(Configuration configuration) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null,
                configuration.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> type : configuration.modelClasses) {
                    db.execSQL(Model.createTableSql(type));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
        helper.getWritableDatabase();
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
    }

    /** This stand-in writes no SQL log. */
    public static void setLoggingEnabled(boolean enabled) {
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
