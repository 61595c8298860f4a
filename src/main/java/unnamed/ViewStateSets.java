/*
 * Holds the drawable state sets that android.view.View declares as static int arrays, each read
 * once by field name through ReflectUtil.getFieldValue with a null target, as static fields need,
 * during class initialization. Each array lists the state attribute ids for one combination of
 * enabled, focused, selected, pressed and window-focused, for matching against state lists. Fields
 * are named after the View constant they read, in lower camel case.
 */
package unnamed;

import android.view.View;

public class ViewStateSets {
    /**
     * Every initializer runs the first time any field is touched. An unchecked exception from a
     * lookup becomes ExceptionInInitializerError and leaves the class unusable, and a result that
     * is not an int[] fails the cast there. The sixteen sets without pressed cover every mix of
     * enabled, focused, selected and window-focused, from empty to all four.
     */
    public static final int[] emptyState = (int[]) ReflectUtil.getFieldValue(null, View.class, "EMPTY_STATE_SET");
    public static final int[] enabledState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_STATE_SET");
    public static final int[] focusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "FOCUSED_STATE_SET");
    public static final int[] selectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "SELECTED_STATE_SET");
    public static final int[] pressedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_STATE_SET");
    /**
     * Combined names list every state the set holds, so enabledSelectedState is the set for a view
     * that is both enabled and selected.
     */
    public static final int[] enabledSelectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_SELECTED_STATE_SET");
    public static final int[] windowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "WINDOW_FOCUSED_STATE_SET");
    public static final int[] enabledFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_FOCUSED_STATE_SET");
    public static final int[] enabledWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] focusedSelectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "FOCUSED_SELECTED_STATE_SET");
    public static final int[] focusedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "FOCUSED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] selectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "SELECTED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] enabledFocusedSelectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_FOCUSED_SELECTED_STATE_SET");
    public static final int[] enabledFocusedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_FOCUSED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] enabledSelectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_SELECTED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] focusedSelectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] enabledFocusedSelectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "ENABLED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET");
    /**
     * The rest of the class combines pressed with each non-empty mix of the other four states;
     * plain pressedState appears earlier.
     */
    public static final int[] pressedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] pressedSelectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_SELECTED_STATE_SET");
    public static final int[] pressedSelectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_SELECTED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] pressedFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_FOCUSED_STATE_SET");
    public static final int[] pressedFocusedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_FOCUSED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] pressedFocusedSelectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_FOCUSED_SELECTED_STATE_SET");
    public static final int[] pressedFocusedSelectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET");
    /**
     * From here every set also includes enabled.
     */
    public static final int[] pressedEnabledState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_STATE_SET");
    public static final int[] pressedEnabledWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] pressedEnabledSelectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_SELECTED_STATE_SET");
    public static final int[] pressedEnabledSelectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_SELECTED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] pressedEnabledFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_FOCUSED_STATE_SET");
    public static final int[] pressedEnabledFocusedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_FOCUSED_WINDOW_FOCUSED_STATE_SET");
    public static final int[] pressedEnabledFocusedSelectedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_FOCUSED_SELECTED_STATE_SET");
    /**
     * Largest set, holding all five states.
     */
    public static final int[] pressedEnabledFocusedSelectedWindowFocusedState = (int[]) ReflectUtil.getFieldValue(null, View.class, "PRESSED_ENABLED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET");
}
