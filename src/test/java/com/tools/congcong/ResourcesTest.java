/*
 * Checks that resource ids fixed outside the build still point at the same resources. These are a
 * layout id written as a plain number, a library's layout and string, and every entry in
 * public.xml, which is read from the source tree and matched with a regex.
 */
package com.tools.congcong;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.tools.congcong.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedIdsResolveToTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        // MainActivity.getLayoutId returns 2131492911; R$layout of the title bar holds title_layout.
        assertEquals("com.tools.congcong:layout/activity_main", res.getResourceName(2131492911));
        assertEquals("title_layout", res.getResourceEntryName(com.rallaza.titlebar.R.layout.title_layout));
        // The library's app_name must resolve to the same text as the app's own.
        assertEquals(res.getString(R.string.app_name), res.getString(com.galmevik.R.string.app_name));
        // Every id pinned in public.xml holds its value in the linked resources.
        Matcher pin = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml"))));
        // Each match gives the type, the name and the hex id. The id is parsed as a long and then
        // cast to int, so an id with its top bit set still parses. A line whose attributes come in
        // another order does not match, so it is not checked.
        while (pin.find()) {
            assertEquals(pin.group(1) + "/" + pin.group(2), res.getResourceTypeName((int) Long.parseLong(pin.group(3), 16))
                    + "/" + res.getResourceEntryName((int) Long.parseLong(pin.group(3), 16)));
        }
    }
}
