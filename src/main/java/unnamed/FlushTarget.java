package unnamed;

/**
 * Something that writes out what it holds when flushed.
 */
public interface FlushTarget {
    void flush();

    static void flush(FlushTarget target) {
        target.flush();
    }
}
