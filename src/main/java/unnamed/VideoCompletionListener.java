/*
 * Forwards a MediaPlayer's completion event to VideoPlayerHolder.onPlaybackCompleted, together
 * with the holder and the list position fixed at construction.
 */
package unnamed;

import android.media.MediaPlayer;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerHolder holder;
    public final int position;

    public VideoCompletionListener(VideoPlayerHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoPlayerHolder.onPlaybackCompleted(holder, position);
    }
}
