package unnamed;

/**
 * Outcome of a close-order upload: done, or an error message to show.
 */
public interface UploadCallback {

    void onComplete();

    void onError(String error);
}
