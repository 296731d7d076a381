package com.dexati.adclient;

import android.app.Activity;
import android.app.Application;

/** Stand-in for the ad service's client: it never has an ad, so back closes the screen. */
public class AdManager {
    public static void init(Application application) {
    }

    public static boolean isAdAvailable(Application application) {
        return false;
    }

    public static void showAd(Activity activity) {
    }
}
