/*
 * Handles the feedback submission reply: parses the body with the activity's Gson, then on success
 * shows the message, posts a MessageEvent and finishes the activity.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.tools.congcong.network.bean.MessageEvent;
import com.tools.congcong.view.FeedBackActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of /ex/personal/userFeedback, on OkHttp's background thread. Code 0 shows the server's
 * thanks and closes the screen as back does; any other code shows the server's message.
 */
public class FeedBackCallback implements Callback {
    public final FeedBackActivity activity;

    public FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On a network failure the screen stays open, so the user can submit again.
        ToastQueue.showToast("net error");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once, so it is kept as a string before parsing.
        String body = response.body().string();
        try {
            JsonObject result = FeedBackActivity.getGson(activity).fromJson(body, JsonObject.class);
            // A missing or JSON-null msg becomes an empty string, so getAsString is never called
            // on null.
            String msg = result.has("msg") && !result.get("msg").isJsonNull() ? result.get("msg").getAsString() : "";
            // A reply without "code" throws here and ends in the catch below with the general
            // error toast.
            if (result.get("code").getAsInt() == 0) {
                ToastQueue.showToast(msg);
                // Subscribers to the default bus receive MessageEvent "1" before the activity
                // closes.
                EventBusHelper.getDefault().post(new MessageEvent("1"));
                activity.finish();
            } else {
                ToastQueue.showToast(msg);
            }
        } catch (Exception e) {
            ToastQueue.showToast("Data tidak normal, silakan coba lagi");
        }
    }
}
