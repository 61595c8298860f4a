/*
 * Checks that the first launch still ends on MainActivity with NoNetFragment in the content
 * container when the API base URL points at a local port that nothing listens on. The class setup
 * sets that URL before the test runs, and the test then accepts the consent dialog and waits.
 */
package com.tools.congcong;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.tools.congcong.fragment.NoNetFragment;
import com.tools.congcong.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** With the API server down, the launch still reaches MainActivity, with the no-network fragment. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLaunchTest {

    @BeforeClass
    public static void pointAtAClosedPort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes at the end of the try, so the
        // URL names a port with no listener.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
    }

    @Test
    public void launchWithTheServerDownShowsTheNoNetworkFragment() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.tap("agree_check_box");
        host.tap("btn_confirm");
        host.waitMs(5000);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.content) instanceof NoNetFragment);
    }
}
