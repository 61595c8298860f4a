package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * The subscribers of a subject (RxJava 1 keeps its own to the rx.subjects package): each one is
 * held until it unsubscribes.
 */
public final class SubjectSubscriptionManager<T> implements Observable.OnSubscribe<T> {
    public final Set<SubjectObserver<T>> observers = new CopyOnWriteArraySet<>();

    @Override
    public void call(Subscriber<? super T> child) {
        SubjectObserver<T> observer = new SubjectObserver<>(child);
        observers.add(observer);
        child.add(Subscriptions.create(new SubjectUnsubscriber(this, observer)));
    }

    public void remove(SubjectObserver<T> observer) {
        observers.remove(observer);
    }

    /**
     * One subscriber of the subject.
     */
    public static final class SubjectObserver<T> {
        public final Subscriber<? super T> actual;

        public SubjectObserver(Subscriber<? super T> actual) {
            this.actual = actual;
        }
    }
}
