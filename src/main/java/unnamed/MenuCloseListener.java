package unnamed;

import com.rallaza.titlebar.TitleBar;

/**
 * Given to a menu's custom view: closing it puts the bar's menu layout back.
 */
public class MenuCloseListener implements OnMenuCloseListener {
    public final TitleBar titleBar;

    public MenuCloseListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onMenuClose() {
        titleBar.setMenuSwitchClosed();
    }
}
