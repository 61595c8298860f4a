package unnamed;

import android.annotation.SuppressLint;

public class BitmapCachePool extends BaseAction<CacheKey2, Resource2<?>> implements Controller {
    public Controller.ControllerListener listener;

    public BitmapCachePool(int maxCount) {
        super(maxCount);
    }

    @Override
    public int getSize(Resource2<?> value) {
        return value.getSize();
    }

    /**
     * Evicted entries go to the listener, if one is set.
     */
    @Override
    public void onItemEvicted(CacheKey2 key, Resource2<?> oldValue) {
        if (this.listener != null) {
            this.listener.onResult(oldValue);
        }
    }

    @Override
    public void setListener(Controller.ControllerListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"InlinedApi"})
    @Override
    public void seekTo(int time) {
        // 60 and above calls start(); 40 to 59 trims to half of getDuration(); below 40 nothing
        // happens.
        if (time >= 60) {
            start();
        } else if (time >= 40) {
            trimToSize(getDuration() / 2);
        }
    }
}
