/*
 * Robolectric tests for the title bar and its activity and fragment bases. The sample layout's bar
 * is driven through back, menu and search-view actions, each logged to one list whose final order
 * is asserted. The activity and fragment tests check that the @Title annotation sets the bar's
 * texts and the status bar colour, and that the content sits under the bar.
 */
package com.rallaza.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallaza.titlebar.annotation.Title;
import com.rallaza.titlebar.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void barReportsBackMenuAndSearchViewEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(com.tools.congcong.R.layout.titlebar_sample);
        TitleBar bar = (TitleBar) activity.findViewById(R.id.titleBar);
        List<String> events = new ArrayList<>();
        // Every listener appends to the same list, so the assertion at the end checks both which
        // events fire and their order.
        bar.setOnBackClickListener(v -> events.add("back"));
        bar.setOnMenuItemClickListener((v, index) -> events.add("menu " + index));
        bar.setOnMenuSwitchListener((v, on) -> events.add(v.getClass().getSimpleName() + " " + on));
        assertEquals("Back", bar.getTitleTextView().getText().toString());
        assertEquals("My loans", bar.getCenterTextView().getText().toString());
        bar.getBackContainer().performClick();
        // This click on menu item 0 swaps in the search view, which is logged as "SearchView true"
        // right after "menu 0".
        bar.menuLayout.getChildAt(0).performClick();
        bar.menuLayout.getChildAt(1).performClick();
        // While the search view shows, it is the bar's last child and the menu layout is detached.
        SearchView search = (SearchView) bar.customMenuView;
        assertSame(search, bar.getChildAt(bar.getChildCount() - 1));
        assertNull(bar.menuLayout.getParent());
        search.setOnTextChangeListener((s, start, count) -> events.add("text " + s));
        search.setOnFocusChangeListener((v, focus) -> events.add("focus " + focus));
        search.setOnSubmitListener(text -> events.add("submit " + text));
        search.getEditor().setText("cash");
        // the keyboard's search action submits, clears and closes
        search.getEditor().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting restores the menu layout into the bar.
        assertSame(bar, bar.menuLayout.getParent());
        // the first clear empties the text, the second closes the search view
        bar.menuLayout.getChildAt(1).performClick();
        search.setEditText("loan");
        search.deleteIcon.performClick();
        search.deleteIcon.performClick();
        // The second delete click closes the search view, which leaves customMenuView null.
        assertNull(bar.customMenuView);
        // the editor takes the focus while the search view shows
        assertEquals("[back, menu 0, SearchView true, menu 1, text cash, submit cash, text , focus false, SearchView false,"
                + " focus true, SearchView true, menu 1, text loan, text , focus false, SearchView false]", events.toString());
    }

    @Test
    public void xmlMenuItemsTakeTheMenuTextSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(com.tools.congcong.R.layout.titlebar_sample);
        TitleBar bar = (TitleBar) activity.findViewById(R.id.titleBar);
        // 15sp from the default style
        assertEquals(15f, ((TextView) bar.menuLayout.getChildAt(0)).getTextSize(), 0f);
    }

    @Title(value = com.tools.congcong.R.string.titlebar_back, center = com.tools.congcong.R.string.titlebar_center,
            statusBar = 0xFF112233)
    public static class TitledActivity extends TitleBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so it is in place when the base class's
            // onCreate runs.
            setTheme(com.tools.congcong.R.style.TitleBarTheme);
            super.onCreate(savedInstanceState);
            setContentView(android.R.layout.simple_list_item_1);
        }
    }

    @Test
    public void activityReadsTitleAnnotationAndColoursStatusBar() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertEquals("Back", activity.titleBar.getTitleTextView().getText().toString());
        assertEquals("My loans", activity.titleBar.getCenterTextView().getText().toString());
        // The statusBar value of @Title becomes the window's status bar colour.
        assertEquals(0xFF112233, activity.getWindow().getStatusBarColor());
        // the content sits below the bar
        View content = ((ViewGroup) activity.titleBar.getParent()).getChildAt(0);
        assertEquals(activity.titleBar.getBottom(), content.getTop());
    }

    @Title(center = com.tools.congcong.R.string.titlebar_help)
    public static class TitledFragment extends TitleBarFragment {
        @Override
        public View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(context);
        }
    }

    @Test
    public void fragmentReadsTitleAnnotation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitledFragment fragment = new TitledFragment();
        // commitNow runs the transaction at once, so the fragment's view exists for the
        // assertions.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Help", fragment.titleBar.getCenterTextView().getText().toString());
        // Comparing references confirms that the bar found by id in the fragment's view is the
        // very object held in its titleBar field.
        assertTrue(fragment.getView().findViewById(R.id.titleBar) == fragment.titleBar);
    }
}
