/*
 * Handler on the given Looper that acts only on message 1500. It reads msg.obj as an Integer and
 * passes it, together with true and the holder's current player state, to updateProgress, but does
 * nothing while the holder has no player.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {
    public final VideoPlayerHolder holder;

    public MessageHandler(VideoPlayerHolder videoPlayerHolder, Looper looper) {
        super(looper);
        this.holder = videoPlayerHolder;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1500:
                if (VideoPlayerHolder.getPlayer(this.holder) != null) {
                    this.holder.updateProgress(((Integer) msg.obj).intValue(), true, VideoPlayerHolder.getPlayerState(this.holder));
                }
                break;
        }
    }
}
