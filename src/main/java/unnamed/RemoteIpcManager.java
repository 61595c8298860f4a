/*
 * Reaches the SDK's billing helper by reflection. The helper class is looked up once by name, and
 * each method passes its arguments to a static method of that class through SdkMembers and casts
 * the untyped result.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

import com.facebook.appevents.internal.SubscriptionType;

import java.util.ArrayList;
import java.util.Map;

/**
 * The in-app billing service as the SDK reaches it (its InAppPurchaseEventManager, which it keeps to
 * its package).
 */
public class RemoteIpcManager {
    /**
     * Resolved once, when RemoteIpcManager is first loaded. Every method below calls through this
     * class.
     */
    static final Class<?> MANAGER = SdkMembers.type("com.facebook.appevents.internal.InAppPurchaseEventManager");

    /**
     * Returns the result of asInterface untyped, as an Object, the same type the query methods
     * take as billing.
     */
    public static Object create(Context context, IBinder service) {
        return SdkMembers.callStatic(MANAGER, "asInterface", context, service);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<String> getPurchases(Context context, Object billing) {
        // The cast is unchecked because of erasure. A result holding other element types fails
        // only later, where an element is read.
        return (ArrayList<String>) SdkMembers.callStatic(MANAGER, "getPurchasesInapp", context, billing);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, SubscriptionType> getSubscriptions(Context context, Object billing) {
        return (Map<String, SubscriptionType>) SdkMembers.callStatic(MANAGER, "getPurchasesSubs", context, billing);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<String> getExpiredSubscriptions(Context context, Object billing) {
        return (ArrayList<String>) SdkMembers.callStatic(MANAGER, "getPurchasesSubsExpire", context, billing);
    }
}
