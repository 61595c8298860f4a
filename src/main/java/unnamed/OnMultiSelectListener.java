package unnamed;

/**
 * The adapter's item listener, the same call as OnMultiCheckListener.
 */
public interface OnMultiSelectListener extends OnMultiCheckListener {
}
