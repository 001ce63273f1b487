package pl.brarozo.tkmobile.application;

import android.content.Context;
import android.util.Log;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

/**
 * Holds the app's ObjectBox store. No entity class exists yet, so the store is opened without a
 * model.
 */
public class ObjectBox {
    private static BoxStore boxStore;

    public static void init(Context context) {
        try {
            boxStore = BoxStoreBuilder.createDebugWithoutModel().androidContext(context).build();
        } catch (LinkageError e) {
            // No ObjectBox native library for this platform (Linux on Arm): no store.
            Log.e("ObjectBox", "Store not opened", e);
        }
    }

    public static BoxStore get() {
        return boxStore;
    }
}
