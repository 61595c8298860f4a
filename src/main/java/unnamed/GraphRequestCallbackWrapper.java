/*
 * Wraps a Graph request callback so that, before the response is forwarded, any debug messages
 * under the response's __debug__ object are written to the SDK log. A message is logged as a
 * warning when its type is "warning" and as debug info otherwise, with its link appended when
 * present; the wrapped callback, if not null, then receives the same response unchanged.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequestCallbackWrapper implements GraphRequest.Callback {

    public final GraphRequest request;

    public final GraphRequest.Callback callback;

    public GraphRequestCallbackWrapper(GraphRequest request, GraphRequest.Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json = response.getJSONObject();
        JSONArray messages = null;
        JSONObject debug = null;
        // Each lookup is null-checked in turn, so a response without a JSON body, a debug object
        // or a messages array goes straight to the forwarding step.
        if (json != null) {
            debug = json.optJSONObject("__debug__");
        }

        if (debug != null) {
            messages = debug.optJSONArray("messages");
        }

        if (messages != null) {
            for (int i = 0; i < messages.length(); ++i) {
                JSONObject messageObject = messages.optJSONObject(i);
                String message = null;
                if (messageObject != null) {
                    message = messageObject.optString("message");
                }

                String type = null;
                if (messageObject != null) {
                    type = messageObject.optString("type");
                }

                String link = null;
                if (messageObject != null) {
                    link = messageObject.optString("link");
                }

                // optString gives an empty string rather than null for absent keys, so this test
                // fails only for array entries that are not JSON objects.
                if (message != null && type != null) {
                    LoggingBehavior behavior = LoggingBehavior.GRAPH_API_DEBUG_INFO;
                    if (type.equals("warning")) {
                        behavior = LoggingBehavior.GRAPH_API_DEBUG_WARNING;
                    }

                    if (!Utility.isNullOrEmpty(link)) {
                        message = message + " Link: " + link;
                    }

                    FacebookLogger.log(behavior, GraphRequest.TAG, message);
                }
            }
        }

        if (this.callback != null) {
            this.callback.onCompleted(response);
        }

    }
}
