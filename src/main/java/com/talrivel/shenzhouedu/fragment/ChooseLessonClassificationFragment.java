/*
 * Shows the vocational classification list. initData requests the data through the presenter, or
 * shows the network error view when offline, and showDataSuccess both posts the returned entity
 * list on the default EventBus and binds it to the RecyclerView. The presenter field is filled by
 * getPresenter and used by initData and doRetry, so getPresenter has to run before either of them.
 * getInstance hands out one shared instance, and onDestroy releases it.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ChooseLessonClassificationAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.CLClassificationFragmentContract;
import com.talrivel.shenzhouedu.entity.AllSubjectEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.presenter.CLClassificationFragmentPresenter;
import com.talrivel.shenzhouedu.util.NetWorkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类fragment
 */
public class ChooseLessonClassificationFragment extends BaseFragment<CLClassificationFragmentPresenter, VocationalEntity>
        implements CLClassificationFragmentContract.View, BaseQuickAdapter.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /**
     * Holds the one instance handed out by getInstance. It is cleared when that instance is destroyed.
     */
    private static ChooseLessonClassificationFragment classificationFragment;
    /**
     * Set only in getPresenter; initData and doRetry dereference it, so both throw a
     * NullPointerException if getPresenter has not run yet.
     */
    private CLClassificationFragmentPresenter clClassificationFragmentPresenter;
    @BindView(R.id.chooselesson_classification_recyclerView)
    RecyclerView chooselessonClassificationRecyclerView;
    private ChooseLessonClassificationAdapter classificationAdapter;
    /**
     * Built once in initView and attached to the RecyclerView again on every successful load.
     */
    private LinearLayoutManager manager;
    private List<MultiItemEntity> vocationList;
    /**
     * One Message object, created in initData with what set to 22; each successful load overwrites
     * its obj and posts this same object again rather than a fresh one.
     */
    private Message message;

    @Override
    protected void doRetry() {
        // Requests again without the connectivity check that initData makes.
        clClassificationFragmentPresenter.getVocationData();
    }

    public static ChooseLessonClassificationFragment getInstance() {
        // The class lock makes the null check and the creation atomic, so concurrent callers get
        // the same object; the return reads the field outside the lock.
        synchronized (ChooseLessonClassificationFragment.class) {
            if (classificationFragment == null) {
                classificationFragment = new ChooseLessonClassificationFragment();
            }
        }
        return classificationFragment;
    }

    @Override
    public CLClassificationFragmentPresenter getPresenter() {
        clClassificationFragmentPresenter = new CLClassificationFragmentPresenter(getActivity());
        return clClassificationFragmentPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_classification;
    }

    @Override
    protected int injectTarget() {
        return R.id.classification_stateView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar color is reapplied whenever this fragment
        // returns to the foreground.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.col_b5b5b5));
    }


    @Override
    protected void initView() {
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must exist before any request is sent, because showDataSuccess writes into it.
        message = new Message();
        message.what = 22;
        clClassificationFragmentPresenter.attachView(this, getActivity());
        // If NetWorkUtils.isNetworkConnected returns false, no request is made and the error view is
        // shown. doRetry sends the request later.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            showNetErrorView();
        } else {
            clClassificationFragmentPresenter.getVocationData();
        }
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only while it still points at this object, so destroying a stale
        // instance does not drop a newer one that getInstance has already handed out.
        synchronized (ChooseLessonClassificationFragment.class) {
            if (classificationFragment == this) {
                classificationFragment = null;
            }
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void showDataSuccess(final VocationalEntity data) {
        // Subscribers receive the entity list before it is bound to the list here.
        message.obj = data.getEntity();
        EventBus.getDefault().post(message);
        showContentView();
        // A new adapter is created on each success, so a repeated load replaces the rows shown
        // instead of appending to them.
        classificationAdapter = new ChooseLessonClassificationAdapter(R.layout.item_chooselesson_classification_vocational, data.getEntity());
        chooselessonClassificationRecyclerView.setAdapter(classificationAdapter);
        chooselessonClassificationRecyclerView.setLayoutManager(manager);
        classificationAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void showAllData(AllSubjectEntity allSubjectEntity) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks unhandled, so ExpandableListView goes on with its
        // default handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks every group click as handled, so ExpandableListView does not expand
        // or collapse the group itself.
        return true;
    }
}
