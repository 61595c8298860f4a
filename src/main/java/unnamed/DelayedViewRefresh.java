package unnamed;

import com.cz.library.widget.TemplateView;

/**
 * Calls swapFrames on the view with the coordinates and animation flag captured at construction.
 */
public class DelayedViewRefresh implements Runnable {

    public final TemplateView view;
    public final int x;
    public final int y;
    public final boolean animated;

    public DelayedViewRefresh(TemplateView view, int x, int y, boolean animated) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.animated = animated;
    }

    @Override
    public void run() {
        view.swapFrames(x, y, animated);
    }
}
