/*
 * Runnable that moves a posted pending value into the LiveData.
 */
package unnamed;

public class PendingValueDispatcher implements Runnable {
    public final LiveData liveData;

    public PendingValueDispatcher(LiveData liveData) {
        this.liveData = liveData;
    }

    public void run() {
        Object newValue;

        // The value is taken and reset to NOT_SET under the lock, so a later post can store a
        // fresh value. setValue runs after the lock is released.
        synchronized (liveData.mDataLock) {
            newValue = liveData.mPendingData;
            liveData.mPendingData = LiveData.NOT_SET;
        }

        liveData.setValue(newValue);
    }
}
