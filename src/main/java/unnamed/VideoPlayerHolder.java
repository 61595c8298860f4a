package unnamed;

import android.media.MediaPlayer;

/**
 * A list item's video player: its player, its state, its progress and the item that finished.
 */
public class VideoPlayerHolder {
    public MediaPlayer player;
    public int playerState;
    public int progress;
    public int completedPosition = -1;

    public static MediaPlayer getPlayer(VideoPlayerHolder holder) {
        return holder.player;
    }

    public static int getPlayerState(VideoPlayerHolder holder) {
        return holder.playerState;
    }

    public static void onPlaybackCompleted(VideoPlayerHolder holder, int position) {
        holder.completedPosition = position;
    }

    public void updateProgress(int progress, boolean fromPlayer, int playerState) {
        this.progress = progress;
        this.playerState = playerState;
    }
}
