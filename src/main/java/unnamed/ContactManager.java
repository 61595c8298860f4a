package unnamed;

import android.content.Context;

import com.facebook.appevents.internal.InAppPurchaseActivityLifecycleTracker;
import com.facebook.appevents.internal.SubscriptionType;

import java.util.ArrayList;
import java.util.Map;

/**
 * The SDK's in-app purchase tracking (InAppPurchaseActivityLifecycleTracker): the billing service it
 * holds and its purchase logging.
 */
public class ContactManager {
    public static Object getRemoteSggStore() {
        return SdkMembers.get(InAppPurchaseActivityLifecycleTracker.class, null, "inAppBillingObj");
    }

    public static void setRemoteSggStore(Object billing) {
        SdkMembers.set(InAppPurchaseActivityLifecycleTracker.class, null, "inAppBillingObj", billing);
    }

    public static void logPurchases(Context context, ArrayList<String> purchases) {
        SdkMembers.callStatic(InAppPurchaseActivityLifecycleTracker.class, "logPurchaseInapp", context, purchases);
    }

    public static void logSubscriptions(Context context, Map<String, SubscriptionType> subscriptions) {
        SdkMembers.callStatic(InAppPurchaseActivityLifecycleTracker.class, "logPurchaseSubs", context, subscriptions);
    }
}
