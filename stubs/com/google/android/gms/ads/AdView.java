/*
 * Stand-in for the Google Mobile Ads SDK, written from this project's calls only (stubs/).
 * The real SDK is not served by a registry this project can reach.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/** The banner view; it keeps its unit id, size and the last request. It draws nothing. */
public class AdView extends ViewGroup {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest adRequest) {
        // This only stores the request; the real view fetches an ad.
        this.adRequest = adRequest;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
