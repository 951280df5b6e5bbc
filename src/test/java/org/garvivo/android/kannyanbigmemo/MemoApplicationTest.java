/*
 * Checks what MemoApplication.onCreate does on a fresh install and again after settings are saved.
 * This covers channel creation, the ongoing memo notification, the memo alarm, and the
 * install-referrer user property.
 */
package org.garvivo.android.kannyanbigmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import core.MemoNotification;

import org.garvivo.android.kannyanbigmemo.common.PrefStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MemoApplicationTest {

    @Test
    public void startPostsMemoNotificationAndArmsMemoAlarmWhenSaved() {

        // Robolectric already ran `onCreate` once, with empty preferences, when it built this
        // application, so the first checks see a first launch.
        MemoApplication application = (MemoApplication) RuntimeEnvironment.getApplication();
        NotificationManager notifications = application.getSystemService(NotificationManager.class);
        ShadowAlarmManager alarms = shadowOf(application.getSystemService(AlarmManager.class));

        // 初回起動 (設定なし): チャンネルだけ作られる
        assertNotNull(notifications.getNotificationChannel(MemoNotification.CHANNEL_ID));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(alarms.peekNextScheduledAlarm());
        // With no referrer saved, the default value organic is logged as a user property.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("user property install_referrer=organic")));

        PrefStore preferences = PrefStore.getInstance();
        // Notification on, memo 0 text, alarm on and an alarm time together make up the saved
        // state that should produce both the notification and the alarm.
        preferences.setNotification(true);
        preferences.setMemoContents(0, "牛乳を買う");
        preferences.setMemoAlarm(0, true);
        preferences.setMemoAlarmTime(0, 1_900_000_000_000L);

        // 保存後のプロセス起動
        application.onCreate();

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("牛乳を買う", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MemoNotification.CHANNEL_ID, notification.getChannelId());
        // The ongoing flag comes from setOngoing(true) in MemoNotification.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(1_900_000_000_000L, alarm.triggerAtTime);
    }
}
