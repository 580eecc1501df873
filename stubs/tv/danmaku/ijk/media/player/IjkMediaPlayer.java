// Stand-in for ijkplayer (tv.danmaku.ijk.media.player) IjkMediaPlayer, written for this project from its callers.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Hands playback on to android.media.MediaPlayer. The prepared/completion listeners are read when
 * the event arrives (events come through the looper, after prepareAsync returns). reset() after
 * release() throws, as the library's does.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private MediaPlayer mediaPlayer;
    private boolean released;
    private boolean prepared;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    public IjkMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(IjkMediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Handled: no completion event after an error.
                return true;
            }
        });
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        prepared = false;
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        prepared = false;
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        if (released) {
            return;
        }
        try {
            mediaPlayer.start();
        } catch (IllegalStateException ignored) {
            // Like the native player: a call in the wrong state is ignored.
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (released) {
            return;
        }
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException ignored) {
            // Like the native player: a call in the wrong state is ignored.
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (released) {
            return;
        }
        try {
            mediaPlayer.seekTo((int) msec);
        } catch (IllegalStateException ignored) {
            // Like the native player: a call in the wrong state is ignored.
        }
    }

    @Override
    public long getDuration() {
        if (released || !prepared) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (released || !prepared) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        return !released && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void reset() {
        if (released) {
            throw new IllegalStateException("reset after release");
        }
        prepared = false;
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        prepared = false;
        mediaPlayer.release();
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }
}
