package org.garvivo.android.kannyanbigmemo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;

import org.garvivo.android.kannyanbigmemo.common.ArtsOpenAdManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The one test that installs the manifest's providers: ProcessLifecycleOwner and androidx.startup
 * join only the first app that does so in a JVM, and keep their state for the whole JVM.
 */
@RunWith(ProviderTestRunner.class)
public class AppOpenAdTest {

    private final ArtsOpenAdManager manager = ArtsOpenAdManager.getInstance();

    @After
    public void clearRemoteConfig() {
        // Remote config is shared across the JVM. Null drops this test's override so later tests
        // see the default.
        FirebaseRemoteConfig.getInstance().setValue("app_open_ads_freq", null);
    }

    private AppOpenAd heldAd() {
        // Read by reflection, because the manager only exposes isAdAvailable.
        return ReflectionHelpers.getField(manager, "appOpenAd");
    }

    /** Sends the app to the background (the process lifecycle stops after its delay) and back. */
    private void backgroundAndBack(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        // One second passes the process lifecycle's delayed stop, so resuming counts as a new
        // foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foregroundLoadsThenShowsTheAppOpenAdUnlessTurnedOff() {

        // app_open_ads_freq = none: 何も読み込まない、表示しない
        FirebaseRemoteConfig.getInstance().setValue("app_open_ads_freq", "none");
        // One controller serves the whole test. The provider state it relies on lasts for the JVM.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        backgroundAndBack(controller);
        assertNull(heldAd());

        // 最初のフォアグラウンドで読み込む
        FirebaseRemoteConfig.getInstance().setValue("app_open_ads_freq", null);
        // Clearing the override lets the next foreground load an ad, but not show it yet.
        backgroundAndBack(controller);
        AppOpenAd loaded = heldAd();
        assertTrue(manager.isAdAvailable());
        assertNull(loaded.getShownOver());

        // 次のフォアグラウンドで MainActivity の上に表示する
        backgroundAndBack(controller);
        assertSame(controller.get(), loaded.getShownOver());

        // 表示中は次を表示しない
        backgroundAndBack(controller);
        assertSame(loaded, heldAd());

        // 閉じたら破棄して次を読み込む
        loaded.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertNotSame(loaded, heldAd());
        assertTrue(manager.isAdAvailable());
        assertNull(heldAd().getShownOver());
    }
}
