/*
 * Value key pairing a RemoteViews with a view id, so two keys are equal only when both match.
 * equals checks the id first and only then the RemoteViews, and hashCode mixes both with the usual
 * 31 multiplier.
 */
package unnamed;

import android.widget.RemoteViews;

public class RemoteViewsKey {

    public final RemoteViews remoteViews;
    public final int viewId;

    public RemoteViewsKey(RemoteViews remoteViews, int viewId) {
        this.remoteViews = remoteViews;
        this.viewId = viewId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && RemoteViewsKey.class == other.getClass()) {
            RemoteViewsKey key = (RemoteViewsKey) other;
            return this.viewId != key.viewId ? false : this.remoteViews.equals(key.remoteViews);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.remoteViews.hashCode();
        result = 31 * result + this.viewId;
        return result;
    }
}
