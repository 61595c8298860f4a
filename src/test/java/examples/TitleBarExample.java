/*
 * Inflates a layout holding a TitleBar and prints its title, its centre text and the menu item
 * count. It then attaches back, menu item and menu switch listeners that print what they receive.
 * It clicks back and the first two menu items, so the second one supplies the customMenuView cast
 * to SearchView. Last, it types into the SearchView, fires the IME search action and checks that
 * menuLayout's parent is the bar again.
 */
package examples;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallaza.titlebar.TitleBar;
import com.rallaza.titlebar.widget.SearchView;
import com.tools.congcong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A title bar from a layout: back, a text menu item and a search item that opens a SearchView.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.titlebar_sample);
        TitleBar bar = (TitleBar) activity.findViewById(R.id.titleBar);
        System.out.println("title \"" + bar.getTitleTextView().getText() + "\", centre \""
                + bar.getCenterTextView().getText() + "\", " + bar.menuLayout.getChildCount() + " menu items");
        bar.setOnBackClickListener(v -> System.out.println("  back tapped"));
        // The listener adds the item's text only when the clicked view is a TextView.
        bar.setOnMenuItemClickListener((v, index) -> System.out.println("  menu item " + index
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "") + " tapped"));
        bar.setOnMenuSwitchListener((v, on) -> System.out.println("  " + v.getClass().getSimpleName()
                + (on ? " opened" : " closed")));

        System.out.println("tap back, Help, then the search item:");
        bar.getBackContainer().performClick();
        // Children 0 and 1 of menuLayout are the Help item and the search item, in that order.
        bar.menuLayout.getChildAt(0).performClick();
        bar.menuLayout.getChildAt(1).performClick();

        // Read only after the search item has been clicked, which is what opened the SearchView.
        SearchView search = (SearchView) bar.customMenuView;
        search.setOnSubmitListener(text -> System.out.println("  search submitted: \"" + text + "\""));
        System.out.println("type \"cash loan\" and press the keyboard's search key:");
        search.getEditor().setText("cash loan");
        // Sends the keyboard's search action straight to the editor, as if the key had been
        // pressed.
        search.getEditor().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        System.out.println("menu back in the bar: " + (bar.menuLayout.getParent() == bar));
    }
}
