/*
 * Identifies the device by a per-install random serial and by its manufacturer plus model.
 */
package pl.brarozo.tkmobile.helper;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class HelperDevice {
    private static final String VIRTUAL_DEVICE_SN = "virtual_device_sn";

    /**
     * A random id made on the first call and kept in shared preferences.
     */
    public static synchronized String getVirtualDeviceSN(Context ctx) {
        String serialNo = HelperSharedPref.getConfigString(ctx, VIRTUAL_DEVICE_SN, "");
        // An empty stored value means no serial has been made yet; synchronized stops two
        // concurrent first calls from storing different ids.
        if (serialNo.isEmpty()) {
            serialNo = UUID.randomUUID().toString();
            HelperSharedPref.setConfigString(ctx, VIRTUAL_DEVICE_SN, serialNo);
        }
        return serialNo;
    }

    public static String GetDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
