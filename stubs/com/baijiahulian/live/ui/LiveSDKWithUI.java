// Stand-in for the Baijiayun live SDK (com.baijiahulian.live.ui) LiveSDKWithUI, written for this project from its callers.
package com.baijiahulian.live.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Entry to a live room. Entering a room starts the plain {@link LiveRoomActivity} with the
 * room code and user name; an empty code or name is reported through the listener's onError.
 */
public class LiveSDKWithUI {

    public static final String EXTRA_ROOM_CODE = "live_room_code";
    public static final String EXTRA_USER_NAME = "live_user_name";

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String code, String name, LiveSDKEnterRoomListener listener) {
        if (TextUtils.isEmpty(code)) {
            if (listener != null) {
                listener.onError("参加码为空");
            }
            return;
        }
        if (TextUtils.isEmpty(name)) {
            if (listener != null) {
                listener.onError("名字为空");
            }
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_CODE, code);
        intent.putExtra(EXTRA_USER_NAME, name);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
