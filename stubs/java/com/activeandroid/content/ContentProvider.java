/* Stand-in for ActiveAndroid's ContentProvider (see ActiveAndroid.java): opens the database; serves no queries. */
package com.activeandroid.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

/**
 * onCreate opens the shared database with getConfiguration, which subclasses can override; the
 * default has no model classes.
 */
public abstract class ContentProvider extends android.content.ContentProvider {
    @Override
    public boolean onCreate() {
        ActiveAndroid.initialize(getConfiguration());
        return true;
    }

    protected Configuration getConfiguration() {
        return new Configuration.Builder(getContext()).create();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
