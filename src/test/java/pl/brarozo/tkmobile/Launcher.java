/*
 * Starts the local BackendServer at the port named in the app's api_url, opens LoginActivity, and
 * for each name in the comma-separated "press" system property (default "login") fills in the
 * "login" and "password" properties, clicks the matching button and prints the dialog the screen
 * ends on. The backend runs for the whole run and is stopped in a finally block. The helpers can
 * also be used on their own: open rebuilds the API clients after the activity starts, press waits
 * through waitForDialog, and serve gives a one-answer server that records the last request's
 * headers.
 */
package pl.brarozo.tkmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import pl.brarozo.tkmobile.api.external.ExternalApiClient;
import pl.brarozo.tkmobile.api.kontroler.KontrolerApiClient;

/**
 * Drives the launcher screen as a user would. run() is the start command (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * The "backend.data" property must be set, because Path.of gets null otherwise and loading
     * this class fails.
     */
    public static final Path BACKEND_DATA = Path.of(System.getProperty("backend.data"));

    @Test
    public void run() throws Exception {
        // The backend is up before the activity opens, so the first click already reaches it.
        BackendServer backend = startBackend(BACKEND_DATA);
        try {
            LoginActivity activity = open();
            // For example, -Dpress=unlock,login presses unlock and then login, both times with the
            // same login and password.
            for (String button : System.getProperty("press", "login").split(",")) {
                int buttonId = switch (button) {
                    case "login" -> R.id.btn_login;
                    case "unlock" -> R.id.btn_unlock;
                    case "clock" -> R.id.btn_check_time;
                    // An unknown name stops the loop at that point, and the finally block still
                    // stops the backend.
                    default -> throw new IllegalArgumentException("Press login, unlock or clock, not " + button);
                };
                AlertDialog dialog = press(activity, System.getProperty("login", ""), System.getProperty("password", ""), buttonId);
                // Prints, for example, "[login] no dialog shown" when no AlertDialog is left
                // showing.
                System.out.println("[" + button + "] " + (dialog == null ? "no dialog shown"
                        : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()));
            }
        } finally {
            backend.stop();
        }
    }

    /** At the port of the settings resource. */
    public static BackendServer startBackend(Path data) throws IOException {
        // api_url must give its port explicitly, since URI.getPort returns -1 when the URL has
        // none.
        return new BackendServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort(), data);
    }

    /**
     * Every request to any server made by serve overwrites this, so it only holds the most recent
     * request's headers.
     */
    public static Headers lastHeaders;

    /** A server on a free port: the JSON for paths ending in pathEnd, HTTP 401 for others. */
    public static HttpServer serve(String pathEnd, String json) throws IOException {
        // Port 0 lets the system choose a free port, which callers read from server.getAddress();
        // only loopback connections are accepted.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastHeaders = exchange.getRequestHeaders();
            // For example, with pathEnd "v2/login" the path "/api/account/v2/login" gets the JSON,
            // and any other path gets "{}" with status 401.
            boolean known = exchange.getRequestURI().getPath().endsWith(pathEnd);
            byte[] body = (known ? json : "{}").getBytes(StandardCharsets.UTF_8);
            // The length is set to the body's byte count so the response has a fixed length.
            exchange.sendResponseHeaders(known ? 200 : 401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // As in a new process, the API clients are made from the URLs stored now.
        KontrolerApiClient.reloadInstance();
        // Both clients are rebuilt after setup, so they use whatever URLs the started activity
        // left stored.
        ExternalApiClient.reloadInstance();
        return activity;
    }

    /** Returns the dialog the screen ends on, or null. */
    public static AlertDialog press(LoginActivity activity, String login, String password, int buttonId) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.login)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // The click runs on the test thread, and the work it starts finishes only while
        // waitForDialog idles the main looper.
        activity.findViewById(buttonId).performClick();
        return waitForDialog();
    }

    public static AlertDialog waitForDialog() throws InterruptedException {
        // The deadline gives the task 60 seconds before the wait fails.
        long deadline = System.currentTimeMillis() + 60_000;
        Dialog dialog;
        // The loop keeps waiting only while the newest dialog is a ProgressDialog that is still
        // showing.
        while ((dialog = ShadowDialog.getLatestDialog()) instanceof ProgressDialog && dialog.isShowing()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("The task did not finish");
            }
            Thread.sleep(20);
            // Idling runs the tasks posted to the main thread, which is where the task's result
            // can close the progress dialog and show its answer.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result is null when no dialog was ever shown or the newest one is a dismissed
        // ProgressDialog. Any other dialog is cast to AlertDialog.
        return dialog instanceof ProgressDialog ? null : (AlertDialog) dialog;
    }
}
