// Stand-in for ShareSDK (cn.sharesdk.tencent.qq) QQ, written for this project from its callers.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** The QQ sign-in platform. */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String userNickname() {
        return "QQ用户1";
    }
}
