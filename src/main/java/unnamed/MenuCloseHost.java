package unnamed;

/**
 * Accepts the listener to call when this host's menu closes.
 */
public interface MenuCloseHost {
    void setOnMenuCloseListener(OnMenuCloseListener listener);
}
