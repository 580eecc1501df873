/*
 * Popup for activating a card. The constructor looks up the two input fields in the layout from
 * onCreatePopupView and sends both buttons to onClick. Confirm passes the trimmed number and
 * password to the listener and clears the fields. Every click, confirm or cancel, then closes the
 * popup.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 激活礼卡弹窗: the user types the card number and password. The values are checked by the
 * presenter; the popup closes itself once they are handed over.
 */
public class ActivationCardPop extends BasePopupWindow implements View.OnClickListener {

    private OnActivationClickListener onActivationClickListener;
    private EditText cardNo;
    private EditText cardPass;

    public ActivationCardPop(Context context) {
        // The base constructor has already inflated the layout from onCreatePopupView, so the
        // fields can be looked up right after it.
        super(context);
        cardNo = (EditText) findViewById(R.id.activation_card_no);
        cardPass = (EditText) findViewById(R.id.activation_card_pwd);
        findViewById(R.id.activation_card_sure).setOnClickListener(this);
        findViewById(R.id.activation_card_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_activation_card);
    }

    public void setOnActivationClickListener(OnActivationClickListener listener) {
        this.onActivationClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap on confirm only closes the popup, and the typed values stay in
        // the fields.
        if (v.getId() == R.id.activation_card_sure && onActivationClickListener != null) {
            String no = cardNo.getText().toString().trim();
            String pass = cardPass.getText().toString().trim();
            onActivationClickListener.onActivationClick(no, pass);
            // The fields are cleared after the values are handed over, so the popup opens empty
            // the next time it is shown.
            cardNo.setText("");
            cardPass.setText("");
        }
        dismiss();
    }

    public interface OnActivationClickListener {
        void onActivationClick(String cardNo, String cardPass);
    }
}
