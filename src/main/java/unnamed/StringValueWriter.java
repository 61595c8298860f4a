package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringValueWriter implements CameraEffectJsonConverter.ValueWriter {
    @Override
    public void write(JSONObject jsonObject, String str, Object obj) throws JSONException {
        jsonObject.put(str, obj);
    }
}
