package org.garvivo.android.kannyanbigmemo.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 *
 * アナリティクス
 *
 */
public class AnalyticsTracker {

    /**
     * Eager singleton; analytics stays null until init, so logging before then throws a
     * NullPointerException.
     */
    private static AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private FirebaseAnalytics analytics;

    /**
     *
     * コンストラクタ
     *
     */
    protected AnalyticsTracker() {

    }

    /**
     *
     * 唯一のインスタンス
     *
     * @return インスタンス
     */
    public static synchronized AnalyticsTracker getInstance() {

        return INSTANCE;
    }

    /**
     *
     * イベント処理
     *
     * @param key エーベント名
     * @param params バリュにあたる値
     */
    private void logEvent(String key, Bundle params) {

        // Every public log method sends the event through this single call.
        analytics.logEvent(key, params);
    }

    /**
     *
     * イベント処理の初期化 と userProp の設定
     *
     * @param context コンテキスト
     */
    public void init(Context context) {

        this.analytics = FirebaseAnalytics.getInstance(context);
        // Reads PrefStore, so PrefStore.init must run before this.
        this.setUserProperty("install_referrer", PrefStore.getInstance().getInstallReferrer());
    }

    /**
     *
     * バックグラウンドのイベント処理
     *
     * @param key ユーザーイベント名
     * @param value 値
     */
    public void logBackgroundEvent(String key, String value) {

        Bundle bundle = new Bundle();

        bundle.putString(key, value);

        // Event name is fixed; the caller's key and value become a single Bundle parameter.
        this.logEvent("background", bundle);
    }

    /**
     *
     * クリックのイベント処理
     *
     * @param key ユーザーイベント名
     * @param value 値
     */
    public void logClickEvent(String key, String value) {

        Bundle bundle = new Bundle();

        bundle.putString(key, value);

        this.logEvent("click", bundle);
    }

    /**
     *
     * ビューのイベント処理
     *
     * @param key ユーザーイベント名
     * @param value 値
     */
    public void logViewEvent(String key, String value) {

        Bundle bundle = new Bundle();

        bundle.putString(key, value);

        this.logEvent("view", bundle);
    }

    /**
     *
     * ユーザーのプロパティ管理
     *
     * @param key ユーザーイベント名
     * @param value 値
     */
    public void setUserProperty(String key, String value) {

        analytics.setUserProperty(key, value);
    }
}
