package pl.brarozo.tkmobile.application;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The host's part of the start: Android creates the manifest's content providers before
 * Application.onCreate, Robolectric does not.
 */
public class HostAppInit extends AppInit {
    @Override
    public void onCreate() {
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
