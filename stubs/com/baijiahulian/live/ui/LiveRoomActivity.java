// Stand-in for the Baijiayun live SDK (com.baijiahulian.live.ui) room screen, written for this project from its callers.
package com.baijiahulian.live.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The live room: a plain screen showing the room code and user name, with a leave button. */
public class LiveRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView info = new TextView(this);
        info.setTextColor(Color.WHITE);
        info.setGravity(Gravity.CENTER);
        info.setText("直播间 " + getIntent().getStringExtra(LiveSDKWithUI.EXTRA_ROOM_CODE)
                + "\n" + getIntent().getStringExtra(LiveSDKWithUI.EXTRA_USER_NAME));
        root.addView(info);
        Button leave = new Button(this);
        leave.setText("退出直播间");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(leave);
        setContentView(root);
    }
}
