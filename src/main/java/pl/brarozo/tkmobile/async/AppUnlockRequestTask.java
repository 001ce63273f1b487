/*
 * Sends an unlock request to the controller API with the app version name, device name, virtual
 * device serial and stored user login, and wraps the reply in a SimpleResponse. The device values
 * are read once in the constructor, and doInBackground then makes a blocking call while the dialog
 * from DialogAsyncTask is shown.
 */
package pl.brarozo.tkmobile.async;

import android.content.Context;

import pl.brarozo.tkmobile.BuildConfig;
import pl.brarozo.tkmobile.api.kontroler.KontrolerApiClient;
import pl.brarozo.tkmobile.dal.ConfigDAL;
import pl.brarozo.tkmobile.helper.HelperDevice;
import pl.brarozo.tkmobile.model.SimpleResponse;

import retrofit2.Call;
import retrofit2.Response;

public class AppUnlockRequestTask extends DialogAsyncTask<String, Integer, SimpleResponse<String>> {

    private String deviceSerialNo;
    private String deviceName;

    public AppUnlockRequestTask(Context context, String dialogMessage) {
        super(context, dialogMessage);

        deviceSerialNo = HelperDevice.getVirtualDeviceSN(context);
        deviceName = HelperDevice.GetDeviceName();
    }

    @Override
    protected SimpleResponse<String> doInBackground(String... strings) {
        SimpleResponse<String> resultData = new SimpleResponse<>();

        // The result starts out successful and is cleared only on the failure paths below.
        resultData.setSuccess(true);

        Call<SimpleResponse<String>> call = KontrolerApiClient.getInstance().getKontrollerApi().unLockRequest(BuildConfig.VERSION_NAME,
                deviceName, deviceSerialNo,
                ConfigDAL.getItemValueOrDefault(ConfigDAL.CONFIG_APP_USER_LOGIN, ""));

        try
        {
            //Sync
            Response<SimpleResponse<String>> response = call.execute();

            SimpleResponse<String> resultTmp = response.body();

            // On server success the returned data is copied; otherwise the server's own exception
            // message is passed on.
            if (resultTmp.getSuccess()) {
                resultData.setData(resultTmp.getData());
            } else {
                resultData.setSuccess(false);
                resultData.setExceptionMsg(resultTmp.getExceptionMsg());
            }
        }
        catch(Exception e)
        {
            // Any exception during the call, such as a network error, ends as success false
            // carrying the exception's message.
            resultData.setSuccess(false);
            resultData.setExceptionMsg(e.getMessage());
        }

        return resultData;
    }
}
