/*
 * Writes business state: the current UTC time as the last login in Config, and the print date on
 * the printed EK card or EODK item.
 */
package pl.brarozo.tkmobile.helper;

import com.activeandroid.Model;

import java.util.Date;

import pl.brarozo.tkmobile.dal.ConfigDAL;
import pl.brarozo.tkmobile.modules.ek.model.EkKarta;
import pl.brarozo.tkmobile.modules.eodk.model.EOdkItem;
import pl.brarozo.tkmobile.modules.printer.PrinterManager;

public class HelperTkBussines {
    public static void setLastLoginTime() {
        // Stored as yyyy-MM-dd HH:mm:ss text.
        ConfigDAL.insertOrUpdateValue(ConfigDAL.CONFIG_APP_LAST_LOGIN_TIME, HelperDate.getDateInUTC(new Date()));
    }

    /** Records a successful print's date on the printed document. */
    public static void setPrintedDocumentStatus(boolean result, long documentId, String documentNo, int printDocType, Date printDate) {
        if (!result) {
            return;
        }
        // The type code picks the table; any other code changes nothing, and documentNo is not
        // used.
        if (printDocType == PrinterManager.PRINT_DOC_TYPE_EK) {
            // An id with no row loads null and is skipped.
            EkKarta karta = Model.load(EkKarta.class, documentId);
            if (karta != null) {
                karta.printDate = printDate;
                karta.save();
            }
        } else if (printDocType == PrinterManager.PRINT_DOC_TYPE_EODK) {
            EOdkItem item = Model.load(EOdkItem.class, documentId);
            if (item != null) {
                item.printDate = printDate;
                item.save();
            }
        }
    }
}
