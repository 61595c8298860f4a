package unnamed;

import android.view.ViewGroup;

/**
 * Prepares a layout that draws beside its children.
 */
public class LayoutHelper {
    public static void init(ViewGroup layout) {
        layout.setWillNotDraw(false);
    }
}
