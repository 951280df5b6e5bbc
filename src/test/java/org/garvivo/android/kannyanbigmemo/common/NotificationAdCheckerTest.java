/*
 * Drives the launch-time notice check through MainActivity under Robolectric. The first three
 * launches only count, and a cached notice that is newer than the last one seen, for an app not
 * installed, shows a dialog in the device language. Old notices, notices for installed apps and
 * short notices show nothing, and fetchText is checked against a local HTTP server and a closed
 * port.
 */
package org.garvivo.android.kannyanbigmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.garvivo.android.kannyanbigmemo.MainActivity;
import org.garvivo.android.kannyanbigmemo.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdCheckerTest {

    /**
     * Fields are split by ###. The tests show the first field as the notice id, the second as the
     * package, the fifth as the Japanese text and the sixth as the English text.
     */
    private static final String NOTICE = "6###com.example.cats###a###b###ねこのアプリ###A cat app";

    private final PrefStore preferences = PrefStore.getInstance();
    /**
     * Kept so that the Japanese-locale part does not leak into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Opens MainActivity as the launcher does, waits for its notice check and returns the dialog it showed. */
    private AlertDialog launch() throws InterruptedException {

        // Reset so the latest dialog can only come from this launch, or be null.
        ShadowAlertDialog.reset();
        // The check runs on a thread started during setup. Each new thread is joined for up to
        // five seconds, and idling the main looper then runs the UI work it posted.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The state after three launches, a fetch under a day ago and a cached notice text. */
    private void cacheNotice(String text, int seenId) {

        // A count of 3 is past the counting launches and a get time of now is under a day old, so
        // the launch reads the cached text.
        preferences.putInt("pref_peron_launch_count", 3);
        preferences.putLong("pref_peron_get_time", System.currentTimeMillis());
        preferences.putString("pref_peron", text);
        preferences.putInt("pref_peroned_id", seenId);
    }

    @Test
    public void firstThreeLaunchesOnlyCount() throws Exception {

        for (int i = 0; i < 3; i++) {
            assertNull(launch());
        }
        assertEquals(3, preferences.getInt("pref_peron_launch_count", 0));
        // No get time is recorded while launches are only being counted.
        assertEquals(0, preferences.getLong("pref_peron_get_time", 0));
    }

    @Test
    public void newerNoticeForAnAppNotInstalledOffersTheDownload() throws Exception {

        // Seen id 5 is below the notice id 6, so the notice counts as new.
        cacheNotice(NOTICE, 5);
        AlertDialog dialog = launch();

        assertEquals("A cat app", shadowOf(dialog).getMessage().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(2131099729, shadowOf(dialog).getIconId());
        assertEquals("Download", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The seen id moves to 6 as soon as the dialog is shown, before any button is pressed.
        assertEquals(6, preferences.getInt("pref_peroned_id", 0));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application application = RuntimeEnvironment.getApplication();
        // The store link carries the noticed package and a referrer of peron_ followed by the app
        // key, which is kannyanbigmemo here.
        assertEquals("market://details?id=com.example.cats&referrer=peron_kannyanbigmemo",
                shadowOf(application).getNextStartedActivity().getDataString());

        Locale.setDefault(Locale.JAPAN);
        // Cached again because the seen id is now 6 and would otherwise hide the notice.
        cacheNotice(NOTICE, 5);
        dialog = launch();
        assertEquals("ねこのアプリ", shadowOf(dialog).getMessage().toString());
        assertEquals("ダウンロード", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("キャンセル", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void oldInstalledOrMalformedNoticesShowNothing() throws Exception {

        // A seen id equal to the notice id means the notice is not new.
        cacheNotice(NOTICE, 6);
        assertNull(launch());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.cats";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        cacheNotice(NOTICE, 5);
        assertNull(launch());

        // A notice with five fields instead of six shows nothing.
        cacheNotice("7###com.example.dogs###a###b###いぬ", 5);
        assertNull(launch());
    }

    @Test
    public void fetchTextReadsTheServedTextOrGivesNull() throws Exception {

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notice.txt", exchange -> {
            // The body ends with a newline that the expected result lacks, so fetchText must
            // return the text without it.
            byte[] body = (NOTICE + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/notice.txt";
            assertEquals(NOTICE, new NotificationAdChecker().fetchText(url));
        } finally {
            server.stop(0);
        }

        int closedPort;
        // Binding and then closing a socket yields a port with no listener, so the connection
        // fails and fetchText must return null rather than throw.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(new NotificationAdChecker().fetchText("http://127.0.0.1:" + closedPort + "/notice.txt"));
    }
}
