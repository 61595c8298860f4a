package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of a BaseRequest call: parses the body into the request's bean class and delivers it on
 * the main thread through SetValueRunnable; failures go through FailureDispatcher.
 */
public class ResponseCallback implements BaseRequest.Listener {

    public final BaseRequest presenter;

    public ResponseCallback(BaseRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public BaseRequest getRequest() {
        return presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        new FailureDispatcher(this, e).run();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String url = call.request().url().toString();
        Object bean;
        try {
            String body = response.body().string();
            bean = BaseRequest.getGson(presenter).fromJson(body, presenter.getResponseClass());
        } catch (Exception e) {
            new FailureDispatcher(this, e).run();
            return;
        }
        BaseRequest.getMainHandler(presenter).post(new SetValueRunnable(this, bean, url));
    }
}
