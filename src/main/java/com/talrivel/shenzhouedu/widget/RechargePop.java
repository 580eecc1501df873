/*
 * onClick maps the tapped view id to a price: four fixed buttons give 50, 100, 200 or 500, and the
 * custom confirm button reads the text field. Cancel closes the popup. Every other tap sends a
 * double to the listener and leaves the popup open.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 充值金额选择弹窗: a few fixed amounts plus a custom amount. The chosen amount is handed to the
 * listener; the caller decides whether to accept it and closes the popup.
 */
public class RechargePop extends BasePopupWindow implements View.OnClickListener {

    private OnRechargeItemClickLister onRechargeItemClickLister;
    /**
     * Read only when the custom confirm button is tapped.
     */
    private EditText customPrice;

    public RechargePop(Context context) {
        super(context);
        customPrice = (EditText) findViewById(R.id.recharge_custom_price);
        findViewById(R.id.recharge_price_50).setOnClickListener(this);
        findViewById(R.id.recharge_price_100).setOnClickListener(this);
        findViewById(R.id.recharge_price_200).setOnClickListener(this);
        findViewById(R.id.recharge_price_500).setOnClickListener(this);
        findViewById(R.id.recharge_custom_sure).setOnClickListener(this);
        findViewById(R.id.recharge_pop_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_recharge);
    }

    public void setOnRechargeItemClickLister(OnRechargeItemClickLister listener) {
        this.onRechargeItemClickLister = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel returns early, so no price reaches the listener.
        if (id == R.id.recharge_pop_cancel) {
            dismiss();
            return;
        }
        // Every branch below assigns price, so it is always set before the listener call.
        double price;
        if (id == R.id.recharge_price_50) {
            price = 50;
        } else if (id == R.id.recharge_price_100) {
            price = 100;
        } else if (id == R.id.recharge_price_200) {
            price = 200;
        } else if (id == R.id.recharge_price_500) {
            // The else branch covers recharge_custom_sure, the only other view given this handler.
            price = 500;
        } else {
            // 自定义金额: empty or unreadable input is passed on as 0
            String text = customPrice.getText().toString().trim();
            try {
                // trim removes surrounding spaces first, so " 80.5 " gives 80.5; parseDouble also
                // accepts forms such as "1e2", giving 100, and a value such as "-10" is passed on
                // unchanged.
                price = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                price = 0;
            }
        }
        // No dismiss here; with no listener the tap has no visible effect.
        if (onRechargeItemClickLister != null) {
            onRechargeItemClickLister.onRechargeItemClick(price);
        }
    }

    public interface OnRechargeItemClickLister {
        void onRechargeItemClick(double price);
    }
}
