/*
 * Runs the post-login sync. doInitData fetches the app config and derives an update notice from
 * its newest version, then downloads thirteen dictionary lists in a fixed order. Each download
 * goes through fetch, which posts a numbered progress message and turns a refused or bodyless
 * response into an IOException. An exception stops the run where it happens, so tables already
 * replaced keep their new rows and later ones keep their old rows. getAppUpdateResult holds null
 * until the config step succeeds. The done flag is written only when setInitDoneFlag is called
 * separately.
 */
package pl.brarozo.tkmobile.async;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;

import java.io.IOException;
import java.util.List;

import pl.brarozo.tkmobile.R;
import pl.brarozo.tkmobile.api.kontroler.KontrolerApi;
import pl.brarozo.tkmobile.api.kontroler.KontrolerApiClient;
import pl.brarozo.tkmobile.dal.ConfigDAL;
import pl.brarozo.tkmobile.helper.HelperJson;
import pl.brarozo.tkmobile.model.CheckForUpdateResult;
import pl.brarozo.tkmobile.model.Pracownik;
import pl.brarozo.tkmobile.model.przewoznik.Przewoznik;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikKurs;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikLinia;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikOplataDod;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikOplataPrzewoz;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzyczynaSpisOplataPrzewoz;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzystanek;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzystanekEx;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikRodzajeKontroli;
import pl.brarozo.tkmobile.model.slowniki.DniSwieta;
import pl.brarozo.tkmobile.model.slowniki.TypDokumentu;
import pl.brarozo.tkmobile.modules.config.model.PostConfig;
import pl.brarozo.tkmobile.modules.ek.model.Mandat;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads the app config and the dictionaries after a login. Each dictionary replaces the rows
 * of its table.
 */
public class CommonApiInitData {
    /**
     * One config fetch plus thirteen dictionary fetches, so progress runs from 1 of 14 to 14 of
     * 14; changing the number of fetch calls means changing this count too.
     */
    private static final int STEPS = 14;

    public interface ProgressListener {
        void onProgress(String message);
    }

    private final Context ctx;
    private final String appVersion;
    private final String deviceName;
    private final String deviceSerialNo;
    private final ProgressListener progressListener;
    /**
     * Raised by fetch before each call and never reset.
     */
    private int step;
    private CheckForUpdateResult appUpdateResult;

    public CommonApiInitData(Context ctx, String appVersion, String deviceName, String deviceSerialNo, ProgressListener progressListener) {
        this.ctx = ctx;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.deviceSerialNo = deviceSerialNo;
        this.progressListener = progressListener;
    }

    /**
     * Keeps the login and a hash of the password for logging in without the network.
     */
    public static void storeLoginAndPasswordForOfflineAuthorization(String login, String password) {
        ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_USER_LOGIN, login);
        // The digest is SHA-256 over the UTF-8 text login + ":" + password, written as lowercase
        // hex. The same password under another login therefore gives a different hash, and an
        // offline check must rebuild the text the same way.
        ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_USER_PASSWORD_HASH, ByteString.encodeUtf8(login + ":" + password).sha256().hex());
    }

    public static void storePracownikData(Pracownik me) {
        ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_ME, HelperJson.getParser().toJson(me));
    }

    /**
     * Throws when a call is refused or returns no body.
     */
    public void doInitData() throws IOException {
        KontrolerApi api = KontrolerApiClient.getInstance().getKontrollerApi();

        PostConfig config = fetch(api.getAppConfig(appVersion, deviceName, deviceSerialNo));
        String newestVersion = config.getNewestAppVersion();
        // A missing newest version counts as no update, and the message is built only when an
        // update is available.
        boolean updateAvailable = newestVersion != null && isNewerVersion(newestVersion, appVersion);
        appUpdateResult = new CheckForUpdateResult(updateAvailable,
                updateAvailable ? ctx.getString(R.string.app_update_available, newestVersion) : null);

        // Each fetch finishes before its table is cleared, so a refused call leaves that table's
        // rows untouched.
        replaceAll(Pracownik.class, api.getControllerList());
        replaceAll(TypDokumentu.class, api.getTypyDokumentu());
        replaceAll(DniSwieta.class, api.getSwieta());
        replaceAll(Przewoznik.class, api.getPrzewoznikList());
        replaceAll(PrzewoznikOplataPrzewoz.class, api.getPrzewoznikOplataPrzewozList());
        replaceAll(PrzewoznikPrzyczynaSpisOplataPrzewoz.class, api.getPrzewoznikPrzyczynaSpisaniaOplataPrzewoz());
        replaceAll(PrzewoznikOplataDod.class, api.getPrzewoznikOplataDodList());
        replaceAll(PrzewoznikLinia.class, api.getPrzewoznikLinieList());
        replaceAll(PrzewoznikKurs.class, api.getPrzewoznikKursyList());
        replaceAll(PrzewoznikPrzystanek.class, api.getPrzewoznikPrzystankiList());
        replaceAll(PrzewoznikPrzystanekEx.class, api.getPrzewoznikPrzystankiExList());
        replaceAll(PrzewoznikRodzajeKontroli.class, api.getPrzewoznikRodzajeKontroliList());
        replaceAll(Mandat.class, api.getMandatList());
    }

    public void setInitDoneFlag() {
        ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_INIT_DONE, "1");
    }

    public CheckForUpdateResult getAppUpdateResult() {
        return appUpdateResult;
    }

    private <T> T fetch(Call<T> call) throws IOException {
        progressListener.onProgress(ctx.getString(R.string.fetching_init_data_step, ++step, STEPS));
        // This Retrofit call blocks until the response arrives, so the caller must run it off the
        // main thread.
        Response<T> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            // The message is the request path followed by ": HTTP" and the status code, such as a
            // 401; the login error dialog then carries this text.
            throw new IOException(call.request().url().encodedPath() + ": HTTP " + response.code());
        }
        return response.body();
    }

    private <T extends Model> void replaceAll(Class<T> type, Call<List<T>> call) throws IOException {
        List<T> rows = fetch(call);
        // The delete runs only after the whole list has arrived; rows are then saved one by one,
        // and an empty list leaves the table empty.
        new Delete().from(type).execute();
        for (T row : rows) {
            row.save();
        }
    }

    /**
     * Compares dotted versions number by number, so 5.10.0 is newer than 5.9.0.
     */
    private static boolean isNewerVersion(String version, String currentVersion) {
        // Each dot-separated part must parse as an int, or NumberFormatException is thrown, for
        // example on a part such as "0-beta".
        String[] parts = version.split("\\.");
        String[] currentParts = currentVersion.split("\\.");
        for (int i = 0; i < Math.min(parts.length, currentParts.length); i++) {
            int difference = Integer.parseInt(parts[i]) - Integer.parseInt(currentParts[i]);
            // The first differing part decides. 5.10.0 against 5.9.0 stops at index 1, where 10 -
            // 9 = 1, so it is newer.
            if (difference != 0) {
                return difference > 0;
            }
        }
        return parts.length > currentParts.length;
    }
}
