/*
 * Stand-in for the Google Mobile Ads SDK, written from this project's calls only (stubs/).
 * The real SDK is not served by a registry this project can reach.
 */
package com.google.android.gms.ads;

/** Told when a full-screen ad is shown, fails to show or is dismissed. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
