// Stand-in for ShareSDK (cn.sharesdk.framework) PlatformDb, written for this project from its callers.
package cn.sharesdk.framework;

import java.util.HashMap;

/** The signed-in user's data of a platform (empty before authorization). */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }
}
