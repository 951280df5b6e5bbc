/*
 * Launcher screen that sets its layout, fills its ad area with a banner, and runs the notice
 * check, which may show a dialog.
 */
package org.garvivo.android.kannyanbigmemo;

import android.app.Activity;
import android.os.Bundle;

import org.garvivo.android.kannyanbigmemo.common.BannerAdLoader;
import org.garvivo.android.kannyanbigmemo.common.NotificationAdChecker;

/**
 * ランチャーから開く画面
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first because the banner is placed inside this layout's LayoutAd view.
        setContentView(R.layout.activity_main);

        // バナー広告
        new BannerAdLoader(this).loadBannerAd();

        // 通知広告の確認
        new NotificationAdChecker().checkNotification(this);
    }
}
