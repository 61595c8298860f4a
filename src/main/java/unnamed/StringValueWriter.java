/*
 * Puts a string value into a JSONObject under its key, unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringValueWriter implements CameraEffectJsonConverter.ValueWriter {
    @Override
    public void write(JSONObject jsonObject, String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }
}
