/*
 * Runs a three-step password reset screen by stacking three fragments in one container and
 * choosing which one is visible when an EventBus Message arrives. initView registers the activity
 * on the default EventBus, creates the three steps, adds any not yet added and commits one
 * transaction that shows only the first. changeFragment runs on the main thread and shows the step
 * whose constant matches msg.what while hiding the other two; any other what value changes
 * nothing. unRegisterSomething removes the EventBus registration, and the title's back arrow just
 * finishes the activity.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.fragment.ForgetPwdFragmentOne;
import com.talrivel.shenzhouedu.fragment.ForgetPwdFragmentThree;
import com.talrivel.shenzhouedu.fragment.ForgetPwdFragmentTwo;
import com.talrivel.shenzhouedu.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.forget_pwd_title_back)
    ImageView forgetPwdTitleBack;
    @BindView(R.id.forget_pwd_fragment)
    FrameLayout forgetPwdFragment;
    private FragmentManager supportFragmentManager;
    /**
     * Reassigned for every switch, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private Fragment forgetPwdFragmentOne;
    private Fragment forgetPwdFragmentTwo;
    private Fragment forgetPwdFragmentThree;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // The null checks keep the same step instances if initView runs again on this activity,
        // instead of building new ones.
        if (forgetPwdFragmentOne == null) {
            forgetPwdFragmentOne = new ForgetPwdFragmentOne();
        }
        if (forgetPwdFragmentTwo == null) {
            forgetPwdFragmentTwo = new ForgetPwdFragmentTwo();
        }
        if (forgetPwdFragmentThree == null) {
            forgetPwdFragmentThree = new ForgetPwdFragmentThree();
        }
        // FragmentManager rejects adding a fragment instance that is already added, so each step
        // is added only while it is detached.
        if (!forgetPwdFragmentOne.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentOne);
        }
        if (!forgetPwdFragmentTwo.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentTwo);
        }
        if (!forgetPwdFragmentThree.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentThree);
        }
        // All steps stay added and are only hidden, so a step keeps its view and typed input when
        // the user moves back to it.
        fragmentTransaction.hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).show(forgetPwdFragmentOne).commit();

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Forwards the persistable variant to the one-argument override, so the fragment-state
        // removal below runs on both paths.
        onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The three steps are left out of the saved state, so a recreated screen holds only the
        // three that initView adds, with no restored copies stacked under them. A screen that is
        // only stopped keeps its steps and their input.
        outState.remove("android:support:fragments");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message msg) {
        // Example: a message whose what equals Constant.FORGETPWD_FRAGMENT_TWO shows step two and
        // hides steps one and three.
        if (msg.what == Constant.FORGETPWD_FRAGMENT_ONE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentOne).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).commit();
        } else if (msg.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).hide(forgetPwdFragmentThree).commit();
        } else if (msg.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentThree).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).commit();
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


    @OnClick(R.id.forget_pwd_title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressedEvent() {

    }

    @Override
    public void unRegisterSomething() {
        // Checked before unregistering, matching the guarded register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
