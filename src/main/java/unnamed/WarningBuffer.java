/*
 * Static, process-wide buffer of WarningImage items that buildJson turns into a JSON array, with
 * one warnCode and base64FileString object per non-null item. Items go in through add or addAll,
 * getJson returns the last built array, and clear() empties both the list and the array.
 */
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

    public static void addAll(int index, Collection<? extends WarningImage> collection) {
        items.addAll(index, collection);
    }

    public static void add(WarningImage image) {
        items.add(image);
    }

    public static JSONArray getJson() {
        return json;
    }

    public static void buildJson() {
        json = new JSONArray();
        try {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // size was read once before the loop, so this re-check skips indexes that vanished
                // if another thread shrank the copy-on-write list in the meantime.
                if (i < items.size()) {
                    WarningImage image = items.get(i);
                    if (image != null) {
                        try {
                            JSONObject entry = new JSONObject();
                            // The enum constant's name() is lower-cased with the default locale
                            // before it is stored.
                            entry.putOpt("warnCode", image.getWarnCode().name().toLowerCase());
                            entry.putOpt("base64FileString", image.toBase64(100));
                            // An item whose JSONException is caught is left out, so the array can
                            // hold fewer entries than the list had.
                            json.put(entry);
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            // Because this runs in finally, the list is emptied even after an error, and items
            // that other threads added while the loop ran are dropped too.
            items.clear();
        }
    }
}
