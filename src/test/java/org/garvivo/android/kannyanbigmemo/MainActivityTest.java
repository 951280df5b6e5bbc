/*
 * Robolectric tests of the launcher screen. The banner must fill the ad area at the screen's full
 * width, and ContentDialog must hold only its latest content view and cancel when touched outside.
 */
package org.garvivo.android.kannyanbigmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.garvivo.android.kannyanbigmemo.common.ContentDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherPlacesAdaptiveBannerInLayoutAd() {

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LinearLayout layoutAd = activity.findViewById(R.id.LayoutAd);
        assertEquals(View.VISIBLE, layoutAd.getVisibility());

        AdView adView = (AdView) layoutAd.getChildAt(0);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width is compared in dp. For example, 1080 px at density 2.625 gives 411.4, which is
        // truncated to 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());
        // Height is converted the other way, dp times density, and rounded. A 50 dp banner at
        // density 2.625 gives 131.25, so the layout height must be 131 px.
        assertEquals(Math.round(adView.getAdSize().getHeight() * metrics.density),
                layoutAd.getLayoutParams().height);
    }

    @Test
    public void contentDialogHoldsOnlyTheNewestViewAndClosesOnOutsideTouch() {

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentDialog dialog = new ContentDialog(activity);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);

        dialog.setContent(first);
        dialog.show();
        LinearLayout root = dialog.findViewById(R.id.LayoutRoot);
        assertSame(root, first.getParent());

        // Setting a second view must replace the first one, not be added beside it.
        dialog.setContent(second);
        assertEquals(1, root.getChildCount());
        assertSame(second, root.getChildAt(0));
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
    }
}
