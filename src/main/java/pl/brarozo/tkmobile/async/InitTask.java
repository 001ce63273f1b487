/*
 * Logs in to the controller API in the background while a non-cancelable spinner dialog is shown.
 * Depending on the mode, it then either only records the login or downloads the initial data
 * through CommonApiInitData. The mode setters must be called before execute, because
 * doInBackground reads those fields. On a successful login it stores the JWT, the last login time
 * and the credentials for offline authorization. onPostExecute chooses the closing dialog: an
 * error or information message, an update notice, or the first-login or refresh success text, and
 * it posts a refresh event for the update and refresh cases.
 */
package pl.brarozo.tkmobile.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pl.brarozo.tkmobile.BuildConfig;
import pl.brarozo.tkmobile.R;
import pl.brarozo.tkmobile.api.kontroler.KontrolerApiClient;
import pl.brarozo.tkmobile.application.AppInit;
import pl.brarozo.tkmobile.dal.ConfigDAL;
import pl.brarozo.tkmobile.helper.HelperDevice;
import pl.brarozo.tkmobile.helper.HelperJson;
import pl.brarozo.tkmobile.helper.HelperMessageDlg;
import pl.brarozo.tkmobile.helper.HelperNetworkClient;
import pl.brarozo.tkmobile.helper.HelperSharedPref;
import pl.brarozo.tkmobile.helper.HelperTkBussines;
import pl.brarozo.tkmobile.model.CheckForUpdateResult;
import pl.brarozo.tkmobile.model.LoginRequest;
import pl.brarozo.tkmobile.model.LoginResponse;
import pl.brarozo.tkmobile.model.MessageEvent;
import pl.brarozo.tkmobile.model.SimpleResponse;
import pl.brarozo.tkmobile.util.LoginResponseHelper;

import retrofit2.Call;
import retrofit2.Response;

public class InitTask extends AsyncTask<String, Integer, SimpleResponse<Integer>> {
    private LoginRequest loginAndPassword;
    private ProgressDialog dialog;
    private Context ctx;
    private String progressMessage = "";

    /**
     * Cleared by setModeRefreshOnly; this changes only the success message and whether the refresh
     * event is posted.
     */
    private boolean firstLogin = true;

    private CheckForUpdateResult appUpdateInfo;

    /**
     * When set, the task skips the data download and clears the after-password-reset config value
     * instead.
     */
    private boolean checkLoginOnly = false;

    public InitTask(Context ctx, String login, String password) {
        this.ctx = ctx;
        this.loginAndPassword = new LoginRequest();
        this.loginAndPassword.setUsername(login);
        this.loginAndPassword.setPassword(password);
    }

