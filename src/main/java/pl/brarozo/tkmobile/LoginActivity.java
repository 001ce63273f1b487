/*
 * Sets up the launcher layout and wires three buttons, each starting an async task bound to this
 * activity: login with data initialisation using the typed credentials, an unlock request whose
 * outcome is shown in a dialog, and a device clock check. Before that, the API URLs are seeded
 * from string resources only when no init URL is stored yet and AppInit.doEmulateScanQR() returns
 * true.
 */
package pl.brarozo.tkmobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import pl.brarozo.tkmobile.application.AppInit;
import pl.brarozo.tkmobile.async.AppUnlockRequestTask;
import pl.brarozo.tkmobile.async.InitTask;
import pl.brarozo.tkmobile.async.NetworkTimeTask;
import pl.brarozo.tkmobile.dal.ConfigDAL;
import pl.brarozo.tkmobile.helper.HelperMessageDlg;
import pl.brarozo.tkmobile.model.SimpleResponse;

/**
 * Launcher screen: log in, ask for an unlock, check the device clock.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // As a scanned configuration code would.
        if (ConfigDAL.getitem(ConfigDAL.CONFIG_APP_INIT_API_URL) == null && AppInit.doEmulateScanQR()) {
            ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_INIT_API_URL, getString(R.string.api_url));
            // The guard tests only the init URL, so once that is stored, later launches overwrite
            // neither value.
            ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_PUBLIC_API_URL, getString(R.string.public_api_url));
        }

        EditText login = findViewById(R.id.login);
        EditText password = findViewById(R.id.password);

        // The fields are read when the button is clicked, not when the screen is built, so the
        // task gets what was typed last.
        findViewById(R.id.btn_login).setOnClickListener(v ->
                new InitTask(this, login.getText().toString(), password.getText().toString()).execute());
        findViewById(R.id.btn_unlock).setOnClickListener(v ->
                new AppUnlockRequestTask(this, getString(R.string.unlock_sending)) {
                    @Override
                    protected void customPostExecute(SimpleResponse<String> result) {
                        HelperMessageDlg.showDialog(ctx, getString(result.getSuccess() ? R.string.information : R.string.error),
                                result.getSuccess() ? result.getData() : result.getExceptionMsg(), null);
                    }
                }.execute());
        findViewById(R.id.btn_check_time).setOnClickListener(v -> new NetworkTimeTask(this).execute());
    }
}
