package unnamed;

/**
 * Receives either the decoded resource or the exception that stopped decoding.
 */
public interface ResultCallback2 {
    void onSuccess(Resource2<?> resource);
    void onError(Exception e);
}
