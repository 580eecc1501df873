/*
 * Shows one of two selectable lists, chosen by the LEARNING_FLAG argument. With LEARNING_SUB it
 * shows the full subject list, whose save button returns the chosen subject id to the calling
 * activity. Otherwise it shows the vocational list, whose next button posts the chosen entry's
 * child subjects on EventBus. initData picks the adapter and the request, the presenter answers
 * through showAllData or showDataSuccess, and onViewClicked maps the adapter's selected position
 * back into the matching data list; every branch reads getArguments(), so the fragment needs
 * arguments that carry the flag.
 */
package com.talrivel.shenzhouedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.GuideChooseLessonOneAdapter;
import com.talrivel.shenzhouedu.adapter.LearningSubAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.CLClassificationFragmentContract;
import com.talrivel.shenzhouedu.entity.AllSubjectEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.presenter.CLClassificationFragmentPresenter;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 引导页的选择专业页面
 */
public class GuideChooseLessonOne extends BaseFragment<CLClassificationFragmentPresenter, VocationalEntity> implements CLClassificationFragmentContract.View {

    /**
     * Created by getPresenter; initData and doRetry both use it.
     */
    private CLClassificationFragmentPresenter clClassificationFragmentPresenter;
    private List<VocationalEntity.EntityBean> mDataList;
    private ArrayList<AllSubjectEntity.EntityBean> mSubDataList;
    /**
     * Last vocational result; while it is non-null, initData shows the cached mDataList without
     * sending a new request.
     */
    private List<VocationalEntity.EntityBean> entity;

    private LearningSubAdapter learningSubAdapter;
    private GuideChooseLessonOneAdapter guideChooseLessonOneAdapter;

    /**
     * Created fresh in each initData and reused for every post from onViewClicked until the next
     * initData.
     */
    private Message message;
    /**
     * Result code passed to setResult together with the chosen subject id.
     */
    private int RESULTCODE = 69;

    @BindView(R.id.guide_choose_lesson_one_recyclerView)
    RecyclerView guideChooseLessonOneRecyclerView;

    @BindView(R.id.guide_next)
    TextView guideNext;


    public static GuideChooseLessonOne getInstance(){
        return new GuideChooseLessonOne();
    }
    @Override
    protected void doRetry() {
        // Retries the same request that initData sends for the current mode.
        if (getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB) {
            clClassificationFragmentPresenter.querySubjectList();
        } else {
            clClassificationFragmentPresenter.getVocationData();
        }
    }

    @Override
    public CLClassificationFragmentPresenter getPresenter() {
        clClassificationFragmentPresenter = new CLClassificationFragmentPresenter(getActivity());
        return clClassificationFragmentPresenter;
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_one;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_one_stateView;
    }

    @Override
    protected void initView() {
        guideChooseLessonOneRecyclerView.setHasFixedSize(true);
        guideChooseLessonOneRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData(Bundle bundle) {

        message = new Message();
        clClassificationFragmentPresenter.attachView(this, getActivity());
        if (getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB) {
            guideNext.setText("保存");
            if (mSubDataList == null) {
                mSubDataList = new ArrayList<>();
            }
            learningSubAdapter = new LearningSubAdapter(getContext());
            guideChooseLessonOneRecyclerView.setAdapter(learningSubAdapter);
            clClassificationFragmentPresenter.querySubjectList();
        }else{
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            // The vocational branch switches to the content view at once instead of waiting for
            // data.
            showContentView();
            guideChooseLessonOneAdapter = new GuideChooseLessonOneAdapter(getContext());
            guideChooseLessonOneRecyclerView.setAdapter(guideChooseLessonOneAdapter);
            // entity is only set by showDataSuccess, so a rebuilt view reuses the earlier result.
            if (entity == null) {
                clClassificationFragmentPresenter.getVocationData();
            }else{
                guideChooseLessonOneAdapter.setDataSource(mDataList);
                guideChooseLessonOneAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showDataSuccess(VocationalEntity vocationalEntity) {
        // Example: an empty list receiving [A, B] does not contain them all, so they are appended.
        // The same [A, B] arriving again is fully contained, so the list is cleared and refilled
        // without duplicates. An empty result counts as contained and leaves the list empty.
        entity = vocationalEntity.getEntity();
        if (!mDataList.containsAll(entity)) {
            mDataList.addAll(entity);
            guideChooseLessonOneAdapter.setDataSource(mDataList);
            guideChooseLessonOneAdapter.notifyDataSetChanged();
        }else{
            mDataList.clear();
            mDataList.addAll(entity);
            guideChooseLessonOneAdapter.setDataSource(mDataList);
            guideChooseLessonOneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyResult() {

    }

    /**
     * 保存进行二级 三级页面联动 选择
     */
    @OnClick(R.id.guide_next)
    public void onViewClicked() {
        if (getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB) {
            // Positions line up with mSubDataList because showAllData gives the adapter that same
            // list; -1 means nothing was picked, which shows a toast instead.
            int selectedPos = learningSubAdapter.getSelectedPos();
            if (selectedPos != -1) {
                Intent intent = new Intent();
                intent.putExtra(Constant.SUBJECT_ID, mSubDataList.get(selectedPos).getId());
                // The activity closes right after, so the chosen id reaches its caller through the
                // result.
                getActivity().setResult(RESULTCODE, intent);
                getActivity().finish();
            } else {
                showShortToast("您还没有选择喜欢的专业!");
            }
        } else {
            int selectedPos = guideChooseLessonOneAdapter.getSelectedPos();
            if (selectedPos != -1) {
                // Subscribers can tell this post apart by what, and they find the selected entry's
                // child subjects in obj.
                message.what = Constant.GUIDE_CHOOSE_EXAM_SUB;
              message.obj= mDataList.get(selectedPos).getChildSubjectList();
                EventBus.getDefault().post(message);
            } else {
                showShortToast("您还没有选择喜欢的专业!");
            }
        }
    }

    @Override
    public void showAllData(AllSubjectEntity asb) {
        // Uses the same containment check as showDataSuccess: new items are appended, a repeat of
        // known items clears and refills the list, and in both cases the adapter gets the list
        // afterwards.
        if (!mSubDataList.containsAll(asb.getEntity())) {
            mSubDataList.addAll(asb.getEntity());
        }else{
            mSubDataList.clear();
            mSubDataList.addAll(asb.getEntity());
        }
        learningSubAdapter.setDataSource(mSubDataList);
        learningSubAdapter.notifyDataSetChanged();
    }

}
