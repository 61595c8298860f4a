/*
 * Unsubscribe action that, when called, removes one subject observer from its subscription
 * manager.
 */
package unnamed;

import rx.functions.Action0;

public class SubjectUnsubscriber implements Action0 {

    public final SubjectSubscriptionManager manager;

    public final SubjectSubscriptionManager.SubjectObserver subscription;

    public SubjectUnsubscriber(SubjectSubscriptionManager manager, SubjectSubscriptionManager.SubjectObserver subscription) {
        this.manager = manager;
        this.subscription = subscription;
    }

    @Override
    public void call() {
        this.manager.remove(this.subscription);
    }
}
