/*
 * Checks that each AnalyticsTracker call writes a FirebaseAnalytics log line carrying the caller's
 * key and value under a fixed event name.
 */
package org.garvivo.android.kannyanbigmemo.common;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void eventsCarryTheCallersKeyAndValueUnderTheirFixedName() {

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        tracker.logBackgroundEvent("memo", "saved");
        tracker.logClickEvent("button", "alarm");
        tracker.logViewEvent("screen", "main");
        tracker.setUserProperty("theme", "cat");

        List<String> logged = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // containsAll ignores order and any other lines under the tag. The list itself is the
        // failure message, so a failure shows everything that was logged.
        assertTrue(logged.toString(), logged.containsAll(Arrays.asList(
                "event background memo=saved",
                "event click button=alarm",
                "event view screen=main",
                "user property theme=cat")));
    }
}
