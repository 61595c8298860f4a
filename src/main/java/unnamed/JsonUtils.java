/*
 * Helpers that move data between Java values and org.json. mapToJson turns a map into a JSONObject
 * and uses toJsonArray for arrays and Iterables. parseResponse fills a BaseResponse subclass from
 * a reply's code, extra, message, transactionId, pricingStrategy and data fields. The small opt
 * and put wrappers return the org.json defaults or swallow errors.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject mapToJson(Map<?, ?> map) {
        JSONObject json = new JSONObject();

        // A null or empty map yields an empty JSONObject.
        if (map != null && !map.isEmpty()) {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                // Values that are not arrays or Iterables are put as they are. A failing put is
                // logged, that key is skipped, and the remaining keys continue.
                try {
                    JSONArray jsonArray = toJsonArray(value);
                    if (jsonArray == null) {
                        json.put(key.toString(), value);
                    } else {
                        json.put(key.toString(), jsonArray);
                    }
                } catch (JSONException e) {
                    LogUtil.debug(JsonUtils.class.getName(), e.getMessage());
                }
            }
        }
        return json;
    }


    public static String optString(JSONObject jsonObject, String key) {
        return jsonObject.optString(key);
    }


    /**
     * The checks run in a fixed order: int[], String[], float[] and double[] first, then any
     * Object[], then Iterable. Anything else returns null, which mapToJson reads as "not a
     * collection".
     */
    public static JSONArray toJsonArray(Object value) throws JSONException {
        int i = 0;
        JSONArray jsonArray;
        if (value instanceof int[]) {
            jsonArray = new JSONArray();
            int[] ints = (int[]) value;
            for (; i < ints.length; i++) {
                jsonArray.put(i, ints[i]);
            }
            return jsonArray;
        }
        if (value instanceof String[]) {
            jsonArray = new JSONArray();
            String[] strings = (String[]) value;
            for (; i < strings.length; i++) {
                jsonArray.put(i, strings[i]);
            }
            return jsonArray;
        } else if (value instanceof float[]) {
            jsonArray = new JSONArray();
            float[] floats = (float[]) value;
            for (; i < floats.length; i++) {
                // Floats are widened to double, so 0.1f becomes 0.10000000149011612.
                jsonArray.put(i, (double) floats[i]);
            }
            return jsonArray;
        } else if (value instanceof double[]) {
            jsonArray = new JSONArray();
            double[] doubles = (double[]) value;
            for (; i < doubles.length; i++) {
                jsonArray.put(i, doubles[i]);
            }
            return jsonArray;
        } else if (value instanceof Object[]) {
            jsonArray = new JSONArray();
            Object[] objects = (Object[]) value;
            for (; i < objects.length; i++) {
                jsonArray.put(i, objects[i]);
            }
            return jsonArray;
        } else if (!(value instanceof Iterable)) {
            return null;
        } else {
            jsonArray = new JSONArray();
            // An Iterable's items are appended with put in iteration order, not written at fixed
            // indexes.
            for (Object item : (Iterable) value) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
    }

    public static boolean isJsonObject(String text) {
        // This is only a shape check: the text must start with "{" and end with "}". "{x}" passes
        // even though it is not valid JSON.
        return !TextUtils.isEmpty(text) && text.startsWith("{") && text.endsWith("}");
    }

    public static void putOptQuietly(JSONObject jsonObject, String key, Object value) {
        try {
            // putOpt does nothing when the key or the value is null, and any exception is ignored.
            jsonObject.putOpt(key, value);
        } catch (Exception e) {
        }
    }

    public static JSONArray optJsonArray(JSONObject jsonObject, String key) {
        return jsonObject.optJSONArray(key);
    }

    public static <T extends BaseResponse> T parseResponse(String json, Class<? extends T> responseClass) {
        BaseResponse baseResponse = null;
        try {
            // The instance is created by reflection, so the class needs an accessible no-argument
            // constructor.
            baseResponse = responseClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (isJsonObject(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = optString(jsonObject, "code");
                // success is true only when code is exactly "SUCCESS". A missing code gives ""
                // from optString, so success is false.
                if (code.equals("SUCCESS")) {
                    baseResponse.success = true;
                } else {
                    baseResponse.success = false;
                }
                baseResponse.code = code;
                baseResponse.extra = optString(jsonObject, "extra");
                baseResponse.message = optString(jsonObject, "message");
                baseResponse.transactionId = optString(jsonObject, "transactionId");
                baseResponse.pricingStrategy = optString(jsonObject, "pricingStrategy");
                baseResponse.data = optString(jsonObject, "data");
            } catch (JSONException e) {
                LogUtil.debug(JsonUtils.class.getName(), e.getMessage());
            }
        }
        // An empty or null reply sets code to "NO_RESPONSE" and message to "no_response" on the
        // new instance.
        if (TextUtils.isEmpty(json)) {
            baseResponse.code = "NO_RESPONSE";
            baseResponse.message = "NO_RESPONSE".toLowerCase();
        }
        return (T) baseResponse;
    }

}
