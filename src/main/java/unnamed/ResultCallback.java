/*
 * Callback with a success path and an error path.
 */
package unnamed;

public interface ResultCallback {
    /**
     * Gets the result object together with a URL string.
     */
    void onSuccess(Object o, String httpUrl);
    void error(Object o);
}
