/*
 * Checks under Robolectric that MemoAlarm.set stores an RTC_WAKEUP alarm at memo 0's saved time,
 * that the kind of alarm follows the API level and the exact-alarm permission, and that firing the
 * alarm posts the memo notification. Each call to `setAndCancel` fakes SDK_INT, schedules,
 * inspects and cancels, so the next check starts from an empty alarm list.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import org.garvivo.android.kannyanbigmemo.common.AlarmScheduler;
import org.garvivo.android.kannyanbigmemo.common.PrefStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MemoAlarmTest {

    /**
     * Any fixed epoch-millisecond time works here, because the tests only read it back.
     */
    private static final long TIME = 1_900_000_000_000L;

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
    /**
     * SDK_INT is a static field shared across tests, so its real value is kept here and put back
     * after each test.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void saveAlarmTime() {
        PrefStore.getInstance().setMemoAlarmTime(0, TIME);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Sets memo 0's alarm as under the given API level, checks its time and cancels it again. */
    private ScheduledAlarm setAndCancel(int apiLevel) {

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", apiLevel);
        MemoAlarm.set(context, 0);

        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(TIME, alarm.triggerAtTime);

        // Cancelling through the same scheduler leaves no alarm behind, so the next call's peek
        // sees only its own alarm.
        new AlarmScheduler(context).cancelAlarm(alarm.operation);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        return alarm;
    }

    @Test
    public void schedulesAsTheApiLevelAllows() {

        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        // At API 34 the alarm is expected to be inexact and not allowed while idle. At 33 it is
        // expected to be exact and allowed while idle, and at 22 exact but not allowed while idle.
        ScheduledAlarm inexact = setAndCancel(34);
        assertNotEquals(ShadowAlarmManager.WINDOW_EXACT, inexact.getWindowLengthMs());
        assertFalse(inexact.allowWhileIdle);

        ScheduledAlarm whileIdle = setAndCancel(33);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, whileIdle.getWindowLengthMs());
        assertTrue(whileIdle.allowWhileIdle);

        ScheduledAlarm exact = setAndCancel(22);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, exact.getWindowLengthMs());
        assertFalse(exact.allowWhileIdle);

        // 31-33 で正確なアラームを拒否されたら設定しない
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
        MemoAlarm.set(context, 0);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedAlarmShowsMemoNotification() throws Exception {

        PrefStore.getInstance().setMemoContents(0, "10時に会議");
        MemoAlarm.set(context, 0);

        // Sending the alarm's PendingIntent fires it by hand. Idling the main looper then delivers
        // the broadcast to `onReceive`, which posts the notification.
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("10時に会議", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
