/*
 * Starts every activity listed in the manifest through Robolectric's create, start and resume and
 * checks that each puts a layout into its content view. Failures are collected rather than thrown,
 * so one run names every broken activity, and a single assertion reports them all.
 */
package com.tools.congcong;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.github.dfqin.grantor.PermissionActivity;
import com.tools.congcong.network.bean.HomeFragmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /** Each Activity of the manifest starts and shows its layout. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityStartsAndShowsItsLayout() throws Exception {
        StringBuilder failed = new StringBuilder();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (info.name.equals(PermissionActivity.class.getName())) {
                continue; // invisible: it only asks for the permissions that its caller hands it
            }
            // LoanBankActivity shows the loan that the home tab hands it.
            Intent intent = new Intent().putExtra("bankdate", new HomeFragmentInfo.DataBean());
            try {
                Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // An empty content frame means the activity never set a content view.
                if (content.getChildCount() == 0) {
                    failed.append(info.name).append(": no layout\n");
                }
            } catch (Throwable e) {
                // The loop walks to the innermost cause, because an error raised during setup can
                // reach here wrapped in other exceptions.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.append(info.name).append(": ").append(cause).append(" at ").append(cause.getStackTrace()[0]).append('\n');
            }
        }
        // The collected text is the assertion message, so the test passes only when no activity
        // added a line.
        assertTrue(failed.toString(), failed.length() == 0);
    }
}
