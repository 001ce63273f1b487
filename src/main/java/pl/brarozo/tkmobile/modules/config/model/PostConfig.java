/*
 * Config reply exposing only newestAppVersion, which remains null unless set.
 */
package pl.brarozo.tkmobile.modules.config.model;

public class PostConfig {
    private String newestAppVersion;

    public String getNewestAppVersion() {
        return newestAppVersion;
    }
}
