/*
 * Queues a runnable on the main looper, so it runs later even when called from the main thread.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.os.Handler;
import android.os.Looper;

/**
 *
 * UI スレッドで処理を実行する
 *
 */
public class UiThread {

    public static void post(Runnable runnable) {

        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
