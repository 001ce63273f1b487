/*
 * Returns the login from the employee JSON stored under CONFIG_APP_ME, parsed with Gson, or null
 * when no employee has been stored yet.
 */
package pl.brarozo.tkmobile.application;

import pl.brarozo.tkmobile.dal.ConfigDAL;
import pl.brarozo.tkmobile.helper.HelperJson;
import pl.brarozo.tkmobile.model.Pracownik;

/**
 * The logged-in employee, as stored by CommonApiInitData.storePracownikData.
 */
public class MeHolder {
    public static String getMeLogin() {
        String me = ConfigDAL.getItemValueOrDefault(ConfigDAL.CONFIG_APP_ME, null);
        return me == null ? null : HelperJson.getParser().fromJson(me, Pracownik.class).login;
    }
}
