package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's entry point, which can't be had here. It starts nothing.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
