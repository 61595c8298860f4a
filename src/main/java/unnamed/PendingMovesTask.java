package unnamed;

import com.cz.recyclerlibrary.anim.BaseItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Processes one batch of pending moves through BaseItemAnimator.animateMoveImpl.
 */
public class PendingMovesTask implements Runnable {

    public final BaseItemAnimator animator;
    public final ArrayList pendingList;

    public PendingMovesTask(BaseItemAnimator animator, ArrayList pendingList) {
        this.animator = animator;
        this.pendingList = pendingList;
    }

    @Override
    public void run() {
        Iterator iterator = this.pendingList.iterator();

        while (iterator.hasNext()) {
            BaseItemAnimator.MoveInfo item = (BaseItemAnimator.MoveInfo) iterator.next();
            BaseItemAnimator.animateMoveImpl(this.animator, item);
        }

        // Empties the batch, then drops it from the collection returned by BaseItemAnimator.getMovesList so
        // it is not handled again.
        this.pendingList.clear();
        BaseItemAnimator.getMovesList(this.animator).remove(this.pendingList);
    }
}
