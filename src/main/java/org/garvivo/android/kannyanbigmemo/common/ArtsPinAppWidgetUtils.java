/*
 * Asks the launcher to pin a home-screen widget for a given provider class and shows a toast when
 * the pin result broadcast arrives. The result receiver is registered once on the application
 * context and reused by later requests. If pinning is unsupported or the widget service is
 * missing, the request does nothing.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import org.garvivo.android.kannyanbigmemo.R;

/**
 *
 * ウィジェットの設置をする
 *
 */
public class ArtsPinAppWidgetUtils {

    /**
     *
     * ウィジェットの設置受け取り用の BroadcastReceiver
     *
     */
    public static class PinWidgetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Shows the success toast for any broadcast that reaches this receiver; the intent
            // contents are not read.
            Toast.makeText(context, R.string.pin_app_widget_success,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 設置結果を受け取るレシーバー (アプリのコンテキストに一度だけ登録する)
     */
    private static PinWidgetReceiver sPinWidgetReceiver = null;

    /**
     *
     * ウィジェットをリクエストする
     *
     * @param context コンテエキスト
     * @param appWidgetProviderClass ウィジェットで使う appWidgetProviderClz
     */
    public static void requestPinAppWidget(
            Context context,
            Class<? extends AppWidgetProvider> appWidgetProviderClass) {

        AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);

        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {

            ComponentName myProvider = new ComponentName(context, appWidgetProviderClass);

            // The action is scoped by package: an app with package a.b uses
            // a.b.ACTION_PIN_APP_WIDGET for both the filter and the result intent.
            String pinAction = context.getPackageName() + ".ACTION_PIN_APP_WIDGET";

            // 登録済みならそのまま使う
            if (sPinWidgetReceiver == null) {

                // Register the receiver to be notified of the pinning result
                sPinWidgetReceiver = new PinWidgetReceiver();

                // Android 13 added the export flag, and not exported means only this app's
                // broadcasts reach the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    context.getApplicationContext().registerReceiver(
                            sPinWidgetReceiver,
                            new IntentFilter(pinAction),
                            Context.RECEIVER_NOT_EXPORTED);
                } else {

                    context.getApplicationContext().registerReceiver(sPinWidgetReceiver,
                            new IntentFilter(pinAction));
                }
            }

            Intent resultIntent =
                    new Intent(context, PinWidgetReceiver.class).setAction(pinAction);

            // Request code 0 with the same explicit intent gives a matching PendingIntent on every
            // call. Immutable stops the launcher from filling in or changing the intent.
            PendingIntent resultPendingIntent = PendingIntent.getBroadcast(
                    context,
                    0 /* requestCode */,
                    resultIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            appWidgetManager.requestPinAppWidget(
                    myProvider, null, resultPendingIntent);
        }
    }
}
