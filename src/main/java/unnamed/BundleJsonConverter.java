package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between Bundles and JSON objects using a fixed table of value converters.
 */
public class BundleJsonConverter {

    /**
     * Generates a Bundle from the keys of the JSON object presented.
     *
     * @param jsonObject A JSONObject. Cannot be null.
     * @return A Bundle.
     * @throws JSONException A JSONException if there were errors in parsing the returned JSON.
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        // Recursive: nested JSONObjects become nested Bundles. Keys with null or JSONObject.NULL
        // values are omitted.
        Bundle result = new Bundle();
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object val = jsonObject.get(key);
            if (val == null || val == JSONObject.NULL) {
                continue;
            }
            if (val instanceof JSONObject) {
                result.putBundle(key, jsonToBundle((JSONObject) val));
            } else {
                // Lookup uses the exact runtime class, so subclasses or any type missing from the
                // table raise IllegalArgumentException rather than JSONException.
                ValueConverter valueConverter = converters.get(val.getClass());
                if (valueConverter == null) {
                    throw new IllegalArgumentException("Unsupported type: " + val.getClass());
                }
                valueConverter.putToBundle(result, key, val);
            }
        }
        return result;
    }

    /**
     * Generates a JSON object from a Bundle.
     *
     * @param bundle A Bundle.
     * @return A JSONObject representing the bundle.
     * @throws JSONException A JSONException if there were errors in parsing the returned JSON.
     */
    public static JSONObject bundleToJson(Bundle bundle) throws JSONException {
        // Null Bundle values are skipped. Nested Bundles become nested JSONObjects.
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object val = bundle.get(key);
            if (val == null) {
                continue;
            }
            // Every List is treated as a list of Strings. Any other element type fails with
            // ClassCastException during the loop.
            if (val instanceof List<?>) {
                JSONArray jsonArray = new JSONArray();
                for (String v : (List<String>) val) {
                    jsonArray.put(v);
                }
                json.put(key, jsonArray);
            } else if (val instanceof Bundle) {
                json.put(key, bundleToJson((Bundle) val));
            } else {
                // Same exact-class lookup as jsonToBundle. For example, a Float value is not in
                // the table and throws.
                ValueConverter valueConverter = converters.get(val.getClass());
                if (valueConverter == null) {
                    throw new IllegalArgumentException("Unsupported type: " + val.getClass());
                }
                valueConverter.putToJson(json, key, val);
            }
        }
        return json;
    }

    /**
     * Filled once at class load, which happens before either conversion method can run.
     */
    public static final Map<Class<?>, ValueConverter> converters = new HashMap<>();

    static {
        // Covers the types JSONObject yields for parsed values, plus String[].
        converters.put(Boolean.class, new BooleanConverter());
        converters.put(Integer.class, new IntegerConverter());
        converters.put(Long.class, new LongConverter());
        converters.put(Double.class, new DoubleConverter());
        converters.put(String.class, new StringConverter());
        converters.put(String[].class, new StringArrayConverter());
        converters.put(JSONArray.class, new JsonArrayConverter());
    }

    /**
     * Supports converting value types (eg from/to Bundle or JSON).
     */
    public interface ValueConverter {
        /**
         * One converter handles one value class in both directions.
         */
        void putToBundle(Bundle bundle, String key, Object value) throws JSONException;

        void putToJson(JSONObject json, String key, Object value) throws JSONException;
    }
}
