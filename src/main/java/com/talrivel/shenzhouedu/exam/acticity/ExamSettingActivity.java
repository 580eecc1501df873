/*
 * Shows an answer-display setting as a checkbox and hands it back to the caller as a result when
 * the screen is left. initData reads the EXAM_SHOW_ANSWER extra and sets the box to its inverse,
 * so a checked box means answers are hidden. Both the back button and the back event exit through
 * finishBack. finishBack reads the box again, inverts it back, and returns it under the same key
 * with result code 802.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.util.Constant;

/**
 * 答题设置
 */

public class ExamSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.exam_setting_back)
    ImageView examSettingBack;
    @BindView(R.id.exam_set_answerbox)
    CheckBox examSetAnswerbox;
    /**
     * onCheckedChanged updates this flag, but finishBack recomputes it from the checkbox before
     * sending, so the returned value always matches the box.
     */
    private boolean isShowAnswer = false;
    private int RESULTCODE = 802;


    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(ExamSettingActivity.this, getResources().getColor(R.color.col_b5b5b5));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_setting;
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra counts as false, so by default the box starts checked.
        if (intent.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false)) {
            examSetAnswerbox.setChecked(false);
        } else {
            examSetAnswerbox.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so setting the starting state
        // does not trigger onCheckedChanged.
        examSetAnswerbox.setOnCheckedChangeListener(this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick(R.id.exam_setting_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_setting_back:
                finishBack();
                break;
        }
    }

    private void finishBack() {
        Intent intent = new Intent();
        // Example: the caller passes true, so the box starts unchecked. If the user leaves it
        // unchanged, true is sent back. If the user checks it, false is sent.
        if (!examSetAnswerbox.isChecked()) {
            isShowAnswer = true;
        } else {
            isShowAnswer = false;
        }
        intent.putExtra(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
        setResult(RESULTCODE, intent);
        finish();
    }

    /**
     * The system back path uses the same exit, so the caller receives the setting whichever way
     * the screen is closed.
     */
    @Override
    public void onBackPressedEvent() {
        finishBack();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            isShowAnswer = true;
        } else {
            isShowAnswer = false;
        }

    }
}
