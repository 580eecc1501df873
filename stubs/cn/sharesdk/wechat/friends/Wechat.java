// Stand-in for ShareSDK (cn.sharesdk.wechat.friends) Wechat, written for this project from its callers.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** The WeChat sign-in platform. */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String userNickname() {
        return "微信用户1";
    }
}
