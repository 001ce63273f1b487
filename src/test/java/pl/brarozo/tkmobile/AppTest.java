/*
 * Robolectric tests of the launcher flow against a local backend, which is started from
 * Launcher.BACKEND_DATA before each test and stopped after it. Each test presses LoginActivity's
 * buttons through the private login and press helpers. It then checks the returned dialog, the
 * Config rows, the dictionary tables and the EventBus events. The test instance subscribes to
 * EventBus and records every MessageEvent in a list, so event assertions see only what was posted
 * after setUp.
 */
package pl.brarozo.tkmobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarozo.tkmobile.dal.ConfigDAL.*;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.activeandroid.ActiveAndroid;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pl.brarozo.tkmobile.api.external.ExternalApiClient;
import pl.brarozo.tkmobile.api.kontroler.KontrolerApiClient;
import pl.brarozo.tkmobile.application.AppInit;
import pl.brarozo.tkmobile.application.MeHolder;
import pl.brarozo.tkmobile.async.InitTask;
import pl.brarozo.tkmobile.helper.HelperDate;
import pl.brarozo.tkmobile.helper.HelperDevice;
import pl.brarozo.tkmobile.helper.HelperSharedPref;
import pl.brarozo.tkmobile.model.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Tables of the thirteen dictionaries CommonApiInitData replaces, listed in its order; the
     * backend data must supply exactly two rows for each.
     */
    private static final String[] DICTIONARIES = {"Pracownik", "TypDokumentu", "DniSwieta", "Przewoznik",
            "PrzewoznikOplataPrzewoz", "PrzewoznikPrzyczynaSpisOplataPrzewoz", "PrzewoznikOplataDod", "PrzewoznikLinia",
            "PrzewoznikKurs", "PrzewoznikPrzystanek", "PrzewoznikPrzystanekEx", "PrzewoznikRodzajeKontroli", "Mandat"};

    /**
     * A new list for each test, since JUnit creates a fresh instance for each test method.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private BackendServer backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.startBackend(Launcher.BACKEND_DATA);
        activity = Launcher.open();
        // Registered after the activity opens, so events posted during startup are not collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void startOpensTheDatabaseAndSetsUpTheApp() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        // The database must be the file kontroler.db at version 46, with 32 tables not counting
        // SQLite's and Android's own bookkeeping tables.
        assertEquals(activity.getDatabasePath("kontroler.db").getPath(), db.getPath());
        assertEquals(46, db.getVersion());
        assertEquals(32, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null));

        String serialNo = HelperSharedPref.getConfigString(activity, "virtual_device_sn", "");
        assertFalse(serialNo.isEmpty());
        // Startup has already stored a virtual serial, and calling again must return it rather
        // than a new UUID.
        assertEquals(serialNo, HelperDevice.getVirtualDeviceSN(activity));

        Map<String, String> keys = FirebaseCrashlytics.getInstance().getCustomKeys();
        // No login key exists before anyone logs in, while the version keys must already be set.
        assertNull(keys.get("userLogin"));
        assertEquals("v5.9.0", keys.get("appVersionName"));
        assertEquals("141", keys.get("appVersionCode"));
        assertNotNull(AppInit.getPrinterManager());
    }

    @Test
    public void configInsertOrUpdateKeepsOneRowPerKey() {
        // An absent key gives the default; two writes then leave a single row holding the second
        // value.
        assertEquals("default", getItemValueOrDefault("key", "default"));
        insertOrUpdateValue("key", "first");
        insertOrUpdateValue("key", "second");
        assertEquals("second", config("key"));
        assertEquals(1, DatabaseUtils.queryNumEntries(ActiveAndroid.getDatabase(), "Config", "Key = ?", new String[]{"key"}));
    }

    @Test
    public void launcherStoresTheApiUrlsOnlyWhenNoneIsStored() {
        assertEquals(text(R.string.api_url), config(CONFIG_APP_INIT_API_URL));
        assertEquals(text(R.string.public_api_url), config(CONFIG_APP_PUBLIC_API_URL));
        // Launching a second activity must keep this URL, because the seeding runs only while the
        // init URL is missing.
        insertOrUpdateValue(CONFIG_APP_INIT_API_URL, "http://localhost:1/");
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("http://localhost:1/", config(CONFIG_APP_INIT_API_URL));
    }

    @Test
    public void loginStoresTheUserAndTheDictionaries() throws Exception {
        // A first login shows the first-login success dialog and stores the jwt preference, the
        // login and the employee record. It also fills every dictionary and sets the done flag,
        // without posting any event.
        assertDialog(login("jkowalski", "Kontrola1"), R.string.information, text(R.string.app_first_login_success));
        assertFalse(HelperSharedPref.getConfigString(activity, "jwt", "").isEmpty());
        assertEquals("jkowalski", config(CONFIG_APP_USER_LOGIN));
        assertEquals("jkowalski", MeHolder.getMeLogin());
        assertDictionariesHoldTwoRowsEach();
        assertEquals("1", config(CONFIG_APP_INIT_DONE));
        assertTrue(events.isEmpty());
    }

    @Test
    public void refreshReplacesTheDictionariesAndPostsTheEvent() throws Exception {
        login("jkowalski", "Kontrola1");
        InitTask refresh = new InitTask(activity, "jkowalski", "Kontrola1");
        // Refresh-only mode downloads again after a login. The counts staying at two show that
        // rows were replaced, not appended, and exactly one refresh event is posted.
        refresh.setModeRefreshOnly();
        refresh.execute();
        assertDialog(Launcher.waitForDialog(), R.string.information, text(R.string.app_refresh_dict_success));
        assertDictionariesHoldTwoRowsEach();
        assertRefreshEventPosted();
    }

    @Test
    public void checkLoginOnlyStoresTheLoginAndDownloadsNothing() throws Exception {
        // Set beforehand so the test can see check-login-only clear it to an empty string; the
        // empty Przewoznik table then shows nothing was downloaded.
        insertOrUpdateValue(CONFIG_APP_AFTER_PWD_RESET, "1");
        InitTask check = new InitTask(activity, "jkowalski", "Kontrola1");
        check.setCheckLoginOnly();
        check.execute();
        Launcher.waitForDialog();
        assertEquals("", config(CONFIG_APP_AFTER_PWD_RESET));
        assertFalse(HelperSharedPref.getConfigString(activity, "jwt", "").isEmpty());
        assertEquals(0, DatabaseUtils.queryNumEntries(ActiveAndroid.getDatabase(), "Przewoznik"));
    }

    @Test
    public void badPasswordIsAnErrorAndALockedAccountAnInformation() throws Exception {
        // A wrong password gives an error dialog and a locked account an information dialog;
        // neither stores a login.
        assertDialog(login("jkowalski", "zle"), R.string.error, text(R.string.login_bad_credentials));
        assertDialog(login("anowak", "Bilet2026"), R.string.information, text(R.string.login_user_locked));
        assertNull(config(CONFIG_APP_USER_LOGIN));
    }

    @Test
    public void refusedDataCallEndsInAnErrorDialog() throws Exception {
        // Stub server that serves only a successful login reply, so the sync's next call is
        // refused and the dialog must carry the "HTTP 401" text that fetch builds.
        HttpServer refusing = Launcher.serve("account/v2/login", "{\"success\": true, \"token\": \"t\", \"me\": {}}");
        insertOrUpdateValue(CONFIG_APP_INIT_API_URL, "http://localhost:" + refusing.getAddress().getPort() + "/");
        KontrolerApiClient.reloadInstance();
        AlertDialog refused = login("jkowalski", "Kontrola1");
        refusing.stop(0);
        assertDialog(refused, R.string.error, "HTTP 401");
        // The sync failed, so the done flag was never written.
        assertNull(config(CONFIG_APP_INIT_DONE));
    }

    @Test
    public void newerAppVersionEndsInTheUpdateNoticeAndTheEvent() throws Exception {
        backend.stop();
        // The copy raises the newest version from 5.9.0 to 5.10.0. Compared part by part this is
        // an update, though as plain text "5.10.0" sorts before "5.9.0".
        Path data = Files.createTempDirectory("backend");
        Files.copy(Launcher.BACKEND_DATA.resolve("users.json"), data.resolve("users.json"));
        Files.writeString(data.resolve("api.json"),
                Files.readString(Launcher.BACKEND_DATA.resolve("api.json")).replace("\"5.9.0\"", "\"5.10.0\""));
        backend = Launcher.startBackend(data);

        // An available update ends the login with the update notice in place of the success text,
        // and posts the refresh event.
        assertDialog(login("jkowalski", "Kontrola1"), R.string.information, activity.getString(R.string.app_update_available, "5.10.0"));
        assertRefreshEventPosted();
    }

    @Test
    public void unlockRequestSendsTheStoredLogin() throws Exception {
        // Before any login, the backend rejects the unlock with an unknown-user error and an empty
        // name. After login, the stored login is sent and the backend records it exactly once.
        assertDialog(press(R.id.btn_unlock), R.string.error, "Nieznany użytkownik: ");
        login("jkowalski", "Kontrola1");
        assertDialog(press(R.id.btn_unlock), R.string.information, "Prośba o odblokowanie konta jkowalski została przyjęta.");
        assertEquals(List.of("jkowalski"), backend.unlockRequests);
    }

    @Test
    public void clockCheckShowsNothingWhenTheClocksAgreeAndBothTimesWhenOff() throws Exception {
        // Against the backend's time service the clocks agree, so no dialog appears and press
        // returns null.
        assertNull(press(R.id.btn_check_time));

        // A server time 180,000 ms (three minutes) behind the device must be reported as a wrong
        // phone clock.
        String threeMinutesAgo = HelperDate.getDateInUTC(new Date(System.currentTimeMillis() - 180_000));
        HttpServer timeService = Launcher.serve("currenttime.php", "{\"currentTime\": \"" + threeMinutesAgo + "\"}");
        insertOrUpdateValue(CONFIG_APP_PUBLIC_API_URL, "http://localhost:" + timeService.getAddress().getPort() + "/");
        ExternalApiClient.reloadInstance();
        AlertDialog dialog = press(R.id.btn_check_time);
        timeService.stop(0);
        assertDialog(dialog, R.string.information, "Niepoprawny czas w telefonie");
        // The public time request must not carry an Authorization header.
        assertFalse(Launcher.lastHeaders.containsKey("Authorization"));
    }

    @Test
    public void clockCheckWithTheServiceDownOrOfflineIsAnError() throws Exception {
        backend.stop();
        // With the backend stopped, the check fails with an error dialog, and the empty expected
        // text accepts any message. Dropping the active network then yields the no-network error.
        assertDialog(press(R.id.btn_check_time), R.string.error, "");
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertDialog(press(R.id.btn_check_time), R.string.error, text(R.string.no_network));
    }

    private AlertDialog login(String login, String password) throws InterruptedException {
        return Launcher.press(activity, login, password, R.id.btn_login);
    }

    private AlertDialog press(int buttonId) throws InterruptedException {
        return Launcher.press(activity, "", "", buttonId);
    }

    private static String config(String key) {
        // A null default tells an absent key apart from a stored empty value, which the
        // password-reset test relies on.
        return getItemValueOrDefault(key, null);
    }

    private String text(int id) {
        return activity.getString(id);
    }

    /** The dialog's message is to hold the given text. */
    private void assertDialog(AlertDialog dialog, int title, String message) {
        // Titles must match exactly, while the message only has to contain the given text.
        assertEquals(text(title), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(message));
    }

    private void assertDictionariesHoldTwoRowsEach() {
        for (String table : DICTIONARIES) {
            // The table name is the assertion message, so a failure names the dictionary.
            assertEquals(table, 2, DatabaseUtils.queryNumEntries(ActiveAndroid.getDatabase(), table));
        }
    }

    private void assertRefreshEventPosted() {
        // Exactly one event is allowed over the whole test, so a second post also fails.
        assertEquals(1, events.size());
        assertEquals("refresh", events.get(0).type);
        assertEquals("last_upd_date", events.get(0).key);
        assertEquals("", events.get(0).value);
    }
}
