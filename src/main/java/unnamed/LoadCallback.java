/*
 * Receives the outcome of a load: each result through onResult, failures through onError and the
 * end through onComplete.
 */
package unnamed;

public interface LoadCallback<T> {
    void onComplete();

    void onResult(T result);

    void onError(Throwable error);
}
