/*
 * Converts an Integer value for BundleJsonConverter: into a Bundle with putInt, and into a
 * JSONObject as the boxed value unchanged.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegerConverter implements BundleJsonConverter.ValueConverter {
    @Override
    public void putToBundle(Bundle bundle, String key, Object value) {
        // A value that is not an Integer fails the cast, and a null value throws
        // NullPointerException when unboxed.
        bundle.putInt(key, (Integer) value);
    }

    @Override
    public void putToJson(JSONObject json, String key, Object value) throws JSONException {
        json.put(key, value);
    }
}
