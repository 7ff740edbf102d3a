/*
 * Stand-in for ijkplayer (tv.danmaku.ijk), which no registry serves: the player interface the
 * app's listeners are called with. See com.dou361.ijkplayer.widget.IjkVideoView.
 */
package tv.danmaku.ijk.media.player;

/**
 * Declares only two methods, where ijkplayer's IMediaPlayer also has start, pause, seekTo and
 * more.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void setLooping(boolean looping);

    void setVolume(float left, float right);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
