/*
 * Each time this handler handles a message, it posts a new empty message to itself one second
 * later, so the cycle repeats until its messages are removed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TickHandler extends Handler {
    public TickHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        this.sendMessageDelayed(this.obtainMessage(), 1000L);
    }
}
