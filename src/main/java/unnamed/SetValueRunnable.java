/*
 * When run, passes the stored result and URL to onSuccess of the result callback that
 * BaseRequest.getResultCallback returns for the callback's presenter.
 */
package unnamed;

public class SetValueRunnable implements Runnable {
    public final ResponseCallback callback;
    public final Object result;
    public final String url;

    public SetValueRunnable(ResponseCallback callback, Object result, String url) {
        this.callback = callback;
        this.result = result;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        BaseRequest.getResultCallback(this.callback.presenter).onSuccess(this.result, this.url);
    }
}
