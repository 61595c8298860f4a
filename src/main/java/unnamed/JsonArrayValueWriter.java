package unnamed;

import org.json.JSONObject;

/**
 * Camera effect arguments hold strings and string arrays only.
 */
public final class JsonArrayValueWriter implements CameraEffectJsonConverter.ValueWriter {
    @Override
    public void write(JSONObject json, String key, Object value) {
        throw new IllegalArgumentException("JSONArray's are not supported in bundles.");
    }
}
