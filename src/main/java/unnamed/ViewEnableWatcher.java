/*
 * Keeps a target view enabled only while every registered text view holds text, and re-checks
 * after each edit to any of them. addTargets attaches text views, registers this watcher on them
 * and evaluates at once. updateEnabled applies the state and, when dimming is on, sets the alpha
 * to 1 or 0.5.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a view only while none of the watched text views is empty.
 */
public final class ViewEnableWatcher implements TextWatcher {

    public View target;
    public List<TextView> views;
    public boolean dimOnDisable;
    /**
     * When false, a disabled target is never enabled by this watcher, though a target that is
     * already enabled is left as it is.
     */
    public boolean allowEnable;

    public ViewEnableWatcher(View v) {
        this(v, true, true);
    }

    public void addTargets(TextView... args) {
        if (args == null) {
            return;
        }
        if (views == null) {
            // The initial capacity is only a size hint; the list grows as targets are added.
            views = new ArrayList<>(args.length - 1);
        }
        for (TextView arg : args) {
            arg.addTextChangedListener(this);
            views.add(arg);
        }
        // Passing null is fine because afterTextChanged never reads its argument. This call sets
        // the target's state right away.
        afterTextChanged(null);
    }

    public ViewEnableWatcher(View v, boolean dimOnDisable, boolean allowEnable) {
        if (v == null) {
            throw new IllegalArgumentException("The view is empty");
        }
        this.target = v;
        this.dimOnDisable = dimOnDisable;
        this.allowEnable = allowEnable;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        synchronized (ViewEnableWatcher.this) {
            if (views != null) {
                for (TextView view : views) {
                    String text = view.getText().toString();
                    // One empty field is enough to disable the target; the loop stops at the first
                    // empty one.
                    if (text.isEmpty()) {
                        updateEnabled(false);
                        return;
                    }
                }
                updateEnabled(true);
            }
        }

    }

    public void updateEnabled(boolean enabled) {
        // Returns early when the target already matches, so the alpha is not reapplied. With
        // allowEnable false, a target that is enabled and asked to stay enabled still returns
        // here.
        if (enabled == target.isEnabled()) {
            return;
        }
        // An enable request with allowEnable false falls to the else branch. A disabled target
        // therefore stays disabled and gets alpha 0.5.
        if (enabled && allowEnable) {
            target.setEnabled(true);
            if (dimOnDisable) {
                target.setAlpha(1f);
            }
        } else {
            target.setEnabled(false);
            if (dimOnDisable) {
                target.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
