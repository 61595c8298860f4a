package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * LiveData whose setValue and postValue are public.
 */
public class MutableLiveValue<T> extends LiveData<T> {

    /**
     * Makes the protected LiveData setters public. postValue may be called from any thread;
     * setValue must run on the main thread.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

}
