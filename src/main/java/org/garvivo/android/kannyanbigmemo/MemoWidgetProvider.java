/*
 * Redraws each placed memo widget with memo 0's saved text whenever the system or WidgetManager
 * calls `onUpdate`.
 */
package org.garvivo.android.kannyanbigmemo;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import org.garvivo.android.kannyanbigmemo.common.PrefStore;

/**
 * メモ 0 の内容を表示するウィジェット
 */
public class MemoWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // An empty ID array updates nothing. Otherwise every widget gets its own freshly built
        // view set, and updateAppWidget replaces that widget's whole view.
        for (int appWidgetId : appWidgetIds) {

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.memo_widget);

            views.setTextViewText(R.id.TextMemo, PrefStore.getInstance().getMemoContents(0));

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
