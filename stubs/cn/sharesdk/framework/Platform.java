// Stand-in for ShareSDK (cn.sharesdk.framework) Platform, written for this project from its callers.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in platform. No real platform can be reached here: the client counts as installed, and
 * authorize() signs in a user made up for the platform, the same one every time (user id
 * "&lt;NAME&gt;-openid-1", a nickname, an icon URL, plus "openid" / "unionid" / "token" in the db),
 * reported on the main thread through the listener's onComplete.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    /** The platform name (QQ.NAME, Wechat.NAME). */
    public abstract String getName();

    /** Nickname of the made-up user. */
    protected abstract String userNickname();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** false = web authorization instead of the client app. */
    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    /** Whether the platform's client app is available (always, in this stand-in). */
    public boolean isClientValid() {
        return true;
    }

    /** Signs in the made-up user and reports onComplete(this, ACTION_AUTHORIZING, user info). */
    public void authorize() {
        final String name = getName();
        final String openId = name + "-openid-1";
        db.put("userID", openId);
        db.put("openid", openId);
        db.put("unionid", name + "-unionid-1");
        db.put("nickname", userNickname());
        db.put("icon", "http://sharesdk.stub/" + name + "/avatar-1.png");
        db.put("token", name + "-token-1");
        final HashMap<String, Object> res = new HashMap<>();
        res.put("openid", openId);
        res.put("unionid", db.get("unionid"));
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_AUTHORIZING, res);
                }
            }
        });
    }
}
