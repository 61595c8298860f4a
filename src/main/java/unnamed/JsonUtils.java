package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A null or empty map gives an empty object.
     */
    public static JSONObject mapToJson(Map<?, ?> map) {
        JSONObject json = new JSONObject();

        if (map != null && !map.isEmpty()) {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                try {
                    JSONArray jsonArray = toJsonArray(value);
                    if (jsonArray == null) {
                        // When toJsonArray returns null, the value is stored unchanged.
                        json.put(key.toString(), value);
                    } else {
                        json.put(key.toString(), jsonArray);
                    }
                } catch (JSONException e) {
                    // A failing key is logged and skipped; other keys are still written.
                    LogUtil.debug(JsonUtils.class.getName(), e.getMessage());
                }
            }
        }
        return json;
    }


    public static String optString(JSONObject jsonObject, String str) {
        return jsonObject.optString(str);
    }


    /**
     * Primitive arrays are tested before Object[] because they are not Object[]. Floats are
     * widened to double. Nested arrays are not converted. Anything that is neither an array nor an
     * Iterable returns null.
     */
    public static JSONArray toJsonArray(Object o) throws JSONException {
        int i = 0;
        JSONArray jSONArray;
        if (o instanceof int[]) {
            jSONArray = new JSONArray();
            int[] iArr = (int[]) o;
            for (; i < iArr.length; i++) {
                jSONArray.put(i, iArr[i]);
            }
            return jSONArray;
        }
        if (o instanceof String[]) {
            jSONArray = new JSONArray();
            String[] strArr = (String[]) o;
            for (; i < strArr.length; i++) {
                jSONArray.put(i, strArr[i]);
            }
            return jSONArray;
        } else if (o instanceof float[]) {
            jSONArray = new JSONArray();
            float[] fArr = (float[]) o;
            for (; i < fArr.length; i++) {
                jSONArray.put(i, (double) fArr[i]);
            }
            return jSONArray;
        } else if (o instanceof double[]) {
            jSONArray = new JSONArray();
            double[] dArr = (double[]) o;
            for (; i < dArr.length; i++) {
                jSONArray.put(i, dArr[i]);
            }
            return jSONArray;
        } else if (o instanceof Object[]) {
            jSONArray = new JSONArray();
            Object[] objArr = (Object[]) o;
            for (; i < objArr.length; i++) {
                jSONArray.put(i, objArr[i]);
            }
            return jSONArray;
        } else if (!(o instanceof Iterable)) {
            return null;
        } else {
            jSONArray = new JSONArray();
            for (Object obj : (Iterable) o) {
                jSONArray.put(obj);
            }
            return jSONArray;
        }
    }

    public static boolean isJsonObject(String str) {
        // Only the braces are checked, so "{x}" passes here and then fails in the JSONObject
        // constructor, where the error is logged.
        return !TextUtils.isEmpty(str) && str.startsWith("{") && str.endsWith("}");
    }

    public static void putOptQuietly(JSONObject jsonObject, String str, Object obj) {
        try {
            // putOpt stores nothing when the key or value is null; any exception is swallowed.
            jsonObject.putOpt(str, obj);
        } catch (Exception e) {
        }
    }

    public static JSONArray optJsonArray(JSONObject jsonObject, String str) {
        return jsonObject.optJSONArray(str);
    }

    public static <T extends BaseResponse> T parseResponse(String str, Class<? extends T> cls) {
        BaseResponse baseResponse = null;
        try {
            baseResponse = cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (isJsonObject(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = optString(jSONObject, "code");
                // Only an exact "SUCCESS" code counts as success. A missing code reads as "" and
                // fails.
                if (optString.equals("SUCCESS")) {
                    baseResponse.success = true;
                } else {
                    baseResponse.success = false;
                }
                baseResponse.code = optString;
                baseResponse.extra = optString(jSONObject, "extra");
                baseResponse.message = optString(jSONObject, "message");
                baseResponse.transactionId = optString(jSONObject, "transactionId");
                baseResponse.pricingStrategy = optString(jSONObject, "pricingStrategy");
                // data is kept as a raw string for the caller to parse.
                baseResponse.data = optString(jSONObject, "data");
            } catch (JSONException e2) {
                LogUtil.debug(JsonUtils.class.getName(), e2.getMessage());
            }
        }
        // Null or empty input sets code "NO_RESPONSE" and message "no_response". Other non-object
        // text leaves all fields at their defaults.
        if (TextUtils.isEmpty(str)) {
            baseResponse.code = "NO_RESPONSE";
            baseResponse.message = "NO_RESPONSE".toLowerCase();
        }
        return (T) baseResponse;
    }

}
