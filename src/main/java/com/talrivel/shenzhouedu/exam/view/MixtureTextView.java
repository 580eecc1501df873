/*
 * Lays its inflated children (such as a type icon) in a horizontal, vertically centred row and
 * appends one TextView after them. That TextView takes the remaining width, and setText and
 * getText reach only it.
 */
package com.talrivel.shenzhouedu.exam.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图文混排: 布局中的子 View(如类型图标)在前, 文字接在其后显示
 */
public class MixtureTextView extends LinearLayout {

    /**
     * Created in code, not inflated, so it is attached either after inflation or by the first
     * setText.
     */
    private final TextView textView;

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixtureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#2f2f2f"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, 0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after super, so it comes after every inflated child; width 0 with weight 1 lets it
        // fill whatever width those children leave.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setText(String text) {
        // A view built in code gets no onFinishInflate, so the text view is attached here on first
        // use; the parent check keeps it from being added twice.
        if (textView.getParent() == null) {
            addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
