/*
 * Singleton whose `init` stores the given context and redraws every placed memo widget, by looking
 * up the widget IDs and passing them straight to MemoWidgetProvider.onUpdate.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import org.garvivo.android.kannyanbigmemo.MemoWidgetProvider;

/**
 *
 * 設置済みのメモウィジェットを管理する
 *
 */
public class WidgetManager {

    private static WidgetManager INSTANCE = new WidgetManager();

    // アプリケーションのコンテキスト
    private Context context;

    protected WidgetManager() {

    }

    /**
     * 唯一のインスタンス
     */
    public static synchronized WidgetManager getInstance() {

        return INSTANCE;
    }

    /**
     * 初期化して、設置済みのウィジェットをすべて描き直す
     *
     * @param context アプリケーションのコンテキスト
     */
    public void init(Context context) {

        this.context = context;

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With no widgets placed the array is empty, and the update loop does nothing.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, MemoWidgetProvider.class));

        // This is a direct call rather than a broadcast, so the widgets show the current memo text
        // before `init` returns.
        new MemoWidgetProvider().onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
