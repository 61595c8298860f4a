/*
 * Runs a Callable on the Facebook SDK executor and lets callers block until its value is stored.
 * CallableTask writes the value through setValue and then counts down the shared one-count latch,
 * which get waits on before reading value.
 */
package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

public class AsyncResult<T> {
    public CountDownLatch latch = new CountDownLatch(1);
    public T value;

    public AsyncResult(Callable<T> callable) {
        FacebookSdk.getExecutor().execute(new FutureTask<>(new CallableTask(this, callable)));
    }

    /**
     * Static access used by CallableTask; it returns the same value it stored.
     */
    public static Object setValue(AsyncResult result, Object value) {
        result.value = value;
        return value;
    }

    public final void await() {
        if (this.latch != null) {
            try {
                this.latch.await();
            } catch (InterruptedException e) {
            }
        }
    }

    public static CountDownLatch getLatch(AsyncResult result) {
        return result.latch;
    }

    public T get() {
        await();
        return this.value;
    }
}
