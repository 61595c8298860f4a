package unnamed;

/**
 * A screen told how closing the loan order ended: done, or an error message to show.
 */
public interface CloseLoanView {

    void onComplete();

    void onError(String error);
}
