package unnamed;

import java.io.IOException;

import okhttp3.Call;

/**
 * Answer of BaseRequest.request(): success as LoginCallback; a failed call is relayed to the
 * main thread through ErrorLogTask.
 */
public class RequestCallback extends LoginCallback {

    public final BaseRequest request;

    public RequestCallback(BaseRequest request) {
        super(request);
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        BaseRequest.getMainHandler(request).post(new ErrorLogTask(this, e));
    }
}
