/*
 * Creates the app's notification channel and posts one ongoing notification showing memo 0's saved
 * text. `show` creates the channel itself first, so it works whether or not `createChannel` was
 * called earlier.
 */
package core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.garvivo.android.kannyanbigmemo.R;
import org.garvivo.android.kannyanbigmemo.common.PrefStore;

/**
 *
 * メモの通知
 *
 */
public class MemoNotification {

    // 通知チャンネル ID
    public static final String CHANNEL_ID = "memo";

    // 通知 ID
    private static final int NOTIFICATION_ID = 1;

    /**
     *
     * 通知チャンネルを作成する
     *
     * @param context コンテキスト
     */
    public static void createChannel(Context context) {

        // The channel is named after the app and uses default importance. Later calls with the
        // same ID keep whatever settings the user has already chosen for the channel.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT);

        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /**
     *
     * メモ 0 の内容を常駐通知で表示する
     *
     * @param context コンテキスト
     */
    public static void show(Context context) {

        // 起動時はチャンネル作成より先に呼ばれるので、ここでも作成する (作成済みなら何も変わらない)
        createChannel(context);

        // setOngoing(true) sets FLAG_ONGOING_EVENT, which keeps the notification from being swiped
        // away.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_memo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(PrefStore.getInstance().getMemoContents(0))
                .setOngoing(true)
                .build();

        // The fixed ID 1 makes each call replace the earlier notification instead of adding
        // another.
        context.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }
}
