/*
 * Lets the user pick subjects from a tag flow layout, in one of two modes chosen by the
 * LEARNING_FLAG argument. In LEARNING_SUB_CHILD mode the presenter is asked for the subjects under
 * the given parent ids. showAllChildData then fills mSubDataList and the layout, and the done
 * button returns the picked parent/child id pairs as an activity result. In the other mode the
 * subject list comes serialized in the arguments, and the done button sends the picked ids to the
 * presenter; showDataSuccess then opens MainActivity or finishes the activity, depending on
 * TO_LOGIN_TYPE. initData and onViewClicked rely on getPresenter having already stored
 * guideChooseLessonPresenter.
 */
package com.talrivel.shenzhouedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.adapter.GuideChooseLessonTwoAdapter;
import com.talrivel.shenzhouedu.adapter.LearningChildSubAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.GuideChooseLessonContract;
import com.talrivel.shenzhouedu.entity.AllChildSubjectEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.presenter.GuideChooseLessonPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GuideChooseLessonTwo extends BaseFragment<GuideChooseLessonPresenter, PublicEntity> implements GuideChooseLessonContract.View,TagFlowLayout.OnTagClickListener {


    @BindView(R.id.guide_choose_lesson_two_flowlayout)
    TagFlowLayout guideChooseLessonTwoFlowlayout;
    @BindView(R.id.guide_choose_lesson_two_personal_done)
    TextView guideChooseLessonTwoPersonalDone;
    private List<VocationalEntity.EntityBean.ChildSubjectListBean> childSubjectList;
    private GuideChooseLessonTwoAdapter guideChooseLessonTwoAdapter;
    private GuideChooseLessonPresenter guideChooseLessonPresenter;
    private ArrayList<VocationalEntity.EntityBean.ChildSubjectListBean> mDataList;
    private ArrayList<String> ids;
    private int fromWhere;
    private int subFlag;
    private ArrayList<AllChildSubjectEntity.EntityBean> mSubDataList;
    /**
     * Result code set on the activity together with the SUBJECT_CHILD_IDS extra when a
     * child-subject selection is saved.
     */
    private int RESULTCODE = 70;
    /**
     * Creates a new fragment on every call, so its fields, such as subFlag and the lists, start
     * fresh for each use.
     */
    public static GuideChooseLessonTwo getInstance() {
        return new GuideChooseLessonTwo();
    }

  @Override
    public GuideChooseLessonPresenter getPresenter() {
        // Stored so initData and onViewClicked can reach the presenter; each call replaces the
        // stored one.
        guideChooseLessonPresenter = new GuideChooseLessonPresenter(getActivity());
        return guideChooseLessonPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        guideChooseLessonPresenter.attachView(this, getActivity());

        // A missing flag reads as 0.
        subFlag = getArguments().getInt(Constant.LEARNING_FLAG, 0);
        if (subFlag == Constant.LEARNING_SUB_CHILD) {//我的学习页面
            guideChooseLessonTwoPersonalDone.setText("保存");
            if (mSubDataList == null) {
                mSubDataList = new ArrayList<>();
            }
             String childIds= getArguments().getString(Constant.SUBJECT_IDS);
            // The flow layout stays empty until the presenter delivers showAllChildData.
            guideChooseLessonPresenter.querySubjectByParentIds(childIds);
        }else{//首次登录页面
            if (mDataList == null) {//存放科目名称
                mDataList = new ArrayList<>();
            }
            if (ids == null) {//存放科目Id
                ids = new ArrayList<>();
            }
            Bundle bundle = this.getArguments();
            // CHILD_SUB must hold the list, because addAll below needs it to be non-null.
            childSubjectList = (List<VocationalEntity.EntityBean.ChildSubjectListBean>) bundle.getSerializable(Constant.CHILD_SUB);
            if (mDataList != null&&mDataList.size() >= 0) {
                // Replaces any earlier content with the passed list, so a tag position in the flow
                // layout is also an index into mDataList.
                mDataList.clear();
                mDataList.addAll(childSubjectList);
            }
            // A value of 1 opens MainActivity after a successful save and 2 finishes the activity;
            // any other value, including the default 0, does neither.
            fromWhere = bundle.getInt(Constant.TO_LOGIN_TYPE, 0);
            guideChooseLessonTwoAdapter = new GuideChooseLessonTwoAdapter(mDataList, guideChooseLessonTwoFlowlayout);
            guideChooseLessonTwoFlowlayout.setAdapter(guideChooseLessonTwoAdapter);
            guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
        }

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_two;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_two_stateView;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return true;
    }

    @OnClick(R.id.guide_choose_lesson_two_personal_done)
    public void onViewClicked() {
        if (subFlag == Constant.LEARNING_SUB_CHILD) {//我的学习操作
            // The set holds tag positions, used as indexes into mSubDataList, which
            // showAllChildData fills in the same order as the adapter.
            Set<Integer> selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            List setToList = new ArrayList();
            for (Integer integer : selectedList) {
                setToList.add(integer);
            }
            StringBuilder builder = new StringBuilder(new String());
            // Each pair starts with a comma, and pairs are joined by '#'. For example, positions 0
            // and 2 holding (parent 3, id 7) and (parent 3, id 9) give ",3,7#,3,9".
            for (int i = 0; i < setToList.size(); i++) {
                if (i == setToList.size() - 1) {
                    builder.append("," + mSubDataList.get((Integer) setToList.get(i)).getParentId() + "," + mSubDataList.get((Integer) setToList.get(i)).getId());
                } else {
                    builder.append("," + mSubDataList.get((Integer) setToList.get(i)).getParentId() + "," + mSubDataList.get((Integer) setToList.get(i)).getId() + "#");
                }
            }
            // The string is built before this check; with nothing picked it stays empty and only
            // the toast is shown.
            if (selectedList.size()==0) {//没有选择科目
                showShortToast("您还没有选择科目!");
            }else{//保存科目Id 与 父Id  对应的集合
                Intent intent = new Intent();
                intent.putExtra(Constant.SUBJECT_CHILD_IDS, builder.toString());
                // Finishing right after setResult hands the extra back to the activity that
                // started this one for a result.
                getActivity().setResult(RESULTCODE,intent);
                getActivity().finish();
            }

        } else {//首次登录
            // Cleared first so ids from an earlier press do not carry over.
            ids.clear();
            Set<Integer> selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            for (Integer position : selectedList) {
                ids.add(String.valueOf(mDataList.get(position).getId()));
            }
            StringBuilder builder = new StringBuilder(new String());
            // Joins the ids with commas and no trailing comma. For example, [4, 8, 15] gives
            // "4,8,15".
            for (int i = 0; i < ids.size(); i++) {
                if (i != ids.size() - 1) {
                    builder.append(ids.get(i) + ",");
                } else {
                    builder.append(ids.get(i));
                }
            }
            // Only the first listed item's parent id is sent, whichever tags are picked. The call
            // is made even with nothing selected, in which case the id string is empty, and
            // mDataList must not be empty.
            guideChooseLessonPresenter.setUserSubjectData(String.valueOf(mDataList.get(0).getParentId()), builder.toString());
        }

    }

    @Override
    public void showAllChildData(AllChildSubjectEntity data) {
        // mSubDataList is created in initData only in LEARNING_SUB_CHILD mode. It mirrors the
        // adapter's list, so positions read in onViewClicked map to the right entries.
        mSubDataList.clear();
        mSubDataList.addAll(data.getEntity());
        LearningChildSubAdapter learningChildSubAdapter = new LearningChildSubAdapter(data.getEntity(), guideChooseLessonTwoFlowlayout);
        guideChooseLessonTwoFlowlayout.setAdapter(learningChildSubAdapter);
        guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
    }
}
