/*
 * Second step of composing a free exam: it reads the selection passed in as a map, then lets the
 * user either set counts per question type in a list or pick one total count on a slider. It then
 * starts the exam with the merged choices. initView reads the intent's map and, in mode 1, asks
 * the presenter for question types; the result arrives in showDataSuccess and fills the adapter's
 * list. onViewClicked writes the chosen types or number back into the "compose" map, and
 * startBeginExam serializes the whole map to JSON for ExamBeginAcitivity.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.shenzhouedu.exam.contract.ExamFreeNextContract;
import com.talrivel.shenzhouedu.exam.entity.ExamQuestionTypeEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, ExamQuestionTypeEntity> implements ExamFreeNextContract.View {
    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    @BindView(R.id.free_card_view)
    CardView freeCardView;

    //适配器
    private ExamFreeTestAdapter examFreeTestAdapter;
    //题型数据
    private ArrayList<ExamQuestionTypeEntity.EntityBean> questionTypeData;
    /**
     * Created in getPresenter. initView dereferences it, so getPresenter must have run first.
     */
    private ExamFreeNextPresenter examFreeNextPresenter;

    /**
     * Mode read from the compose map: 1 shows per-type counts and 2 shows a single total count.
     * Any value other than 1 takes the total-count branch when the exam starts.
     */
    private int value;
    /**
     * The map received from the previous screen. composeMap is the same object as its "compose"
     * entry, so edits to composeMap change dataMap as well.
     */
    private HashMap dataMap;
    private HashMap composeMap;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(ExamFreeTestPaperNextActivity.this, getResources().getColor(R.color.col_b5b5b5));
        examFreeNextPresenter.attachView(this, this);
        // Reuses the existing list if present, emptying it, so it starts blank before the adapter
        // is built on it.
        if (questionTypeData == null) {
            questionTypeData = new ArrayList<>();
        } else {
            questionTypeData.clear();
        }
        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(ExamFreeTestPaperNextActivity.this, LinearLayoutManager.VERTICAL, false));
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, questionTypeData, freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);

        //接收传递进来的参数
        dataMap = (HashMap<String, Object>) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        // The intent extra must hold "compose" with an Integer "value", plus an Integer "subject".
        // The casts unbox them, so a missing key or another type throws here.
        composeMap = (HashMap<String, Object>) dataMap.get("compose");
        value = (int) composeMap.get("value");
        int subjectId = (int) dataMap.get("subject");

        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                // Only mode 1 loads data; the list is filled later by showDataSuccess.
                examFreeNextPresenter.getExamQuestionType(String.valueOf(subjectId));
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                // Both callbacks show the current slider position, so the label follows the drag
                // and keeps the final value after release. The number sent when the exam starts is
                // read from this label.
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setAdapter() {
    }

    /**
     * 题型与题目数量信息
     *
     * @param data
     */
    @Override
    public void showDataSuccess(ExamQuestionTypeEntity data) {
        // Appends rather than replaces, so each successful load adds to the current list; initView
        // empties it beforehand.
        List<ExamQuestionTypeEntity.EntityBean> entity = data.getEntity();
        if (questionTypeData != null) {
            questionTypeData.addAll(entity);
        }
        examFreeTestAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                //返回
                finish();
                break;
            case R.id.freedom_begin_exam:
                //开始考试 -- 带考试题
                if (value == 1) {
                    //题型与数量
                    ArrayList typeList = examFreeTestAdapter.getTypeList();
                    Log.i("yeyeye", "组卷题型题量数据------" + typeList.toString());
                    // Mode 1 requires at least one selected type. For example, an empty typeList
                    // shows a toast and nothing starts.
                    if (typeList.size() == 0) {
                        showShortToast("题型与题量必须选择设置一种!");
                        return;
                    }
                    // In either mode, compose always carries value, type and number, with the
                    // unused one set to an empty string, so the next screen receives the same
                    // keys.
                    composeMap.put("value", value);
                    composeMap.put("type", typeList);
                    composeMap.put("number", "");
                    dataMap.put("compose", composeMap);
                    startBeginExam();
                } else {
                    composeMap.put("value", value);
                    composeMap.put("type", "");
                    // The number is the label's text, that is, the last slider position shown. If
                    // the slider was never moved, it is whatever text the layout gave the label.
                    composeMap.put("number", examTotalNum.getText().toString());
                    dataMap.put("compose", composeMap);
                    startBeginExam();
                }
                break;
        }
    }

    /**
     * 跳转到开始考试页
     */
    private void startBeginExam() {
        // Gson turns the nested HashMaps and the type list into a JSON string, which travels in
        // the bundle together with the EXAM_FREE origin flag.
        String dataJson = new Gson().toJson(dataMap);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_FREE);
        bundle.putString(Constant.EXAM_CUSTOM_JSON, dataJson);
        startActivity(ExamBeginAcitivity.class, bundle);
        // Finishing here removes this step from the back stack, so returning from the exam does
        // not land back on it.
        finish();
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void applyResult() {

    }
}
