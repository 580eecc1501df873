/*
 * Lets the user build a custom practice paper from a name, a question source, an answer time, a
 * question-type mode and a major/course pair chosen in two option pickers. On start it asks the
 * presenter for earlier group exam records and offers a resume popup if one exists. It also asks
 * for the user's majors and courses, which showUserCustomSubject turns into pickers and default
 * selections. The next-step button checks the input and fills the shared dataMap and composeMap.
 * For the unlimited mode it starts ExamBeginAcitivity with JSON built from the map; otherwise it
 * passes the map to ExamFreeTestPaperNextActivity.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.exam.contract.ExamFreeRecordContract;
import com.talrivel.shenzhouedu.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.shenzhouedu.exam.entity.GroupExamRecordEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamFreeRecordPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.StringUtils;
import com.talrivel.shenzhouedu.widget.GroupExamRecordPop;

import java.util.HashMap;
import java.util.List;

/**
 * 自定义试卷
 *
 */
public class ExamFreeTestPaperActivity extends BaseActivity<ExamFreeRecordPresenter, GroupExamRecordEntity> implements
    ExamFreeRecordContract.View, GroupExamRecordPop.OnRecordClickListener {
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    @BindView(R.id.user_subject_name)
    TextView userSubjectName;
    @BindView(R.id.user_program_name)
    TextView userProgramName;
    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    /**
     * Popup that offers to resume a recorded paper; it is shown only when the record data reports
     * an entity.
     */
    private GroupExamRecordPop groupExamRecordPop;
    private ExamFreeRecordPresenter examFreeRecordPresenter;
    /**
     * Majors with their course lists; null until showUserCustomSubject runs, and both picker
     * clicks check it first.
     */
    private List<FreeCustomSubjectEntity.EntityBean> entity;
    private OptionsPickerView subjectPickerView;
    private OptionsPickerView programPickerView;
    /**
     * Index of the selected major in entity; it starts at 0, matching the default of the first
     * major, and the course picker reads its course list through it.
     */
    private int subjectPos;
    /**
     * False whenever the selected major's course list is null; it gates the course picker and
     * decides whether a subject id is set.
     */
    private boolean hasCourse;//是否有课程

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_custom_stateView);
    }

    @Override
    public ExamFreeRecordPresenter getPresenter() {
        // Keeps the presenter it creates because initView uses it, so this method has to run
        // before initView.
        examFreeRecordPresenter = new ExamFreeRecordPresenter(this);
        return examFreeRecordPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The view is attached before the two requests so that their results can reach this
        // activity.
        examFreeRecordPresenter.attachView(this, this);
        examFreeRecordPresenter.getGroupExamRecord();
        examFreeRecordPresenter.getExamFreeCustomSubject();
        // The defaults are the wrong-questions source and the unlimited type, which is why the
        // button starts out with the start-paper label.
        fromError.setChecked(true);
        questionTypeUnlimit.setChecked(true);
        freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
        groupExamRecordPop = new GroupExamRecordPop(this);
        groupExamRecordPop.setOnRecordClickListener(this);
    }

    /**
     * Request parameters filled step by step: the picker callbacks write "subject" and
     * getParameterJson writes the rest. The whole map is sent either as JSON or as a serializable
     * extra.
     */
    private HashMap dataMap;
    /**
     * Nested under "compose" in dataMap and holds only the question-type mode as "value".
     */
    private HashMap composeMap;

    @Override
    protected void initData() {
        dataMap = new HashMap();
        composeMap = new HashMap();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(GroupExamRecordEntity data) {
        // Records that report no entity show nothing, so the user simply continues building a new
        // paper.
        if (data.isEntity()) {
            groupExamRecordPop.showPopupWindow();
        }
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }


    @OnClick({R.id.freedom_back, R.id.freedom_next_step, R.id.from_error_ll, R.id.from_never_do_ll,
        R.id.from_nothing_ll, R.id.question_type_unlimit_ll, R.id.question_type_random_ll,
        R.id.question_custom_ll, R.id.user_subject_ll, R.id.user_program_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back://返回
                finish();
                break;
            case R.id.freedom_next_step://下一步
                checkAndSendData();
                break;
            case R.id.from_error_ll://试题来源-我的错题
                // Each source row works like a radio group that can also be emptied. Tapping a
                // checked box unchecks it, and tapping an unchecked box checks it and clears the
                // other two. At most one box is checked, and checkAndSendData rejects the case
                // where none is.
                if (fromError.isChecked()) {
                    fromError.setChecked(false);
                } else {
                    fromError.setChecked(true);
                    fromNeverDo.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_never_do_ll://试题来源-我没做过
                if (fromNeverDo.isChecked()) {
                    fromNeverDo.setChecked(false);
                } else {
                    fromNeverDo.setChecked(true);
                    fromError.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_nothing_ll://试题来源-无
                if (fromNothing.isChecked()) {
                    fromNothing.setChecked(false);
                } else {
                    fromNothing.setChecked(true);
                    fromError.setChecked(false);
                    fromNeverDo.setChecked(false);
                }
                break;
            case R.id.question_type_unlimit_ll://题型与题量-不限
                // The type rows follow the same rule, and the button label shows start-paper only
                // when unlimited ends up checked. For example, unchecking unlimited leaves no type
                // selected and the label changes to next.
                if (questionTypeUnlimit.isChecked()) {
                    questionTypeUnlimit.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeUnlimit.setChecked(true);
                    questionTypeRandom.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
                }
                break;
            case R.id.question_type_random_ll://随机
                if (questionTypeRandom.isChecked()) {
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeRandom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
            case R.id.question_custom_ll://自定义
                if (questionCustom.isChecked()) {
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionCustom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
            case R.id.user_subject_ll://专业分类
                // The pickers are built only in showUserCustomSubject, so a non-null entity means
                // subjectPickerView exists.
                if (entity != null)
                    subjectPickerView.show();
                break;
            case R.id.user_program_ll://科目
                // The course picker is also skipped when the selected major has no course list,
                // since it would have no matching options.
                if (entity != null && hasCourse) {
                    programPickerView.show();
                }
                break;
        }
    }

    /**
     * 校验并发送数据
     */
    private void checkAndSendData() {
        // The local name hides the EditText field, so the field is reached through the qualified
        // this.
        String freeExamName = ExamFreeTestPaperActivity.this.freeExamName.getText().toString().trim();
        if (TextUtils.isEmpty(freeExamName)) {
            showShortToast("试卷名称不能为空!");
            return;
        }
        // The limit of 20 applies to the length measured by StringUtils.signTextLength, not to
        // String.length.
        if (StringUtils.signTextLength(freeExamName) > 20) {
            showShortToast("试卷名称不能超过20字");
            return;
        }
        if (!fromError.isChecked() && !fromNeverDo.isChecked() && !fromNothing.isChecked()) {
            showShortToast("试卷来源必须选择一项!");
            return;
        }
        // Since at most one source box can be checked, only one assignment applies: wrong
        // questions gives 1, never done gives 2, none gives 3.
        int fromPage = 0;
        if (fromError.isChecked()) {
            fromPage = 1;
        }
        if (fromNeverDo.isChecked()) {
            fromPage = 2;
        }
        if (fromNothing.isChecked()) {
            fromPage = 3;
        }
        String examTime = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(examTime)) {
            showShortToast("请设置答题时间!");
            return;
        }
        int examTimeInt = Integer.parseInt(examTime);
        // The accepted answer time runs from 0 to 180 inclusive, so 0 passes and 181 is rejected.
        if (examTimeInt < 0 || examTimeInt > 180) {
            showShortToast("请设置正确的答题时间!");
            return;
        }
        if (!questionTypeUnlimit.isChecked() &&
            !questionTypeRandom.isChecked() &&
            !questionCustom.isChecked()) {
            showShortToast("题型与题量必须选择一项!");
            return;
        }
        // As with the source, exactly one mode survives: custom gives 1, random gives 2, unlimited
        // gives 3.
        int examType = 0;
        if (questionCustom.isChecked()) {
            examType = 1;
        }
        if (questionTypeRandom.isChecked()) {
            examType = 2;
        }
        if (questionTypeUnlimit.isChecked()) {
            examType = 3;
        }
        // Only the unlimited mode starts the paper right away with the JSON. The other modes use
        // the call below just to fill dataMap, ignore the returned JSON, and pass the map on for
        // the next screen to finish.
        if (examType == 3) {
            String jsonStr = getParameterJson(freeExamName, fromPage, examTimeInt, examType);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_FREE);
            bundle.putString(Constant.EXAM_CUSTOM_JSON, jsonStr);
            startActivity(ExamBeginAcitivity.class, bundle);
        } else {
            getParameterJson(freeExamName, fromPage, examTimeInt, examType);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, dataMap);
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);
        }
    }

    private String getParameterJson(String freeExamName, int fromPage, int
        examTimeInt, int examType) {
        // Writes into the same two maps on every call, so pressing next again overwrites these
        // keys while any "subject" chosen earlier stays. Example: name "A", source 1, time 30 and
        // type 3 give examName "A", answerTime 30, source 1, compose {value: 3} and remember 1.
        composeMap.put("value", examType);
        dataMap.put("examName", freeExamName);
        dataMap.put("answerTime", examTimeInt);
        dataMap.put("source", fromPage);
        dataMap.put("compose", composeMap);
        dataMap.put("remember", 1);
        Gson gson = new Gson();
        return gson.toJson(dataMap);
    }

    @Override
    public void onRecordClick() {
        // Resuming sends only the record flag and no parameter JSON, then closes the popup.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_FREE);
        bundle.putBoolean(Constant.EXAM_CUSTOM_RECORD, true);
        startActivity(ExamBeginAcitivity.class, bundle);
        groupExamRecordPop.dismiss();
    }

    /**
     * 自定义试卷的科目和专业
     */
    @Override
    public void showUserCustomSubject(FreeCustomSubjectEntity entity) {
        // Both pickers are built before the empty check, so they exist even when the list is empty
        // and entity is no longer null.
        this.entity = entity.getEntity();
        initCustomPicker();
        initCustomProgramPicker();
        // The first major and its first course become the default selection. With an empty list
        // nothing is selected, and a first major without courses leaves no course selected.
        if (this.entity.isEmpty()) {
            return;
        }
        String subjectName = this.entity.get(0).getSubjectName();
        userSubjectName.setText(subjectName);//专业名称
        if (this.entity.get(0).getSonSubjectList() == null) {
            hasCourse = false;
            userProgramName.setText("该专业下没有课程");
            return;
        }
        String programName = this.entity.get(0).getSonSubjectList().get(0).getSubjectName();
        userProgramName.setText(programName);//科目名称
        // The default course id goes into dataMap here, so a subject is sent even if the user
        // never opens the course picker.
        dataMap.put("subject", this.entity.get(0).getSonSubjectList().get(0).getId());
        hasCourse = true;
    }

    private void initCustomPicker() {
        subjectPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking the major that is already selected changes nothing, which keeps the
                // current course choice. A different major resets the course picker to its courses
                // and defaults to the first one.
                if (subjectPos != options1) {
                    subjectPos = options1;
                    userSubjectName.setText(entity.get(options1).getSubjectName());
                    if (entity.get(subjectPos).getSonSubjectList() != null) {
                        programPickerView.setPicker(entity.get
                            (subjectPos).getSonSubjectList());
                        userProgramName.setText(entity.get
                            (subjectPos).getSonSubjectList().get(0).getSubjectName());
                        dataMap.put("subject", entity.get
                            (subjectPos).getSonSubjectList().get(0).getId());
                        hasCourse = true;
                    } else {
                        hasCourse = false;
                        // Removing "subject" stops the previous major's course id from being sent
                        // with a major that has no courses.
                        dataMap.remove("subject");
                        userProgramName.setText("该专业下没有课程");
                    }
                }
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvSubjectCancel = (TextView) v.findViewById(R.id.subject_cancel);
                    final TextView tvSubjectSubmit = (TextView) v.findViewById(R.id.subject_ok);
                    tvSubjectCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subjectPickerView.dismiss();
                        }
                    });
                    tvSubjectSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //返回的分别是三个级别的选中位置
                            subjectPickerView.returnData();
                            subjectPickerView.dismiss();
                        }
                    });
                }
            }).build();
        subjectPickerView.setPicker(entity);
    }

    private void initCustomProgramPicker() {
        programPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the course list of the major at subjectPos, because the options
                // were last loaded from that list.
                String programName = entity.get(subjectPos).getSonSubjectList().get(options1).getSubjectName();
                dataMap.put("subject", entity.get(subjectPos).getSonSubjectList().get(options1).getId());
                userProgramName.setText(programName);
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_program_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvProgramCancel = (TextView) v.findViewById(R.id.program_cancel);
                    final TextView tvProgramSubmit = (TextView) v.findViewById(R.id.program_ok);
                    tvProgramCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            programPickerView.dismiss();
                        }
                    });
                    tvProgramSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //返回的分别是三个级别的选中位置
                            programPickerView.returnData();
                            programPickerView.dismiss();
                        }
                    });
                }
            }).build();
        // With an empty list there is no major at subjectPos to read courses from, so the course
        // picker stays without options.
        if (!entity.isEmpty()) {
            programPickerView.setPicker(entity.get(subjectPos).getSonSubjectList());
        }
    }
}
