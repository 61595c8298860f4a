/*
 * Checks the launch sequence through the shared host. On first launch the consent dialog gates the
 * flash screen, after which MainActivity shows its home fragment and the server's announcement. A
 * later launch skips the dialog, and a flash image counts down and can be skipped.
 */
package com.tools.congcong;

import static com.tools.congcong.Users.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.congcong.fragment.HomeFragment;
import com.tools.congcong.view.FlashActivity;
import com.tools.congcong.view.MainActivity;

import org.junit.Test;

/** The launch job: privacy dialog, flash info, MainActivity with the home fragment and the announcement. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAsksConsentThenShowsHomeAndAnnouncement() throws Exception {
        host.launch();
        assertTrue(host.current() instanceof FlashActivity);
        // Confirm stays disabled until the agreement box is ticked.
        assertEquals("not enabled", host.tap("btn_confirm"));
        host.tap("agree_check_box");
        assertEquals("tapped", host.tap("btn_confirm"));
        // Four seconds let the flash screen hand over to MainActivity.
        host.waitMs(4000);

        assertTrue(host.current() instanceof MainActivity);
        assertTrue(((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        String announcement = api("ex/app/getAnnouncement").get("data").getAsString();
        // The marquee's current view shows the same text the server's announcement endpoint
        // returns.
        assertEquals(announcement, ((TextView) MainActivity.getMarqueeView((MainActivity) host.current()).getCurrentView()).getText().toString());

        // A later launch goes on without the dialog.
        host.launch();
        assertFalse(host.current().isFinishing());
        // The agreement box is not found, which shows the dialog stayed away.
        assertEquals("no such view", host.tap("agree_check_box"));
        host.waitMs(4000);
        assertTrue(host.current() instanceof MainActivity);
    }

    /** With a flash image, the image shows and the skip view counts the seconds down; a tap on it goes on at once. */
    @Test
    public void flashImageCountsDownAndSkips() throws Exception {
        // A flash image URL in the server's settings makes the flash screen show that image with a
        // skip view. The URL is cleared in finally, so it does not outlast this test even when an
        // assertion fails.
        store().settings.flashImageUrl = "/icon/Promo";
        try {
            host.launch();
            host.tap("agree_check_box");
            host.tap("btn_confirm");
            host.waitMs(500);
            assertTrue(host.current() instanceof FlashActivity);
            assertEquals(View.VISIBLE, host.find("skip_view").getVisibility());
            // Half a second in, the skip view reads "2s", and one second later it reads "1s".
            assertEquals("2s", ((TextView) host.find("skip_view")).getText().toString());
            host.waitMs(1000);
            assertEquals("1s", ((TextView) host.find("skip_view")).getText().toString());
            assertNotNull(((ImageView) host.find("splash_image")).getDrawable());

            host.tap("skip_view");
            assertTrue(host.current() instanceof MainActivity);
        } finally {
            store().settings.flashImageUrl = "";
        }
    }
}
