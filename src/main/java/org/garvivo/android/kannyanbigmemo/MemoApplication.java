/*
 * Sets up app-wide services once per process when the application is created, and keeps the
 * instance in a static field. The shared preference store is initialized first. The notification
 * check, the memo alarm check and the analytics install-referrer lookup all read from it, so they
 * depend on this order.
 */
package org.garvivo.android.kannyanbigmemo;

import android.app.Application;

import core.MemoAlarm;
import core.MemoNotification;
import core.SdkInitializer;
import core.SoundManager;

import org.garvivo.android.kannyanbigmemo.common.AnalyticsTracker;
import org.garvivo.android.kannyanbigmemo.common.ArtsOpenAdManager;
import org.garvivo.android.kannyanbigmemo.common.PrefStore;
import org.garvivo.android.kannyanbigmemo.common.WidgetManager;

public class MemoApplication extends Application {

    private static MemoApplication instance;

    private void initSdk() {

        SdkInitializer.init(this);
    }

    private void scheduleMemoAlarm() {

        PrefStore preferences = PrefStore.getInstance();

        // Only memo 0 is checked at startup, and its stored alarm flag decides whether
        // MemoAlarm.set is called.
        int memoId = 0;

        if(preferences.isMemoAlarm(memoId)) {

            MemoAlarm.set(this, memoId);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        PrefStore preferences = PrefStore.getInstance();
        // Must run before any PrefStore getter or setter, because those read the SharedPreferences
        // assigned here.
        preferences.init(getApplicationContext());

        // 通知準備
        if (preferences.isNotification()) {

            MemoNotification.show(getApplicationContext());
        }

        WidgetManager.getInstance().init(getApplicationContext());

        SoundManager.getInstance().init();

        // アラーム設定
        scheduleMemoAlarm();

        initSdk();

        // アナリティクス
        AnalyticsTracker.getInstance().init(getApplicationContext());

        MemoNotification.createChannel(getApplicationContext());

        // Admob のアプリ共通のオープン広告 初期化
        ArtsOpenAdManager.getInstance().init(this);
    }

}
