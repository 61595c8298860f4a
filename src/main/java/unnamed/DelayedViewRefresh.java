package unnamed;

import com.cz.library.widget.TemplateView;

/**
 * Calls swapFrames on the view with the frame, the previous frame and the animation flag captured at construction.
 */
public class DelayedViewRefresh implements Runnable {

    public final TemplateView view;
    public final int frame;
    public final int previousFrame;
    public final boolean animated;

    public DelayedViewRefresh(TemplateView view, int frame, int previousFrame, boolean animated) {
        this.view = view;
        this.frame = frame;
        this.previousFrame = previousFrame;
        this.animated = animated;
    }

    @Override
    public void run() {
        view.swapFrames(frame, previousFrame, animated);
    }
}
