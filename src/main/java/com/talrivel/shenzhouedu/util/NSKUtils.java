package com.talrivel.shenzhouedu.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talrivel.shenzhouedu.constant.Address;

import java.io.File;

/**
 * Turns the opaque play codes the server hands out ("96K" codes, {@code PlayInfoEntity.playUrl})
 * into addresses a player can open. A code that already is an address (has a scheme, or is an
 * absolute path) is used as it is; any other code names a media file of the app's server,
 * {@code Address.HOST + "media/" + code}. An empty code cannot be resolved and goes to the error
 * callback. Like the SDK it stands for, it answers asynchronously, always on the main thread, and
 * keeps one listener of each kind: a later request replaces the earlier listener.
 */
public class NSKUtils {

    private static NSKUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NskAudioResultUrlListener nskAudioResultUrlListener;
    private int audioRequestId;
    private NskStandardResultUrlListener nskStandardResultUrlListener;
    private NskLocalAudioResultUrlListener nskLocalAudioResultUrlListener;
    private NskLocalVideoResultUrlListener nskLocalVideoResultUrlListener;

    private NSKUtils() {
    }

    public static NSKUtils getInstance() {
        synchronized (NSKUtils.class) {
            if (instance == null) {
                instance = new NSKUtils();
            }
        }
        return instance;
    }

    /**
     * The playable address of a play code, or null when the code can't be resolved.
     */
    public static String resolve(String code) {
        if (code == null || TextUtils.isEmpty(code.trim())) {
            return null;
        }
        String c = code.trim();
        if (c.contains("://") || c.startsWith("/")) {
            return c;
        }
        return Address.HOST + "media/" + c;
    }

    /**
     * Resolves the code of an audio (or of a video played as audio).
     */
    public void setNskAudioResultUrlListener(NskAudioResultUrlListener listener, String code) {
        this.nskAudioResultUrlListener = listener;
        final int requestId = ++audioRequestId;
        final String url = resolve(code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nskAudioResultUrlListener == null || requestId != audioRequestId) {
                    return;
                }
                if (url == null) {
                    nskAudioResultUrlListener.nskAudioResultError();
                } else {
                    nskAudioResultUrlListener.nskAudioResultUrl(url);
                }
            }
        });
    }

    /**
     * Resolves the code of a video in standard definition.
     */
    public void setNskStandardResultUrlListener(NskStandardResultUrlListener listener, String code) {
        this.nskStandardResultUrlListener = listener;
        final String url = resolve(code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nskStandardResultUrlListener == null) {
                    return;
                }
                if (url == null) {
                    nskStandardResultUrlListener.nskStandardError("播放码为空");
                } else {
                    nskStandardResultUrlListener.nskStandardResultUrl(url);
                }
            }
        });
    }

    /**
     * A downloaded audio: answers its local path, or null when the file is missing (damaged
     * download).
     */
    public void setNskLocalAudioResultUrlListener(NskLocalAudioResultUrlListener listener, String localUrl) {
        this.nskLocalAudioResultUrlListener = listener;
        final String path = (!TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) ? localUrl : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nskLocalAudioResultUrlListener != null) {
                    nskLocalAudioResultUrlListener.nskLocalAudioResultUrl(path);
                }
            }
        });
    }

    /**
     * A downloaded video: answers the local address to play.
     */
    public void setNskLocalVideoResultUrlListener(NskLocalVideoResultUrlListener listener, String videoCode) {
        this.nskLocalVideoResultUrlListener = listener;
        final String url = resolve(videoCode);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nskLocalVideoResultUrlListener != null) {
                    nskLocalVideoResultUrlListener.nskLocalVideoResultUrl(url);
                }
            }
        });
    }

    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String url);

        void nskAudioResultError();
    }

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);

        void nskStandardError(String msg);
    }

    public interface NskLocalAudioResultUrlListener {
        void nskLocalAudioResultUrl(String url);
    }

    public interface NskLocalVideoResultUrlListener {
        void nskLocalVideoResultUrl(String localUrl);
    }
}
