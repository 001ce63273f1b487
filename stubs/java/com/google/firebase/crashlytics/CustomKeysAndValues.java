/* Stand-in for Firebase Crashlytics' CustomKeysAndValues (see FirebaseCrashlytics.java). */
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The Builder fills and returns one map, which setCustomKeys copies.
 */
public class CustomKeysAndValues {
    final Map<String, String> keysAndValues = new HashMap<>();

    public static class Builder {
        private final CustomKeysAndValues values = new CustomKeysAndValues();

        public Builder putString(String key, String value) {
            values.keysAndValues.put(key, value);
            return this;
        }

        public CustomKeysAndValues build() {
            return values;
        }
    }
}
