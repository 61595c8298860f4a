/*
 * Writes a String array into a JSONObject as a JSONArray under the given key, keeping element
 * order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringArrayValueWriter implements CameraEffectJsonConverter.ValueWriter {
    @Override
    public void write(JSONObject jsonObject, String key, Object value) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // The value must be a String[]; any other type throws ClassCastException before the key is
        // put.
        for (String item : (String[]) value) {
            jsonArray.put(item);
        }
        jsonObject.put(key, jsonArray);
    }
}
