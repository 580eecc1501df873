/*
 * Shows the majors and subjects a user has chosen, in two fixed 3-column grids, and lets the user
 * add more through LearningAddActivity. initData asks the presenter for the data (myAcademic), and
 * showDataSuccess fills both adapters. The same callback also sets the add-permission flags and
 * the parentIds string that the click handler reads. A picker result comes back in
 * onActivityResult and is saved with userAddSubject; its success callback reloads with myAcademic,
 * so the grids redraw from the server. learningPresenter is assigned in getPresenter and used from
 * initView on, so getPresenter has to run first.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.LearningHorSubAdapter;
import com.talrivel.shenzhouedu.adapter.LearningHorSubChildAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.LearningContract;
import com.talrivel.shenzhouedu.entity.LearningEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.LearningPresenter;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class LearningActivity extends BaseActivity<LearningPresenter, LearningEntity>
        implements LearningContract.View {


    /**
     * Null until getPresenter runs; initView, initData and every callback dereference it.
     */
    private LearningPresenter learningPresenter;

    /**
     * Stays null until the first successful load. After that it holds the comma-terminated major
     * ids that are handed to the subject picker.
     */
    private String parentIds;

    @BindView(R.id.title_msg_layout)
    RelativeLayout titleMsgLayout;
    @BindView(R.id.subject_msg)
    TextView subjectMsg;
    @BindView(R.id.add_subject)
    TextView addSubject;

    @BindView(R.id.learning_recyclerView)
    RecyclerView learningRecyclerView;

    /**
     * Handed to the adapters at construction only; later loads replace the adapters' data with
     * setNewData rather than filling these lists.
     */
    private ArrayList<LearningEntity.EntityBean.ParentMapsBean> parentMapsBeen;
    private ArrayList<LearningEntity.EntityBean.SubMpsBean> subMpsBeen;

    private LearningHorSubAdapter learningHorSubAdapter;
    private LearningHorSubChildAdapter learningHorSubChildAdapter;
    @BindView(R.id.subject_child_msg)
    TextView subjectChildMsg;
    @BindView(R.id.add_childsubject)
    TextView addChildsubject;
    @BindView(R.id.learning_child_recyclerView)
    RecyclerView learningChildRecyclerView;

    //是否允许添加专业和科目
    private boolean canAddSub;
    /**
     * Both flags start false, so until the first load arrives neither picker opens and the click
     * shows a refusal toast instead.
     */
    private boolean canAddChild;

    /**
     * Matched in onActivityResult together with a result code: 69 for this request, 70 for the
     * next one.
     */
    private int REQUESTCODE_ONE = 66;
    private int REQUESTCODE_TWO = 67;
    /**
     * Created once in initData and reused for every picker launch. LEARNING_FLAG is overwritten
     * each time, but a SUBJECT_IDS value put for the subject picker stays in the bundle for later
     * launches.
     */
    private Bundle bundle;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.learning_state_view);
    }

    @Override
    public LearningPresenter getPresenter() {
        // Builds a fresh presenter on every call and keeps it in the field that the rest of the
        // class uses.
        learningPresenter = new LearningPresenter(this);
        return learningPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        learningPresenter.attachView(this, this);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));

        // Three spans with both scroll directions disabled, so each grid places its items in rows
        // of three inside the page; for example, 5 majors give a row of 3 and a row of 2.
        learningRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        learningChildRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Empty until showDataSuccess swaps in the loaded lists.
        parentMapsBeen = new ArrayList<>();
        subMpsBeen = new ArrayList<>();

        learningHorSubAdapter = new LearningHorSubAdapter(R.layout.item_learning_layout, parentMapsBeen);
        learningRecyclerView.setAdapter(learningHorSubAdapter);

        learningHorSubChildAdapter = new LearningHorSubChildAdapter(R.layout.item_learning_layout, subMpsBeen);

        learningChildRecyclerView.setAdapter(learningHorSubChildAdapter);

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        bundle = new Bundle();
        // Starts the first load; the answer arrives in showDataSuccess or showDataError.
        learningPresenter.myAcademic();
    }

    @Override
    public void showDataSuccess(LearningEntity entity) {
        // This builds a comma-terminated id list: ids 3 and 5 give "3,5,". No majors gives "",
        // which onViewClicked treats as a loaded list with no majors.
        List<LearningEntity.EntityBean.ParentMapsBean> parentMaps = entity.getEntity().getParentMaps();

        StringBuilder builders = new StringBuilder(1024);

        for (LearningEntity.EntityBean.ParentMapsBean parentMaps1 : parentMaps) {
            builders.append(parentMaps1.getId()+",");
        }

        parentIds = builders.toString();

        // 3 or more majors blocks adding majors; 0 majors allows only majors; 1 or 2 majors allow
        // both. For example, 2 majors set both flags true.
        if (entity.getEntity().getParentMaps().size() >= 3) {
            canAddSub = false;
            canAddChild = true;
        } else if (entity.getEntity().getParentMaps().size() == 0) {
            canAddSub = true;
            canAddChild = false;
        } else {
            canAddSub = true;
            canAddChild = true;
        }


        if (entity.getEntity().getParentMaps().size() == 0) {
            subjectMsg.setText("您还没有选择专业---点击选择");
        } else {
            subjectMsg.setText("您已经选择的专业");
        }

        // The subject hint has three states: no majors and no subjects, majors but no subjects,
        // and otherwise, which includes subjects present.
        if (entity.getEntity().getSubMps().size() == 0 && entity.getEntity().getParentMaps().size() == 0) {
            subjectChildMsg.setText("您还没有选择喜欢的科目,请先选择您喜欢的专业");
        } else if (entity.getEntity().getSubMps().size() == 0 && entity.getEntity().getParentMaps().size() != 0) {
            subjectChildMsg.setText("您还没有选择喜欢的科目---点击选择");
        } else {
            subjectChildMsg.setText("您已经选择的科目---点击新增");
        }

        learningHorSubAdapter.setNewData(entity.getEntity().getParentMaps());
        learningHorSubChildAdapter.setNewData(entity.getEntity().getSubMps());
    }


    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }


    @Override
    public void showSaveAddSuccessData(PublicEntity entity) {
        // A save only returns a status, so the whole list is fetched again to show the new choice.
        learningPresenter.myAcademic();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other combination, such as a plain back press from the
        // picker, leaves the data untouched.
        if (resultCode == 69 && requestCode == REQUESTCODE_ONE) {
            //新增一个专业
            int extra = data.getIntExtra(Constant.SUBJECT_ID, 0);
            // A missing extra becomes 0. A picked id of 12 is sent as ",12,0".
            learningPresenter.userAddSubject("," + extra + ",0");
        } else if (resultCode == 70 && requestCode == REQUESTCODE_TWO) {
            String add_child = data.getStringExtra(Constant.SUBJECT_CHILD_IDS);
            // The picker's id string is saved exactly as returned.
            learningPresenter.userAddSubject(add_child);
        }


    }


    @OnClick({R.id.title_close, R.id.learning_title_back, R.id.add_childsubject, R.id.add_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_close:
                // Only hides the banner; nothing here shows it again.
                if (titleMsgLayout.getVisibility() == View.VISIBLE)
                    titleMsgLayout.setVisibility(View.GONE);
                break;
            case R.id.learning_title_back:
                finish();
                break;
            case R.id.add_childsubject://调到下一个界面选择科目
                // A null parentIds means the list has not been loaded yet, so the picker is not
                // opened.
                if (parentIds == null) {
                    showShortToast("可能出了点问题,请稍后再试~");
                } else if (canAddChild) {
                    // Hands the loaded major ids to the picker under SUBJECT_IDS.
                    bundle.putString(Constant.SUBJECT_IDS, parentIds);
                    bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);
                    startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_TWO);
                } else {
                    showShortToast("您还没有选择专业,请先选择专业");
                }
                break;
            case R.id.add_subject://调到下一个界面选择专业
                if (canAddSub) {
                    bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
                    startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
                } else {
                    showShortToast("专业已达上限,不可增加");
                }

                break;
        }
    }


    @Override
    public void applyResult() {
    }


}
