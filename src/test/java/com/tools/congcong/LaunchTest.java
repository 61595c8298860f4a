package com.tools.congcong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tools.congcong.fragment.HomeFragment;
import com.tools.congcong.view.FlashActivity;
import com.tools.congcong.view.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ApiServer;

/** The launch job: privacy dialog, flash info, MainActivity with the home fragment and the announcement. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.url", "http://127.0.0.1:" + ApiServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void firstLaunchAsksConsentThenShowsHomeAndAnnouncement() throws Exception {
        host.launch();
        assertTrue(host.current() instanceof FlashActivity);
        assertEquals("not enabled", host.tap("btn_confirm"));
        host.tap("agree_check_box");
        assertEquals("tapped", host.tap("btn_confirm"));
        host.waitMs(4000);

        assertTrue(host.current() instanceof MainActivity);
        assertTrue(((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        String announcement;
        try (InputStream in = new URL(System.getProperty("api.url") + "ex/app/getAnnouncement").openStream()) {
            announcement = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        }
        assertEquals(announcement, ((TextView) MainActivity.getMarqueeView((MainActivity) host.current()).getCurrentView()).getText().toString());

        // A later launch goes on without the dialog.
        host.launch();
        assertFalse(host.current().isFinishing());
        assertEquals("no such view", host.tap("agree_check_box"));
        host.waitMs(4000);
        assertTrue(host.current() instanceof MainActivity);
    }
}
