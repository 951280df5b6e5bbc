/*
 * Starts initialization of the mobile ads SDK for the given context.
 */
package core;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 *
 * 広告 SDK の初期化
 *
 */
public class SdkInitializer {

    /**
     *
     * 初期化処理
     *
     * @param context コンテキスト
     */
    public static void init(Context context) {

        // Initialization runs asynchronously and the completion listener is empty, so `init`
        // returns at once and nothing here waits for or checks the status.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
}
