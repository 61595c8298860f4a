/*
 * Runnable that passes an IOException's toString text to the error method of the callback tied to
 * the owner's request.
 */
package unnamed;

import java.io.IOException;

public class ErrorLogTask implements Runnable {

    public final RequestCallback owner;
    public final IOException exception;

    public ErrorLogTask(RequestCallback owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }


    @Override
    public void run() {
        BaseRequest.getCallback(owner.request).error(exception.toString());
    }
}
