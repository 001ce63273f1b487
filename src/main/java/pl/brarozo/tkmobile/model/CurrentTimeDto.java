package pl.brarozo.tkmobile.model;

public class CurrentTimeDto {
    /** UTC, as yyyy-MM-dd HH:mm:ss. */
    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }
}
