/*
 * Shows a titled alert with a single OK button; a null listener, as LoginActivity passes, lets OK
 * simply close it.
 */
package pl.brarozo.tkmobile.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class HelperMessageDlg {
    public static void showDialog(Context ctx, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }
}
