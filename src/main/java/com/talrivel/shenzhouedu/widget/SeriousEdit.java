/*
 * An EditText subclass that adds no behaviour: its three constructors pass straight through so it
 * can be built in code, from layout attributes, or with a default style.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 评论输入框: the text field of the comment dialogs (course_commit_layout).
 */
public class SeriousEdit extends EditText {

    public SeriousEdit(Context context) {
        super(context);
    }

    public SeriousEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriousEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
