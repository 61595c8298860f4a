/*
 * AsyncResult runs this on the executor. It stores the callable's result in the AsyncResult and,
 * in a finally block, counts down its latch, so waiting callers wake even if the callable throws.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CallableTask implements Callable<Void> {
    public final AsyncResult asyncResult;
    public final Callable callable;

    public CallableTask(AsyncResult asyncResult, Callable callable) {
        this.asyncResult = asyncResult;
        this.callable = callable;
    }

    @Override // java.util.concurrent.Callable
    public Void call() throws Exception {
        try {
            AsyncResult.setValue(asyncResult, callable.call());
            return null;
        } finally {
            AsyncResult.getLatch(asyncResult).countDown();
        }
    }
}
