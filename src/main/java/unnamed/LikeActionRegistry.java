package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.facebook.internal.FileLruCache;
import com.facebook.share.internal.LikeActionController;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The like-action controllers kept in memory and on disk, the suffix that keys the stored ones, and
 * the broadcasts that tell like views of a change.
 */
public class LikeActionRegistry {
    public static volatile int objectSuffix;
    public static final ConcurrentHashMap<String, LikeActionController> controllerCache = new ConcurrentHashMap<>();
    public static FileLruCache controllerDiskCache;

    public static int getObjectSuffix() {
        return objectSuffix;
    }

    public static void setObjectSuffix(int suffix) {
        objectSuffix = suffix;
    }

    public static ConcurrentHashMap<String, LikeActionController> getControllerCache() {
        return controllerCache;
    }

    public static synchronized FileLruCache getControllerDiskCache() {
        if (controllerDiskCache == null) {
            controllerDiskCache = new FileLruCache("LikeActionController", new FileLruCache.Limits());
        }
        return controllerDiskCache;
    }

    /**
     * The intent carries the controller's object id when a controller is given.
     */
    public static void broadcastAction(LikeActionController controller, String action) {
        Intent broadcastIntent = new Intent(action);
        if (controller != null) {
            Bundle data = new Bundle();
            data.putString(LikeActionController.ACTION_OBJECT_ID_KEY, controller.getObjectId());
            broadcastIntent.putExtras(data);
        }
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(broadcastIntent);
    }
}
