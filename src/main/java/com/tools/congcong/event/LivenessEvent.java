package com.tools.congcong.event;

/**
 * Posted on the event bus when the certification (ID card and liveness) is done, so the photo
 * screen loads the user's photos again.
 */
public class LivenessEvent {

    public final boolean refreshData;

    public LivenessEvent(boolean refreshData) {
        this.refreshData = refreshData;
    }

    public boolean isRefreshData() {
        return refreshData;
    }
}
