package unnamed;

/**
 * Whether the libraries log their debug messages; off unless set.
 */
public class DebugConfig {
    public static boolean debug;

    public static boolean isDebug() {
        return debug;
    }
}
