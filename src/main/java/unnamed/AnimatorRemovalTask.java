package unnamed;

import com.cz.recyclerlibrary.anim.BaseItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Processes one batch of pending items through BaseItemAnimator.a.
 */
public class AnimatorRemovalTask implements Runnable {

    public final BaseItemAnimator animator;
    public final ArrayList pendingList;

    public AnimatorRemovalTask(BaseItemAnimator animator, ArrayList pendingList) {
        this.animator = animator;
        this.pendingList = pendingList;
    }

    @Override
    public void run() {
        Iterator iterator = this.pendingList.iterator();

        while (iterator.hasNext()) {
            BaseItemAnimator.a item = (BaseItemAnimator.a) iterator.next();
            BaseItemAnimator.a(this.animator, item);
        }

        // Empties the batch, then drops it from the collection returned by BaseItemAnimator.c so
        // it is not handled again.
        this.pendingList.clear();
        BaseItemAnimator.c(this.animator).remove(this.pendingList);
    }
}
