package unnamed;

/**
 * Base of a load-more footer view; its subclass names the layout and the views of its states.
 */
public abstract class BaseLoadMoreView {
}
