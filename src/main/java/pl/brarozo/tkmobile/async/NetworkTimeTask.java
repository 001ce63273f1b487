/*
 * Checks the phone clock against the current time from a public time API, in the background while
 * the dialog from DialogAsyncTask is shown. Both times are parsed with the same pattern and
 * compared in milliseconds, and a gap over two minutes marks the check as failed.
 * customPostExecute shows an error dialog when the request fails, or a message with both times
 * when the clock is off, and shows nothing when the clock is within tolerance.
 */
package pl.brarozo.tkmobile.async;

import android.content.Context;

import java.util.Date;

import pl.brarozo.tkmobile.R;
import pl.brarozo.tkmobile.api.external.ExternalApiClient;
import pl.brarozo.tkmobile.helper.HelperDate;
import pl.brarozo.tkmobile.helper.HelperMessageDlg;
import pl.brarozo.tkmobile.helper.HelperNetwork;
import pl.brarozo.tkmobile.model.CurrentTimeDto;
import pl.brarozo.tkmobile.model.SimpleResponse;
import pl.brarozo.tkmobile.model.TimeCheckResult;

import retrofit2.Call;
import retrofit2.Response;

public class NetworkTimeTask extends DialogAsyncTask<String, Integer, SimpleResponse<TimeCheckResult>> {
    public NetworkTimeTask(Context context) {
        super(context, context.getString(R.string.networktime_getting));
    }

    @Override
    protected SimpleResponse<TimeCheckResult> doInBackground(String... strings) {
        SimpleResponse<TimeCheckResult> resultData = new SimpleResponse<>();

        TimeCheckResult timeCheck = new TimeCheckResult();

        try {
            // When offline, an exception carrying the no_network text is thrown, and the catch
            // block turns it into the failure message.
            if (HelperNetwork.isOnline(ctx)) {
                Call<CurrentTimeDto> call = ExternalApiClient.getInstance().getPublicApi().getCurrentTime();

                //Sync
                Response<CurrentTimeDto> response = call.execute();

                if (response.isSuccessful() && response.body() != null) {
                    Date serverDate = HelperDate.StringToDate(response.body().getCurrentTime(), "yyyy-MM-dd HH:mm:ss", "");

                    // The current time is formatted as UTC text and parsed back, so the device
                    // side goes through the same pattern as the server string.
                    Date deviceDate = HelperDate.StringToDate(HelperDate.getDateInUTC(new Date(System.currentTimeMillis())),
                            "yyyy-MM-dd HH:mm:ss", "");
                    timeCheck.setDeviceTime(deviceDate.getTime());
                    timeCheck.setServerTime(serverDate.getTime());
                    timeCheck.setStatus(true);

                    // The tolerance is 120000 ms. For example, server 12:00:00 and device 12:02:30
                    // differ by 150000 ms, so the status becomes false; a gap of exactly two
                    // minutes still passes.
                    if (Math.abs(timeCheck.getServerTime() - timeCheck.getDeviceTime()) > 60000 * 2) {
                        timeCheck.setStatus(false);
                    }

                    resultData.setData(timeCheck);
                    resultData.setSuccess(true);
                }
                else {
                    // A non-2xx response or an empty body becomes a failure with this message.
                    throw new RuntimeException("Unsuccessfull!");
                }
            }
            else {
                throw new RuntimeException(ctx.getString(R.string.no_network));
            }
        } catch(Exception e) {
            resultData.setSuccess(false);
            resultData.setExceptionMsg(e.getMessage());
        }

        return resultData;
    }

    @Override
    protected void customPostExecute(SimpleResponse<TimeCheckResult> result) {
        if (!result.getSuccess()) {
            HelperMessageDlg.showDialog(ctx, ctx.getString(R.string.error), result.getExceptionMsg(), null);
        } else {
            TimeCheckResult timeCheck = result.getData();

            // The message lists the device time, then the server time, each formatted to the
            // minute.
            if (!timeCheck.isStatus()) {
                String msg = "Niepoprawny czas w telefonie: \n" + HelperDate.DateToYYYY_MM_DD_HH_mm(new Date(timeCheck.getDeviceTime())) +
                        "\nAktualny prawidłowy czas: \n" + HelperDate.DateToYYYY_MM_DD_HH_mm(new Date(timeCheck.getServerTime())) +
                        "\nUstaw prawidłowy czas i spróbuj ponownie";
                HelperMessageDlg.showDialog(ctx, ctx.getString(R.string.information), msg, null);
            }
        }
    }
}
