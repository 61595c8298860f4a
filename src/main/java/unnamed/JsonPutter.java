/*
 * Writes a value into a JSONObject under the given key using JSONObject.put.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPutter implements JsonHelper.ValueWriter {
   @Override
   public void putValue(JSONObject object, String key, Object value) throws JSONException {
      object.put(key, value);
   }
}
