// Stand-in for ShareSDK (cn.sharesdk.framework) PlatformActionListener, written for this project from its callers.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Result of a platform action (action = Platform.ACTION_*). */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
