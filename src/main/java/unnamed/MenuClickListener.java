package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rallaza.titlebar.TitleBar;

/**
 * A menu item with a custom view swaps the menu layout for that view; every item reports its
 * click with its index in the menu layout.
 */
public class MenuClickListener implements View.OnClickListener {
    public final TitleBar titleBar;

    public MenuClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        LinearLayout menuLayout = TitleBar.getMenuLayout(titleBar);
        int index = menuLayout.indexOfChild(v);
        View customView = TitleBar.getMenuViewMap(titleBar).get(v);
        if (customView != null) {
            titleBar.removeView(menuLayout);
            titleBar.addView(TitleBar.setCustomMenuView(titleBar, customView),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (TitleBar.getMenuSwitchListener(titleBar) != null) {
                TitleBar.getMenuSwitchListener(titleBar).onMenuSwitch(customView, true);
            }
        }
        if (TitleBar.getMenuItemClickListener(titleBar) != null) {
            TitleBar.getMenuItemClickListener(titleBar).onMenuItemClick(v, index);
        }
    }
}
