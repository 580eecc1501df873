/*
 * Lists the courses inside a purchased package and activates the ones the user checks. The
 * presenter is created in getPresenter and attached in initView. initData and reloadActivity both
 * request the list using the course id from the intent (0 if missing) and the order number.
 * showDataSuccess records courseBuyId and refills the shared list in place. The activate button
 * joins the checked course ids into one string and sends it with courseBuyId. On success the
 * screen toasts the message and closes.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ActivationListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.ActivationCourseContract;
import com.talrivel.shenzhouedu.entity.ActivationEntity;
import com.talrivel.shenzhouedu.presenter.ActivationCoursePresenter;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ActivationCourseActivity extends BaseActivity<ActivationCoursePresenter, ActivationEntity> implements ActivationCourseContract.View {

    @BindView(R.id.activation_recyclerView)
    RecyclerView activationListView;
    @BindView(R.id.register_title_back)
    ImageView titleBack;
    @BindView(R.id.activation)
    TextView activation;
    @BindView(R.id.course_name)
    TextView courseName;
    private ActivationListAdapter activationListAdapter;
    /**
     * The adapter is built on this exact instance, so updates must change its contents rather than
     * assign a new list.
     */
    private List<ActivationEntity.EntityBean.PackageCourseMapListBean> activationList = new ArrayList<>();
    private ActivationCoursePresenter activationCoursePresenter;
    /**
     * Stays 0 until the first successful load, so activating before that sends "0".
     */
    private int courseBuyId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activation_layout);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the initial request with the same intent values.
        activationCoursePresenter.getActivationList(String.valueOf(getIntent().getIntExtra(Constant.COURSEID, 0)),
                getIntent().getStringExtra(Constant.ORDER_NUM));
    }

    @Override
    public ActivationCoursePresenter getPresenter() {
        // Assigns the field that initView, initData and reloadActivity use, so it must have run
        // before any of them.
        activationCoursePresenter = new ActivationCoursePresenter(this);
        return activationCoursePresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        activationCoursePresenter.attachView(this, this);
        activationListAdapter = new ActivationListAdapter(R.layout.item_activation_list, activationList);
        activationListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        activationListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activationListView.setAdapter(activationListAdapter);
        titleBack.setOnClickListener(view -> ActivationCourseActivity.this.finish());
        // Example: if rows with course ids 12 and 15 are checked, the presenter receives "12,15,"
        // with the trailing comma kept.
        activation.setOnClickListener(view -> {
            StringBuilder stringBuilder = new StringBuilder();
            // Tracks whether anything is checked, so an empty selection shows a toast instead of
            // calling the presenter.
            boolean isCheck = false;
            for (int i = 0, size = activationList.size(); i < size; i++) {
                if (activationList.get(i).isCheck()) {
                    isCheck = true;
                    stringBuilder.append(activationList.get(i).getCourseId()).append(",");
                }
            }
            if (isCheck) activationCoursePresenter.activationComb(String.valueOf(stringBuilder), String.valueOf(courseBuyId));
            else showShortToast("请选择需要激活套餐");
        });
        // A missing name extra is concatenated as the text "null" after the prefix.
        courseName.setText("[套餐]" + getIntent().getStringExtra(Constant.COURSE_NAME));
    }

    @Override
    protected void initData() {
        Log.i("zq", "激活套餐列表courseId : " + getIntent().getIntExtra(Constant.COURSEID, 0));
        activationCoursePresenter.getActivationList(String.valueOf(getIntent().getIntExtra(Constant.COURSEID, 0)),
                getIntent().getStringExtra(Constant.ORDER_NUM));
    }

    @Override
    public void showDataSuccess(ActivationEntity activationEntity) {
        courseBuyId = activationEntity.getEntity().getCourseBuyId();
        // Replaces the items shown, so a reload does not duplicate them.
        activationList.clear();
        activationList.addAll(activationEntity.getEntity().getPackageCourseMapList());
        activationListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String error) {
        // Only a toast is shown; the list keeps whatever it displayed before.
        showShortToast(error);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_course;
    }

    @Override
    public void onActivationSuccess(String msg) {
        showShortToast(msg);
        // Closes the screen once the server confirms, so the user returns to the previous screen.
        finish();
    }

}
