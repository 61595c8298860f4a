package unnamed;

import java.io.IOException;

import okhttp3.Call;

/**
 * Answer of BaseRequest.request(): success as ResponseCallback; a failed call is relayed to the
 * main thread through ErrorLogTask.
 */
public class RequestCallback extends ResponseCallback {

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
