/*
 * Converts a String[] value into a JSON array stored under the given key. Conversion in the other
 * direction, into a Bundle, is not supported, and putToBundle always throws.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringArrayConverter implements BundleJsonConverter.ValueConverter {
    public void putToBundle(Bundle bundle, String key, Object value) {
        throw new IllegalArgumentException("Unexpected type from JSON");
    }

    public void putToJson(JSONObject jsonObject, String key, Object value) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // The value must be a String[]; any other type fails with ClassCastException before the
        // JSON object is changed.
        String[] items = (String[])value;

        for (String arrayItem : items) {
            jsonArray.put(arrayItem);
        }

        jsonObject.put(key, jsonArray);
    }
}
