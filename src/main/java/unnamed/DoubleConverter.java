package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoubleConverter implements BundleJsonConverter.ValueConverter {
    @Override
    public void putToBundle(Bundle bundle, String key, Object value) {
        bundle.putDouble(key, (Double) value);
    }

    @Override
    public void putToJson(JSONObject json, String key, Object value) throws JSONException {
        json.put(key, value);
    }
}
