package pl.brarozo.tkmobile;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "pl.brarozo.tkmobile.tst";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "tst";
    public static final int VERSION_CODE = 141;
    public static final String VERSION_NAME = "5.9.0";
    public static final String ENV = "TEST";
}
