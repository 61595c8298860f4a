package com.tools.congcong;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.tools.congcong.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        // MainActivity.getLayoutId returns 2131492911; R$layout of the title bar holds title_layout.
        assertEquals("com.tools.congcong:layout/activity_main", res.getResourceName(2131492911));
        assertEquals("title_layout", res.getResourceEntryName(com.rallaza.titlebar.R.layout.title_layout));
        assertEquals(res.getString(R.string.app_name), res.getString(com.galmevik.R.string.app_name));
    }
}
