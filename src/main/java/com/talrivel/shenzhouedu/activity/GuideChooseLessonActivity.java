/*
 * Runs a two-step lesson chooser in one container. initView reads where the user came from
 * (TO_LOGIN_TYPE, -1 when absent) and adds the first step with LEARNING_FLAG set to REGISTER_FLAG.
 * A main-thread Message whose what is GUIDE_CHOOSE_EXAM_SUB carries the chosen subject list in
 * msg.obj; that list and the origin value become the second step's arguments, and the second step
 * replaces the first. The close button and the back key both call finshToWhere, whose action
 * depends on the origin value.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.fragment.GuideChooseLessonOne;
import com.talrivel.shenzhouedu.fragment.GuideChooseLessonTwo;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideChooseLessonActivity extends BaseActivity {

    @BindView(R.id.guide_choose_lesson_close)
    ImageView guideChooseLessonClose;
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    private Fragment guideChooseLessonFragmentOne;
    private Fragment guideChooseLessonFragmentTwo;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    private List<VocationalEntity.EntityBean.ChildSubjectListBean> childSubjectList;
    /**
     * Read once in initView; finshToWhere handles only 1 and 2, so any other value, including a
     * missing extra, makes closing do nothing there.
     */
    private int fromWhere;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected void initView() {
        super.initView(this, R.color.col_b5b5b5);
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        guideChooseLessonFragmentOne = new GuideChooseLessonOne();
        guideChooseLessonFragmentOne.setArguments(BundleFactory.builder().putData(Constant.LEARNING_FLAG, Constant.REGISTER_FLAG).end());
        guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
        // Only the first step is added here; the second waits until a subject list arrives.
        fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message msg) {
        if (msg.what == Constant.GUIDE_CHOOSE_EXAM_SUB) {
            // msg.obj must hold this list type; a different object type surfaces as a
            // ClassCastException when the list is used.
            childSubjectList = (List<VocationalEntity.EntityBean.ChildSubjectListBean>) msg.obj;
            // The list is cast to Serializable to go into the Bundle; a list implementation that
            // isn't Serializable throws ClassCastException here.
            Bundle bundle = BundleFactory.builder().putData(Constant.CHILD_SUB, (Serializable) childSubjectList)
                    .putData(Constant.TO_LOGIN_TYPE,fromWhere).end();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction = supportFragmentManager.beginTransaction();
            // replace removes the first step from the container, so nothing in this class brings
            // it back.
            fragmentTransaction.replace(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finshToWhere();
    }

    private void finshToWhere() {
        // Case 1 starts MainActivity without finishing this screen; case 2 posts a sticky Message
        // with what 27 and then finishes.
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                Message message=new Message();
                message.what= 27;
                // Posted sticky, so a subscriber that registers after this post still receives the
                // message.
                EventBus.getDefault().postSticky(message);
                this.finish();
                break;

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is still passed to super afterwards, so the default back handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

}
