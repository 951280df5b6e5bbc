/*
 * Builds an adaptive banner ad inside the activity's LayoutAd container, sized to the full screen
 * width in dp. loadBannerAd starts Mobile Ads initialization without waiting for it, then creates
 * the AdView, reserves the banner height on the container and requests an ad. The activity must
 * contain a LinearLayout with that id, and its layout params must be margin params.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.garvivo.android.kannyanbigmemo.R;

public class BannerAdLoader {

    private Activity activity;

    // コンストラクタ
    public BannerAdLoader(Activity activity) {

        this.activity = activity;
    }

    /**
     * バナー広告のサイズを計算する
     * @param activity
     * @return
     */
    public static AdSize getAdSize(Activity activity) {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density, truncated; for example, 1080 px at density 3.0
        // gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * バナー広告を読み込む
     */
    public void loadBannerAd() {

        // google admob
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        LinearLayout bannerArea = activity.findViewById(R.id.LayoutAd);

        AdView adView = new AdView(activity);

        // Blocking descendant focus stops the ad's child views from taking keyboard focus.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID"/* AdUnitID */);

        bannerArea.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // AdSize 初期化処理
        AdSize adSize = getAdSize(activity);

        // Layout を表示
        bannerArea.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bannerArea.getLayoutParams();
        // The container height is set from the ad size before loading, so the layout does not jump
        // when the ad arrives.
        params.height = adSize.getHeightInPixels(activity.getApplicationContext());
        bannerArea.setLayoutParams(params);

        // The ad size has to be set before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
}