    public void setModeRefreshOnly() {
        firstLogin = false;
    }
    public void setCheckLoginOnly() {
        checkLoginOnly = true;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(ctx);
        dialog.setTitle(ctx.getString(R.string.information));
        dialog.setMessage(ctx.getString(R.string.logging));
        dialog.setCancelable(false);
        dialog.setIndeterminate(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
    }

    @Override
    protected SimpleResponse<Integer> doInBackground(String... strings) {
        // Starts as a success with null data, and each failure path below overwrites it.
        SimpleResponse<Integer> resultData = new SimpleResponse<Integer>(true, null, null, null);

        String deviceSerialNo = HelperDevice.getVirtualDeviceSN(ctx);
        String deviceName = HelperDevice.GetDeviceName();

        // The credentials are sent as a JSON request body, while the version, device name and
        // serial go as separate call arguments.
        String loginAndPasswordStr = HelperJson.getParser().toJson(loginAndPassword);

        RequestBody payload =
                RequestBody.create(HelperNetworkClient.getJSONMediaType(), loginAndPasswordStr);

        Call<LoginResponse> callLoginAndPassword =
                KontrolerApiClient.getInstance().getKontrollerApi().doLogin(BuildConfig.VERSION_NAME,
                        deviceName, deviceSerialNo, payload);

        try {
            //Sync
            Response<LoginResponse> response = callLoginAndPassword.execute();
            LoginResponse resultTmp = response.body();

            if (resultTmp.isSuccess()) {
                // The token returned by the server is stored in shared preferences under the key
                // jwt.
                HelperSharedPref.setConfigString(AppInit.getAppContext(), "jwt", resultTmp.getToken());

                HelperTkBussines.setLastLoginTime();

                CommonApiInitData.storeLoginAndPasswordForOfflineAuthorization(loginAndPassword.getUsername(), loginAndPassword.getPassword());

                if (checkLoginOnly) {
                    // Login-check mode clears the after-password-reset marker and records the
                    // login time a second time.
                    ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_AFTER_PWD_RESET, "");
                    HelperTkBussines.setLastLoginTime();
                } else {
                    CommonApiInitData.storePracownikData(resultTmp.getMe());

                    // The callback runs on the background thread: it stores the text and calls
                    // publishProgress(3), so onProgressUpdate shows the text on the UI thread.
                    CommonApiInitData commonApiInitData = new CommonApiInitData(ctx, BuildConfig.VERSION_NAME, deviceName, deviceSerialNo, param -> {
                        progressMessage = param;
                        publishProgress(3);
                    });

                    progressMessage = ctx.getString(R.string.fetching_init_data);

                    commonApiInitData.doInitData();

                    // Reached only if doInitData returned without throwing; an exception skips the
                    // flag and ends in the catch block as a failure.
                    commonApiInitData.setInitDoneFlag();

                    // Kept for onPostExecute; in login-check mode it stays null.
                    appUpdateInfo = commonApiInitData.getAppUpdateResult();
                }
            } else {
                resultData.setSuccess(false);
                // A rejected login keeps both a translated message for display and the raw server
                // message as the exception code, which onPostExecute checks to choose the dialog
                // title.
                resultData.setExceptionMsg(LoginResponseHelper.translate(ctx, resultTmp.getMessage()));
                resultData.setExceptionCode(resultTmp.getMessage());
            }
        }

        catch (Exception e) {
            resultData.setSuccess(false);
            // Any exception, including a failed or empty response, is reported with the fixed code
            // OTHER_ERROR.
            resultData.setExceptionCode("OTHER_ERROR");
            resultData.setExceptionMsg(e.getMessage());
        }

        return resultData;
    }

    @Override
    protected void onPostExecute(SimpleResponse<Integer> result) {
        if (dialog.isShowing())
            dialog.dismiss();

        if (!result.getSuccess()) {

            String title = this.ctx.getString(R.string.error);
            // Some codes are informational rather than errors, so they get the information title
            // instead of the error title.
            if (LoginResponseHelper.isInformationResponse(result.getExceptionCode())) {
                title = this.ctx.getString(R.string.information);
            }

            HelperMessageDlg.showDialog(this.ctx, title, result.getExceptionMsg(), null);
        } else {
            // appUpdateInfo stays unset when only the login was checked
            if (appUpdateInfo != null && appUpdateInfo.isUpdateAvailable()) {
                // An available update takes priority over the success messages.
                HelperMessageDlg.showDialog(this.ctx, this.ctx.getString(R.string.information), appUpdateInfo.getMessage(), null);
                EventBus.getDefault().post(new MessageEvent("refresh", "last_upd_date", ""));
            }
            else {
                // With login-check mode and the default firstLogin, this shows the first-login
                // success text.
                if (firstLogin) {
                    HelperMessageDlg.showDialog(this.ctx, this.ctx.getString(R.string.information), this.ctx.getString(R.string.app_first_login_success), null);
                } else {
                    HelperMessageDlg.showDialog(this.ctx, this.ctx.getString(R.string.information), this.ctx.getString(R.string.app_refresh_dict_success), null);
                    EventBus.getDefault().post(new MessageEvent("refresh", "last_upd_date", ""));
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // progressMessage was last written by the background callback.
        dialog.setMessage(progressMessage);
        dialog.setProgress(progress[0]);
        dialog.setMax(100);
    }

    @Override
    protected void onCancelled(SimpleResponse<Integer> result) {
        super.onCancelled(result);
    }
}
