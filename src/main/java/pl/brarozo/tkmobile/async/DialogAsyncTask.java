/*
 * Base for tasks that block the screen with a non-cancelable progress dialog. The dialog is built
 * in the constructor, shown before the background work and dismissed once the result arrives.
 * Subclasses override the empty customPostExecute, because onPostExecute must keep dismissing the
 * dialog first.
 */
package pl.brarozo.tkmobile.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Shows a progress dialog while the task runs; subclasses handle the result in customPostExecute.
 */
public abstract class DialogAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected Context ctx;
    private final ProgressDialog dialog;

    public DialogAsyncTask(Context context, String dialogMessage) {
        ctx = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage(dialogMessage);
        dialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
    }

    @Override
    protected void onPostExecute(Result result) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        customPostExecute(result);
    }

    protected void customPostExecute(Result result) {
    }
}
