package unnamed;

/**
 * The adapter's item listener, the same call as OnSingleCheckListener.
 */
public interface OnSingleSelectListener extends OnSingleCheckListener {
}
