/* Stand-in for ActiveAndroid's Configuration (see ActiveAndroid.java). */
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Builder fills one Configuration that starts as "Application.db", version 1, and create
 * returns that same object.
 */
public final class Configuration {
    Context context;
    String databaseName = "Application.db";
    int databaseVersion = 1;
    final List<Class<? extends Model>> modelClasses = new ArrayList<>();

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder(Context context) {
            configuration.context = context;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... modelClasses) {
            configuration.modelClasses.addAll(Arrays.asList(modelClasses));
            return this;
        }

        public Builder setDatabaseName(String databaseName) {
            configuration.databaseName = databaseName;
            return this;
        }

        public Builder setDatabaseVersion(int databaseVersion) {
            configuration.databaseVersion = databaseVersion;
            return this;
        }

        public Configuration create() {
            return configuration;
        }
    }
}
