package pl.brarozo.tkmobile.modules.printer;

import android.content.Context;

import java.util.Date;

/**
 * Reports each print's outcome to its listener.
 */
public class PrinterManager {
    public static final int PRINT_DOC_TYPE_EK = 1;
    public static final int PRINT_DOC_TYPE_EODK = 2;

    public interface PrintResultListener {
        void onPrintResult(boolean result, long documentId, String documentNo, int printDocType, Date printDate);
    }

    private final Context ctx;
    private final PrintResultListener listener;

    public PrinterManager(Context ctx, PrintResultListener listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    public void doCloseConnection() {
        // No printer is connected while nothing is printed.
    }
}
