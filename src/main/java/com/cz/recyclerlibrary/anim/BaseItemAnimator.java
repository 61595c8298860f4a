/*
 * Collects the animations RecyclerView asks for into pending lists and starts them all in one
 * runPendingAnimations call. Removals fade to transparent. The batch of moves is copied into
 * movesList and run at once by a PendingMovesTask. Each old holder of a change fades out, and
 * additions fade in, with no waiting between these groups. Started removes, adds and moves keep
 * their holder in runningAnimations until their end listener removes it, and change fade-outs are
 * tracked in changeAnimations. dispatchAnimationsFinished is sent only once isRunning finds all
 * six lists empty.
 */
package com.cz.recyclerlibrary.anim;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;

import unnamed.PendingMovesTask;
import unnamed.ChangeAnimatorListener;

/**
 * Item animator: removed items fade out, then moved items slide to their places and changed items
 * cross-fade, then added items fade in. Each batch of moves runs as one PendingMovesTask.
 */
public class BaseItemAnimator extends SimpleItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();
    /**
     * One list for each runPendingAnimations call that had moves, holding the batch given to its
     * PendingMovesTask.
     */
    public final ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    /**
     * Holders whose remove, add or move animation has been started and has not yet reached its end
     * listener.
     */
    public final ArrayList<RecyclerView.ViewHolder> runningAnimations = new ArrayList<>();
    /**
     * Old holders whose change fade-out was started.
     */
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    public static class MoveInfo {
        public final RecyclerView.ViewHolder holder;
        public final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public static class ChangeInfo {
        public final RecyclerView.ViewHolder oldHolder;
        public final RecyclerView.ViewHolder newHolder;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    /**
     * An empty listener, so the anonymous listeners below override only the callbacks they use.
     */
    public static class ViewAnimatorListener implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    public static ArrayList<ArrayList<MoveInfo>> getMovesList(BaseItemAnimator animator) {
        return animator.movesList;
    }

    public static ArrayList<RecyclerView.ViewHolder> getChangeAnimations(BaseItemAnimator animator) {
        return animator.changeAnimations;
    }

    /**
     * Each finishing animation calls this, and only the one that leaves nothing pending or running
     * sends the final dispatch.
     */
    public static void dispatchFinishedWhenDone(BaseItemAnimator animator) {
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // The added view starts transparent, so it stays hidden between layout and the fade-in
        // started later.
        ViewCompat.setAlpha(holder.itemView, 0f);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding the current translation starts the move from where the view is drawn, so a move
        // that interrupts an earlier one continues from its visible place.
        fromX += (int) ViewCompat.getTranslationX(view);
        fromY += (int) ViewCompat.getTranslationY(view);
        // With no distance the move is reported finished at once, and false tells RecyclerView
        // that no runPendingAnimations call is needed for it.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        // Layout has already put the view at its new place, and this offset draws it back at the
        // old one: fromY 100 and toY 40 give translationY 60, which animateMoveImpl brings to 0.
        ViewCompat.setTranslationX(view, fromX - toX);
        ViewCompat.setTranslationY(view, fromY - toY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // The same holder for old and new means only its bounds changed, so it is handled as a
        // move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        if (newHolder != null) {
            ViewCompat.setAlpha(newHolder.itemView, 0f);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            animate(holder, ViewCompat.animate(holder.itemView).alpha(0f), false);
        }
        pendingRemovals.clear();
        if (!pendingMoves.isEmpty()) {
            // The batch is copied before pendingMoves is cleared, so the task keeps its own list
            // while pendingMoves collects the next batch.
            ArrayList<MoveInfo> moves = new ArrayList<>(pendingMoves);
            movesList.add(moves);
            pendingMoves.clear();
            new PendingMovesTask(this, moves).run();
        }
        for (ChangeInfo info : pendingChanges) {
            if (info.oldHolder != null) {
                ViewPropertyAnimatorCompat animation = ViewCompat.animate(info.oldHolder.itemView).alpha(0f)
                        .setDuration(getChangeDuration());
                changeAnimations.add(info.oldHolder);
                animation.setListener(new ChangeAnimatorListener(this, info, animation)).start();
            }
            if (info.newHolder != null) {
                // The new view becomes fully opaque at once and its change is reported finished at
                // once; only the old view is animated.
                ViewCompat.setAlpha(info.newHolder.itemView, 1f);
                dispatchChangeFinished(info.newHolder, false);
            }
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            animate(holder, ViewCompat.animate(holder.itemView).alpha(1f), true);
        }
        pendingAdditions.clear();
    }

    /**
     * Slides one moved item from its old place to its new one.
     */
    public static void animateMoveImpl(final BaseItemAnimator animator, final MoveInfo info) {
        // Animates the translation back to zero, undoing the offset set in animateMove.
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(info.holder.itemView)
                .translationX(0f).translationY(0f).setDuration(animator.getMoveDuration());
        animator.runningAnimations.add(info.holder);
        animation.setListener(new ViewAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                animator.dispatchMoveStarting(info.holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                // The listener is cleared so it doesn't fire again for a later animation started
                // on the same view.
                animation.setListener(null);
                animator.runningAnimations.remove(info.holder);
                animator.dispatchMoveFinished(info.holder);
                dispatchFinishedWhenDone(animator);
            }
        }).start();
    }

    private void animate(final RecyclerView.ViewHolder holder, final ViewPropertyAnimatorCompat animation,
                         final boolean add) {
        runningAnimations.add(holder);
        animation.setDuration(add ? getAddDuration() : getRemoveDuration()).setListener(new ViewAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                if (add) {
                    dispatchAddStarting(holder);
                } else {
                    dispatchRemoveStarting(holder);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener(null);
                // Alpha is reset to 1 so a removed view that is later reused isn't left invisible;
                // an added view is at 1 already.
                ViewCompat.setAlpha(view, 1f);
                runningAnimations.remove(holder);
                if (add) {
                    dispatchAddFinished(holder);
                } else {
                    dispatchRemoveFinished(holder);
                }
                dispatchFinishedWhenDone(BaseItemAnimator.this);
            }
        }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        ViewCompat.animate(item.itemView).cancel();
    }

    @Override
    public void endAnimations() {
        // Iterates over a copy, because cancelling can run the end listeners, which remove holders
        // from runningAnimations.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAnimations)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !runningAnimations.isEmpty() || !changeAnimations.isEmpty();
    }
}
