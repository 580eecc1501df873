// Stand-in for ShareSDK (cn.sharesdk.framework) ShareSDK, written for this project from its callers.
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Platform registry: one instance per platform name ("QQ", "Wechat"); null for others. */
public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (QQ.NAME.equals(name)) {
                p = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else {
                return null;
            }
            platforms.put(name, p);
        }
        return p;
    }
}
