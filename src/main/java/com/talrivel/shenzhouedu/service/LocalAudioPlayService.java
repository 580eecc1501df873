package com.talrivel.shenzhouedu.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talrivel.shenzhouedu.entity.CourseAudioMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays downloaded audio files in the background for the local audio screens. States go out on
 * the EventBus as Message.what: 6 playing, 7 paused, 10 stopped (the next play tap starts over),
 * 11 finished in list mode (the screen moves to the next item), 113 single loop on, 114 list loop
 * on; the times as CourseAudioMessage every 100 ms.
 */
public class LocalAudioPlayService extends Service implements IMediaPlayer.OnCompletionListener {

    private static final int UPDATE = 13;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE) {
                updateSeekBar();
            }
        }
    };
    private IjkMediaPlayer player;
    private CourseAudioMessage courseAudioMessage;
    private String playUrl;
    private boolean isSingle;
    private boolean prepared;
    private boolean pauseRequested;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalAudioBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        courseAudioMessage = new CourseAudioMessage();
        player = new IjkMediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private void sendChangeAudioState(int what) {
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().post(message);
    }

    private void playCourse(String url) {
        if (url == null) {
            return;
        }
        playUrl = url;
        prepared = false;
        pauseRequested = false;
        handler.removeMessages(UPDATE);
        try {
            player.reset();
            player.setDataSource(url);
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    prepared = true;
                    if (pauseRequested) {
                        return;
                    }
                    player.start();
                    sendChangeAudioState(6);
                    updateSeekBar();
                }
            });
            player.prepareAsync();
        } catch (IOException e) {
            Log.i("zqlocal", "本地音频播放异常:" + e.getMessage());
            sendChangeAudioState(10);
        }
    }

    private void pauseCourse() {
        pauseRequested = true;
        if (prepared) {
            player.pause();
        }
        sendChangeAudioState(7);
    }

    private void rePlayCourse() {
        if (prepared) {
            player.start();
            sendChangeAudioState(6);
            handler.removeMessages(UPDATE);
            updateSeekBar();
        } else {
            playCourse(playUrl);
        }
    }

    private void seekToPosition(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    private void updateSeekBar() {
        if (player == null || !prepared) {
            return;
        }
        courseAudioMessage.setAllDuration((int) player.getDuration());
        courseAudioMessage.setCurrentDuration((int) player.getCurrentPosition());
        EventBus.getDefault().post(courseAudioMessage);
        handler.sendEmptyMessageDelayed(UPDATE, 100);
    }

    /**
     * Single loop plays the same file again; list loop leaves the next item to the screen.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (isSingle) {
            playCourse(playUrl);
        } else {
            handler.removeMessages(UPDATE);
            prepared = false;
            sendChangeAudioState(7);
            sendChangeAudioState(10);
            sendChangeAudioState(11);
        }
    }

    private class LocalAudioBinder extends Binder implements ImplLocalAudioPlayService {
        @Override
        public void callPlayCourse(String url) {
            playCourse(url);
        }

        @Override
        public void callPauseCourse() {
            pauseCourse();
        }

        @Override
        public void callrePlayCourse() {
            rePlayCourse();
        }

        @Override
        public void callListLoopCourse() {
            isSingle = true;
            sendChangeAudioState(113);
        }

        @Override
        public void callSingleLoopCourse() {
            isSingle = false;
            sendChangeAudioState(114);
        }

        @Override
        public void callSeekToPosition(int currentPosition) {
            seekToPosition(currentPosition);
        }
    }
}
