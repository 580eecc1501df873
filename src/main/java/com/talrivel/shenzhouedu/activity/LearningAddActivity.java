/*
 * Hosts one of two chooser fragments, picked by the LEARNING_FLAG int in the starting intent.
 * LEARNING_SUB adds GuideChooseLessonOne; LEARNING_SUB_CHILD adds GuideChooseLessonTwo and also
 * passes along the SUBJECT_IDS string from the intent. Both fragments get the flag in their
 * arguments. Any other flag, including the default 0 when none is sent, adds no fragment, so the
 * container stays empty. The close button just finishes the activity.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.fragment.GuideChooseLessonOne;
import com.talrivel.shenzhouedu.fragment.GuideChooseLessonTwo;
import com.talrivel.shenzhouedu.util.Constant;

/**
 * Description: 新增学习专业,科目
 */
public class LearningAddActivity extends BaseActivity {

    private GuideChooseLessonOne guideChooseLessonFragmentOne;
    private GuideChooseLessonTwo guideChooseLessonFragmentTwo;

    /**
     * Kept as fields but used only inside initData.
     */
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int learningFlag;
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;


    @Override
    protected View injectTarget() {
        // Returns null rather than a view, unlike LearningActivity.
        return null;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
        // 0 is the fallback when the caller sends no flag, and it selects neither fragment below.
        learningFlag = getIntent().getIntExtra(Constant.LEARNING_FLAG, 0);

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.LEARNING_FLAG, learningFlag);


        if (learningFlag == Constant.LEARNING_SUB) {
            guideChooseLessonFragmentOne = new GuideChooseLessonOne();
            guideChooseLessonFragmentOne.setArguments(bundle);
            // The transaction is committed only inside a matched branch; an unknown flag leaves it
            // begun and uncommitted.
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
        } else if (learningFlag == Constant.LEARNING_SUB_CHILD) {
            // The comma-terminated major ids from LearningActivity, passed on unchanged to the
            // second fragment.
            String extra = getIntent().getStringExtra(Constant.SUBJECT_IDS);

            bundle.putString(Constant.SUBJECT_IDS,extra);
            guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }

    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_add;
    }

    @Override
    protected void reloadActivity() {
    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finish();
    }
}
