/*
 * Loads and shows one app-open ad from Google Mobile Ads when the app process comes to the
 * foreground. init registers the singleton for two kinds of events. Activity callbacks keep the
 * latest started or resumed activity as the place to show the ad, and process lifecycle events
 * trigger onStart. onStart checks a remote config flag and then calls showAdIfAvailable, which
 * either shows the cached ad or starts a load for next time. One ad is cached with its load time;
 * it stays usable for four hours and is cleared and reloaded after dismissal.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;

import org.garvivo.android.kannyanbigmemo.MemoApplication;

/**
 * AdMob のアプリ起動時のオープン広告マネージャ
 */
public class ArtsOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    // 前方広告を読み込む準備
    private AppOpenAd appOpenAd = null;

    // 実際に表示中かどうかのフラグ
    private boolean isShowingAd = false;

    /**
     * The singleton keeps the application and an activity in fields, which is what the suppressed
     * static-field lint check flags.
     */
    @SuppressLint("StaticFieldLeak")
    private static final ArtsOpenAdManager INSTANCE = new ArtsOpenAdManager();

    // アプリ
    private MemoApplication application ;

    // アクティビティ
    private Activity activity;

    // AdRequest読み込み時間
    private long loadTime = 0;

    protected ArtsOpenAdManager() {
    }

    /**
     * Returns the AdUnitId.
     */
    private String getAdUnitId() {

        return "YOUR_APP_OPEN_AD_UNIT_ID";
    }

    /**
     * 唯一のインスタンスを返す
     */
    public static synchronized ArtsOpenAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadedWithinHours(long numHours) {
        // While loadTime is still 0 the difference is the whole current epoch time, so an ad that
        // was never loaded counts as expired.
        long dateDifference = new Date().getTime() - this.loadTime;
        // For example, 4 hours gives 14,400,000 ms. An ad loaded 3 hours ago passes this check and
        // one loaded 5 hours ago does not.
        long timeAgo = numHours * DateUtils.HOUR_IN_MILLIS;
        return dateDifference < timeAgo;
    }

    public void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad and its load time are stored together because isAdAvailable
                        // checks both.
                        ArtsOpenAdManager.this.appOpenAd = ad;
                        ArtsOpenAdManager.this.loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves appOpenAd null, so the next showAdIfAvailable call
                        // tries to load again.
                        super.onAdFailedToLoad(loadAdError);
                    }

                };


        AdRequest request = this.createAdRequest();

        // init must have run first, because the application field supplies the context for this
        // load.
        AppOpenAd.load(
                this.application, this.getAdUnitId(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    // override して実装しても良い
    public AdRequest createAdRequest() {

        return new AdRequest.Builder().build();
    }

    /**
     * ※必須
     *
     * 初期化処理
     *
     */
    public void init(MemoApplication application) {

        this.application = application;

        this.application.registerActivityLifecycleCallbacks(this);

        // プロセスのライフサイクルを監視する
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        this.activity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Both resumed and started set the target, so the field holds whichever activity most
        // recently started or resumed.
        this.activity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // showAdIfAvailable で表示先として使う
        this.activity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // 表示頻度が none の場合は、showAdIfAvailable しないようにする

        // リモートコンフィグ
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Only the exact value none turns the ad off; any other value lets it show.
        if (TextUtils.equals(remoteConfig.getString("app_open_ads_freq"), "none")) {

            // 何もしない
        }
        else {

            this.showAdIfAvailable();
        }
    }

    /**
     * 読み込み済みで有効な広告があるかどうか
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    /**
     * 前方広告を表示する。
     */
    public void showAdIfAvailable()
    {

        // While an ad is on screen it is still cached, so loadAd normally returns at once. A real
        // load starts only when the cache is empty or older than four hours.
        if (isShowingAd || !isAdAvailable()) {

            // 未ロード時、または表示中の場合は再度ロードする。
            loadAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        ArtsOpenAdManager.this.appOpenAd = null;
                        // The ad and the showing flag are cleared before reloading; isAdAvailable
                        // then returns false, so loadAd fetches a fresh ad.
                        ArtsOpenAdManager.this.isShowingAd = false;

                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The flag is set only once the SDK reports the ad on screen, not when
                        // show is called.
                        ArtsOpenAdManager.this.isShowingAd = true;

                    }
                };

        this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        this.appOpenAd.show(this.activity);
    }
}
