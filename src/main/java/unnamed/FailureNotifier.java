package unnamed;

/**
 * Runs on the main thread: hands the failure text to the request's ResultCallback.
 */
public class FailureNotifier implements Runnable {

    public final FailureDispatcher dispatcher;

    public FailureNotifier(FailureDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        BaseRequest.getCallback(dispatcher.callback.getRequest()).error(dispatcher.exception.toString());
    }
}
