/*
 * Robolectric tests for memo widgets. A placed widget must show memo 0 once WidgetManager.init
 * redraws it, and pinning must ask the launcher only where pinning is supported, with a toast
 * after a widget is placed.
 */
package org.garvivo.android.kannyanbigmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.garvivo.android.kannyanbigmemo.common.ArtsPinAppWidgetUtils;
import org.garvivo.android.kannyanbigmemo.common.PrefStore;
import org.garvivo.android.kannyanbigmemo.common.WidgetManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemoWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    private final ShadowAppWidgetManager widgets = shadowOf(appWidgetManager);

    @Test
    public void placedWidgetShowsMemoAfterInit() {

        // The widget is placed before memo 0 has any text, so the text checked later can only come
        // from `init`'s redraw.
        int widgetId = widgets.createWidget(MemoWidgetProvider.class, R.layout.memo_widget);

        PrefStore.getInstance().setMemoContents(0, "買い物リスト");
        WidgetManager.getInstance().init(context);

        // getViewFor gives the widget's current view, so TextMemo can be read directly.
        TextView memo = widgets.getViewFor(widgetId).findViewById(R.id.TextMemo);
        assertEquals("買い物リスト", memo.getText().toString());
    }

    @Test
    public void pinningAsksTheLauncherOnlyWhereSupportedAndToastsWhenPlaced() {

        ComponentName provider = new ComponentName(context, MemoWidgetProvider.class);

        // When pinning is unsupported, the request must place nothing and show no toast.
        widgets.setRequestPinAppWidgetSupported(false);
        ArtsPinAppWidgetUtils.requestPinAppWidget(context, MemoWidgetProvider.class);
        // Idling the main looper runs any posted work, such as a toast, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, appWidgetManager.getAppWidgetIds(provider).length);
        assertNull(ShadowToast.getLatestToast());

        // When pinning is supported, the shadow completes the pin, so exactly one widget exists
        // and the success toast is shown.
        widgets.setRequestPinAppWidgetSupported(true);
        ArtsPinAppWidgetUtils.requestPinAppWidget(context, MemoWidgetProvider.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, appWidgetManager.getAppWidgetIds(provider).length);
        assertEquals(context.getString(R.string.pin_app_widget_success), ShadowToast.getTextOfLatestToast());
    }
}
