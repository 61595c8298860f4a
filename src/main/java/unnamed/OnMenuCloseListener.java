package unnamed;

/**
 * Called when an opened menu view asks to be closed.
 */
public interface OnMenuCloseListener {
    void onMenuClose();
}
