/*
 * Sets up process-wide state once when the app process starts: it keeps itself and its context in
 * static fields, initializes ObjectBox, Crashlytics keys and ActiveAndroid, resolves the virtual
 * device serial, and builds the shared PrinterManager. The static getters expose this state to the
 * rest of the app, so they return usable values only after onCreate has run. The environment
 * switches are fixed constants returned by static methods, and checkTestEnvOrDebugMode combines
 * two of them.
 */
package pl.brarozo.tkmobile.application;

import android.content.Context;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.objectbox.android.Admin;

import pl.brarozo.tkmobile.BuildConfig;
import pl.brarozo.tkmobile.R;
import pl.brarozo.tkmobile.dal.ConfigDAL;
import pl.brarozo.tkmobile.helper.HelperDevice;
import pl.brarozo.tkmobile.helper.HelperTkBussines;
import pl.brarozo.tkmobile.modules.printer.PrinterManager;

public class AppInit extends Application {
    static AppInit instance;

    private static PrinterManager printerManager;

    private static Context appContext;

    public static PrinterManager getPrinterManager() {
        return printerManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps because the serial lookup, the PrinterManager and
        // static helpers such as getAppName all read appContext.
        appContext = this;
        instance = this;
        ObjectBox.init(this);
        // The Crashlytics keys capture the login MeHolder knows at startup plus the build's
        // version name and version code.
        setCrashlyticsKeys();
        ActiveAndroid.initialize(this);

        ActiveAndroid.setLoggingEnabled(true);

        HelperDevice.getVirtualDeviceSN(appContext);

        // The print callback passes all five result fields unchanged to
        // HelperTkBussines.setPrintedDocumentStatus, so each print outcome updates the stored
        // document status.
        printerManager = new PrinterManager(appContext, (result, documentId, documentNo, printDocType, printDate) ->
                HelperTkBussines.setPrintedDocumentStatus(result, documentId, documentNo, printDocType, printDate));
    }

    private void startAdminObjectBox() {
        Admin admin = new Admin(ObjectBox.get());
        boolean started = admin.start(this);
        Log.i("ObjectBoxAdmin", "Started: " + started);
    }

    @Override
    public void onTerminate() {
        // Closes the printer connection before the framework teardown in super.onTerminate.
        printerManager.doCloseConnection();
        super.onTerminate();
    }

    public static AppInit getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }
    public static String getAppName() {
        return appContext.getString(R.string.app_name);
    }
    public static boolean checkTestEnvOrDebugMode() {
        // True if either switch is true; with the current constants it returns true, because
        // checkTestEnv returns true.
        return checkTestEnv() || isDebugMode();
    }

    public static String getAppVersion() {
        // Prefixes the build version name, so a version name of 2.3 is returned as v2.3.
        return "v" + BuildConfig.VERSION_NAME;
    }

    public static String getAppDbVersion() {
        // Returns an empty string when no database version has been stored in the config table.
        return ConfigDAL.getItemValueOrDefault(ConfigDAL.CONFIG_DB_VERSION, "");
    }

    public static boolean checkTestEnv()
    {
        return true;
    }

    public static boolean getTestMode() {
        return false;
    }

    public static boolean loginAndPassAutoFilled() {
        return false;
    }
    public static boolean doEmulateScanQR() {
        return true;
    }

    public static void setCrashlyticsKeys() {
        CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                .putString("userLogin", MeHolder.getMeLogin())
                .putString("appVersionName", getAppVersion())
                .putString("appVersionCode", String.valueOf(BuildConfig.VERSION_CODE))
                .build();
        FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues);
    }

    public static boolean isDebugMode() {
        return false;
    }
}
