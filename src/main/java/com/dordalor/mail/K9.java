/*
 * Application subclass that applies its manifest theme when it is created and holds one
 * process-wide flag for colouring contacts that have no picture.
 */
package com.dordalor.mail;

import android.app.Application;

/**
 * The application, started by the host, and the holder of the app-wide settings.
 */
public class K9 extends Application {
    private static boolean sColorizeMissingContactPictures = true;

    /** The host leaves the application context on the platform's default theme. */
    @Override
    public void onCreate() {
        super.onCreate();
        // This lets theme attributes read through the application context resolve to the app's
        // values, which K9Test checks.
        setTheme(getApplicationInfo().theme);
    }

    public static boolean isColorizeMissingContactPictures() {
        return sColorizeMissingContactPictures;
    }

    public static void setColorizeMissingContactPictures(boolean enabled) {
        sColorizeMissingContactPictures = enabled;
    }
}
