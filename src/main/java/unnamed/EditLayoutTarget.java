package unnamed;

/**
 * Marks the edit text that an edit layout works on.
 */
public interface EditLayoutTarget {
}
