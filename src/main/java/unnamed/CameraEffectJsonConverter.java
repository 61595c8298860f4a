/*
 * Converts CameraEffectArguments into a JSONObject. For each value it looks up a ValueWriter by
 * the value's exact runtime class and lets that writer put the value under its key. Only String,
 * String[] and JSONArray have writers.
 */
package unnamed;

import com.facebook.share.model.CameraEffectArguments;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraEffectJsonConverter {
    public static final Map<Class<?>, ValueWriter> writers;

    static {
        writers = new HashMap();
        writers.put(String.class, new StringValueWriter());
        writers.put(String[].class, new StringArrayValueWriter());
        writers.put(JSONArray.class, new JsonArrayValueWriter());
    }

    public static JSONObject toJson(CameraEffectArguments params) throws JSONException {
        if (params == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // Null values are skipped, so their keys are absent from the output.
            if (value == null) {
                continue;
            }
            // The lookup is by exact class, so a subclass of a registered type finds no writer and
            // is rejected.
            ValueWriter writer = writers.get(value.getClass());
            if (writer == null) {
                throw new IllegalArgumentException("Unsupported type: " + value.getClass());
            }
            writer.write(json, key, value);
        }
        return json;
    }


    public interface ValueWriter {
        void write(JSONObject json, String key, Object value) throws JSONException;
    }
}
