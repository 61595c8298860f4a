package unnamed;

/**
 * The adapter's item listener, the same call as OnRectangleCheckListener.
 */
public interface OnRectangleSelectListener extends OnRectangleCheckListener {
}
