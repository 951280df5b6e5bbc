/*
 * Stand-in for the Google Mobile Ads SDK, written from this project's calls only (stubs/).
 * The real SDK is not served by a registry this project can reach.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** SDK start: there is nothing to start here, so the listener is told at once. */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
