package unnamed;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarningBuffer {
    public static CopyOnWriteArrayList<WarningImage> items = new CopyOnWriteArrayList();
    public static JSONArray json = new JSONArray();

    public static void clear() {
        items.clear();
        json = new JSONArray();
    }

    public static void addAll(int i, Collection<? extends WarningImage> collection) {
        items.addAll(i, collection);
    }

    public static void add(WarningImage t) {
        items.add(t);
    }

    public static JSONArray getJson() {
        return json;
    }

    /**
     * Replaces the JSON with one object per buffered item and always empties the buffer
     * afterwards, even if an error stops the loop.
     */
    public static void buildJson() {
        json = new JSONArray();
        try {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Checked again because another thread may clear the list while this loop runs.
                if (i < items.size()) {
                    WarningImage t = items.get(i);
                    if (t != null) {
                        try {
                            JSONObject jSONObject = new JSONObject();
                            // warnCode is the enum constant name in lower case; an item that fails
                            // to serialize is skipped, not retried.
                            jSONObject.putOpt("warnCode", t.getWarnCode().name().toLowerCase());
                            jSONObject.putOpt("base64FileString", t.toBase64(100));
                            json.put(jSONObject);
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            items.clear();
        }
    }
}
