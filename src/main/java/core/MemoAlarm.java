/*
 * Schedules a wake-up alarm for one memo at the time saved for it, and posts the memo notification
 * when the alarm fires. `set` builds a broadcast PendingIntent aimed back at this receiver, so the
 * system later calls `onReceive`.
 */
package core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.garvivo.android.kannyanbigmemo.common.AlarmScheduler;
import org.garvivo.android.kannyanbigmemo.common.PrefStore;

/**
 *
 * メモのアラーム (設定と受信)
 *
 */
public class MemoAlarm extends BroadcastReceiver {

    /**
     *
     * メモに保存された時刻でアラームを設定する
     *
     * @param context コンテキスト
     * @param memoId メモ ID
     */
    public static void set(Context context, int memoId) {

        // メモごとに requestCode を分けて、別のメモのアラームを上書きしない
        Intent intent = new Intent(context, MemoAlarm.class);

        // Using memoId as the requestCode with the same intent gives each memo its own
        // PendingIntent. FLAG_IMMUTABLE is the mutability choice that newer Android versions
        // require when creating one.
        PendingIntent operation = PendingIntent.getBroadcast(
                context,
                memoId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // RTC_WAKEUP reads the saved value as wall-clock milliseconds since the epoch and wakes
        // the device when that time arrives.
        new AlarmScheduler(context).scheduleAlarm(
                AlarmManager.RTC_WAKEUP,
                PrefStore.getInstance().getMemoAlarmTime(memoId),
                operation);
    }

    /**
     * アラームの時刻になったらメモを通知する
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        MemoNotification.show(context);
    }
}
