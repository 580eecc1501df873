/*
 * Shows a static screen after an exam is handed in and closes the exam screen through AppManager
 * during data setup. It finishes itself when either of its two buttons is tapped. It loads
 * nothing, so the data, adapter and reload callbacks are empty.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.view.View;

import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.AppManager;
import com.talrivel.shenzhouedu.base.BaseActivity;

/**
 * @describe: 交卷成功, 试卷没有可立即出的报告, 也不需要自评, 等待后台老师批阅
 */
public class BackstageReviewActivity extends BaseActivity {

    @Override
    protected View injectTarget() {
        // Returns null, so this screen supplies no container for a state view.
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_backstage_review;
    }

    /**
     * 答题页面已交卷, 关闭它, 返回时不再回到试卷
     */
    @Override
    protected void initData() {
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
    }

    @Override
    protected void reloadActivity() {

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

    @OnClick({R.id.backstage_review_back, R.id.backstage_review_ok})
    public void onViewClicked(View view) {
        // Back and OK both end the screen, so the view id isn't checked.
        finish();
    }
}
