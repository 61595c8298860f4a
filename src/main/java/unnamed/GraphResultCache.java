package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Graph answers kept by key (an access token), read again before asking twice.
 */
public class GraphResultCache {
    public static final ConcurrentHashMap<String, JSONObject> results = new ConcurrentHashMap<>();

    public static JSONObject get(String key) {
        return results.get(key);
    }

    public static void put(String key, JSONObject value) {
        results.put(key, value);
    }
}
