/*
 * Stores settings as Config rows keyed by the Key column; both the read-with-default and the
 * upsert go through getitem's single-row lookup.
 */
package pl.brarozo.tkmobile.dal;

import com.activeandroid.query.Select;

import pl.brarozo.tkmobile.modules.config.model.Config;

/**
 * App settings, one Config row per key.
 */
public class ConfigDAL {
    public static final String CONFIG_APP_INIT_API_URL = "APP_INIT_API_URL";
    public static final String CONFIG_APP_PUBLIC_API_URL = "APP_PUBLIC_API_URL";
    public static final String CONFIG_DB_VERSION = "DB_VERSION";
    public static final String CONFIG_APP_USER_LOGIN = "APP_USER_LOGIN";
    public static final String CONFIG_APP_USER_PASSWORD_HASH = "APP_USER_PASSWORD_HASH";
    public static final String CONFIG_APP_AFTER_PWD_RESET = "APP_AFTER_PWD_RESET";
    public static final String CONFIG_APP_LAST_LOGIN_TIME = "APP_LAST_LOGIN_TIME";
    public static final String CONFIG_APP_ME = "APP_ME";
    public static final String CONFIG_APP_INIT_DONE = "APP_INIT_DONE";

    public static Config getitem(String key) {
        return new Select().from(Config.class).where("Key = ?", key).executeSingle();
    }

    public static String getItemValueOrDefault(String key, String defaultValue) {
        Config item = getitem(key);
        // Only a missing row yields the default; a row that holds null returns null.
        return item == null ? defaultValue : item.value;
    }

    public static void insertOrUpdateValue(String key, String value) {
        // Looking up before saving keeps one row per key: an existing row has its value
        // overwritten, otherwise a new row is created.
        Config item = getitem(key);
        if (item == null) {
            item = new Config();
            item.key = key;
        }
        item.value = value;
        item.save();
    }
}
