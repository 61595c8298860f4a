package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON array of strings becomes a string ArrayList in the Bundle; the way back goes through the
 * List branch of BundleJsonConverter.
 */
public final class JsonArrayConverter implements BundleJsonConverter.ValueConverter {
    @Override
    public void putToBundle(Bundle bundle, String key, Object value) throws JSONException {
        JSONArray jsonArray = (JSONArray) value;
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object current = jsonArray.get(i);
            if (!(current instanceof String)) {
                throw new IllegalArgumentException("Unexpected type in an array: " + current.getClass());
            }
            stringArrayList.add((String) current);
        }
        bundle.putStringArrayList(key, stringArrayList);
    }

    @Override
    public void putToJson(JSONObject json, String key, Object value) {
        throw new IllegalArgumentException("JSONArray's are not supported in bundles.");
    }
}
