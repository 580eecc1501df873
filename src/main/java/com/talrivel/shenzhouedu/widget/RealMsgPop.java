/*
 * One-button notice on the shared confirm layout with a fixed explanation text. OK closes the
 * popup, and cancel is hidden.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 第一次进入真题列表时的说明
 */
public class RealMsgPop extends BasePopupWindow {

    public RealMsgPop(Context context) {
        super(context);
        ((TextView) findViewById(R.id.exam_pop_title)).setText(
                "真题测验为历年真题, 按真实考试限时作答, 时间到自动交卷。免费试卷可直接进入, 收费试卷购买后或开通会员后可进入。");
        TextView okView = (TextView) findViewById(R.id.exam_pop_ok);
        okView.setText("我知道了");
        // The anonymous handler only closes the popup; this class has no listener to report to.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Hiding cancel leaves OK as the only button this class wires up.
        findViewById(R.id.exam_pop_cancel).setVisibility(View.GONE);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_confirm);
    }
}
