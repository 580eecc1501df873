/*
 * Lists exam knowledge points as an expandable two-level list and opens the exam screen for a
 * tapped point. initData asks the presenter for data. showDataSuccess turns the entity into
 * first-level items with their children attached, builds a new adapter and expands every group.
 * The activity registers itself with the adapter as the click listener. onLoreIdClick then starts
 * ExamBeginAcitivity with the tapped id and a marker saying the exam comes from a knowledge point.
 * reloadActivity repeats the same fetch.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.exam.adapter.ExamSitesAdapter;
import com.talrivel.shenzhouedu.exam.contract.ExamSitesContract;
import com.talrivel.shenzhouedu.exam.entity.ExamSitesEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamSitesPresenter;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ExamSitesActivity extends BaseActivity<ExamSitesPresenter, ExamSitesEntity> implements ExamSitesContract.View, ExamSitesAdapter.OnLoreIdClickListener {


    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;
    private LinearLayoutManager manager;
    private ExamSitesAdapter examSitesAdapter;
    /**
     * One bundle is reused for every launch. Each click overwrites both keys, so no earlier id is
     * carried over.
     */
    private Bundle bundle;
    private ExamSitesPresenter examSitesPresenter;
    /**
     * Kept across loads and cleared instead of replaced, so each call to generateDatas rebuilds it
     * from the new entity list.
     */
    private ArrayList<MultiItemEntity> leveloneDatas;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        examSitesPresenter.getExamSites();
    }


    @Override
    public ExamSitesPresenter getPresenter() {
        // The field is set here and used by initView, initData and reloadActivity, so those
        // methods rely on getPresenter having run first.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(ExamSitesActivity.this, getResources().getColor(R.color.col_b5b5b5));
        bundle = new Bundle();
        examSitesPresenter.attachView(this, this);
        // A vertical layout that is not reversed, so the first entity appears at the top.
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initData() {
        examSitesPresenter.getExamSites();

    }

    @Override
    public void showDataSuccess(ExamSitesEntity data) {
        ArrayList<MultiItemEntity> multiItemEntities = generateDatas(data);
        // Each successful load creates a new adapter instead of updating the old one.
        examSitesAdapter = new ExamSitesAdapter(multiItemEntities);
        examSitesAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSitesAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        // Expanded after the adapter is attached, so every first-level item shows its children
        // straight away.
        examSitesAdapter.expandAll();
    }

    /**
     * 将考点的数据转化成多级条目需要的数据
     *
     * @param data
     * @return
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamSitesEntity data) {
        //最终数据
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        // 一级列表数据
        List<ExamSitesEntity.EntityBean> entity = data.getEntity();
        for (int i = 0; i < entity.size(); i++) {
            leveloneDatas.add(entity.get(i));
            // An item with no child list is still added above, but only as a plain row with
            // nothing to expand.
            if (entity.get(i).getSonLoresetPoint() == null) {
                continue;
            } else {
                // 二级列表数据
                if (entity.get(i).hasSubItem()) {
                    continue;
                }
                // 将二级数据放到一级数据中
                for (int j = 0; j < entity.get(i).getSonLoresetPoint().size(); j++) {
                    entity.get(i).addSubItem(entity.get(i).getSonLoresetPoint().get(j));
                }
            }
        }
        return leveloneDatas;
    }

    @Override
    public void showDataError(String error) {
    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 知识点的点击事件
     *
     * @param id
     */
    @Override
    public void onLoreIdClick(int id) {
        // EXAM_LORE marks the exam as started from a knowledge point, and LOREID carries which
        // one.
        bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_LORE);
        bundle.putInt(Constant.LOREID, id);
        startActivity(ExamBeginAcitivity.class, bundle);
    }
}
