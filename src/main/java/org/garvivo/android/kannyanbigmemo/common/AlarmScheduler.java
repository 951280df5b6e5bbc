/*
 * Wraps the system AlarmManager to set and cancel alarms, choosing the AlarmManager call by
 * Android version. Callers build the PendingIntent, and cancelling matches an equivalent intent to
 * the one used when scheduling.
 */
package org.garvivo.android.kannyanbigmemo.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 *
 * アラーム設定用スケジューラー
 *
 */
public class AlarmScheduler {

    private AlarmManager alarmManager;

    public AlarmScheduler(Context context) {

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * アラームが設定可能かどうかの判断 ( Android 12 以上かで分岐)
     *
     * @param alarmManager
     * @return
     */
    public static boolean canScheduleExactAlarms(AlarmManager alarmManager) {

        // On Android 14 and later this reports true without asking the system, since scheduleAlarm
        // then uses an inexact alarm. On Android 12 and 13 the exact-alarm permission is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            return alarmManager.canScheduleExactAlarms();
        } else {

            return true;
        }
    }

    /**
     *
     * pendingIntent を キャンセルする。
     *
     * @param pendingIntent キャンセルしたい PedingIntent
     */
    public void cancelAlarm(PendingIntent pendingIntent) {

        this.alarmManager.cancel(pendingIntent);
    }

    /**
     *
     * OS のバージョンによって設定方法を切り替えてアラームを設定する.
     *
     * Android 14 以降は正確でないアラームを設定する
     *
     * @param alarmType
     * @param triggerAtMillis
     * @param operation
     */
    public void scheduleAlarm(
            int alarmType,
            long triggerAtMillis,
            PendingIntent operation) {

        // When exact alarms are not allowed, nothing is scheduled and the caller is not told.
        if (AlarmScheduler.canScheduleExactAlarms(alarmManager)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                alarmManager.set(alarmType, triggerAtMillis, operation);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Android 6 through 13 use the idle-tolerant exact call, so the alarm can still
                // fire in Doze.
                alarmManager.setExactAndAllowWhileIdle(alarmType, triggerAtMillis, operation);
            } else {

                alarmManager.setExact(alarmType, triggerAtMillis, operation);
            }
        }
    }
}
