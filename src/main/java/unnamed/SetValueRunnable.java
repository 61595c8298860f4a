package unnamed;

public class SetValueRunnable implements Runnable {
    public final LoginCallback callback;
    public final Object result;
    public final String url;

    public SetValueRunnable(LoginCallback loginCallback, Object obj, String str) {
        this.callback = loginCallback;
        this.result = obj;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Delivers the result and its request URL to the presenter's result callback.
        BaseRequest.getResultCallback(this.callback.presenter).onSuccess(this.result, this.url);
    }
}
