package c.a.c;

/** Stand-in for Firebase's app object under its shipped name, as the host hands it in. */
public class c_2 {
    private final boolean defaultApp;
    private final boolean dataCollectionDefaultEnabled;

    /**
     * Both flags are fixed here, whereas Firebase derives them from the app's name and settings.
     */
    public c_2(boolean defaultApp, boolean dataCollectionDefaultEnabled) {
        this.defaultApp = defaultApp;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** Whether data collection is on by default. */
    public boolean e() {
        return dataCollectionDefaultEnabled;
    }

    /** Whether this is the default app. */
    public boolean f() {
        return defaultApp;
    }
}
