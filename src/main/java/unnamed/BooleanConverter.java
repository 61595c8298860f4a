package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class BooleanConverter implements BundleJsonConverter.ValueConverter {
    @Override
    public final void putToBundle(Bundle bundle, String key, Object value) {

        // The value must be a non-null Boolean; anything else throws on cast or unboxing.
        bundle.putBoolean(key, (Boolean) value);
    }

    @Override
    public final void putToJson(JSONObject json, String key, Object value) throws JSONException {

        // The value is stored as is.
        json.put(key, value);
    }
}
