package unnamed;

/**
 * The LiveData state that its post-value runnable (PendingValueDispatcher) reads: a value posted
 * from any thread waits in mPendingData, under mDataLock, until it is set on the main thread.
 */
public abstract class LiveData<T> {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public volatile Object mData = NOT_SET;

    protected void setValue(T value) {
        mData = value;
    }
}
