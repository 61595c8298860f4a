package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers.
 */
public class JsonHelper {
    /**
     * Writes one value into a JSONObject under a key.
     */
    public interface ValueWriter {
        void putValue(JSONObject object, String key, Object value) throws JSONException;
    }
}
