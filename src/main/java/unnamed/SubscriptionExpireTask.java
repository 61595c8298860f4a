/*
 * Logs purchases and subscriptions read through the remote store held by ContactManager. Purchases
 * are logged first; then the subscription map is fetched, every expired subscription is set to
 * EXPIRE, and the updated map is logged.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.SubscriptionType;

import java.util.Map;

public class SubscriptionExpireTask implements Runnable {
    public final SubscriptionMonitor monitor;

    public SubscriptionExpireTask(SubscriptionMonitor subscriptionMonitor) {
        this.monitor = subscriptionMonitor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Context context = FacebookSdk.getApplicationContext();
        ContactManager.logPurchases(context, RemoteIpcManager.getPurchases(context, ContactManager.getRemoteSggStore()));
        Map<String, SubscriptionType> map = RemoteIpcManager.getSubscriptions(context, ContactManager.getRemoteSggStore());
        for (String className : RemoteIpcManager.getExpiredSubscriptions(context, ContactManager.getRemoteSggStore())) {
            // put overwrites any existing entry, so an expired key ends up as EXPIRE whatever its
            // earlier type, and keys not yet in the map are added.
            map.put(className, SubscriptionType.EXPIRE);
        }
        ContactManager.logSubscriptions(context, map);
    }
}
