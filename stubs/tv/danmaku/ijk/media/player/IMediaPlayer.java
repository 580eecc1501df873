// Stand-in for ijkplayer (tv.danmaku.ijk.media.player) IMediaPlayer, written for this project from its callers.
package tv.danmaku.ijk.media.player;

import java.io.IOException;

/** A media player and its event listeners. */
public interface IMediaPlayer {
    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void seekTo(long msec) throws IllegalStateException;

    long getDuration();

    long getCurrentPosition();

    void reset();

    void release();

    void setAudioStreamType(int streamtype);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
