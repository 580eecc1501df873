/*
 * Runs a course exam. initData asks the presenter for the exam, and showDataSuccess turns each
 * returned question into a pager page and an answer-card entry. The EventBus subscribers collect
 * the answers that the pages post into questionMap, and each one acts only on events carrying its
 * own msgFlag. The composite-question handlers need the flag-110 count event for the same question
 * to have created its sub-map first. On submit, workData flattens questionMap into Entity objects,
 * serializes them with Gson and passes them to the presenter, whose finish callback shows the
 * message and closes the screen.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.CourseExamContract;
import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.adapter.QuestionPagerAdapter;
import com.talrivel.shenzhouedu.exam.entity.ExamAnswerEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamFillInMessage;
import com.talrivel.shenzhouedu.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSubCountMessage;
import com.talrivel.shenzhouedu.exam.entity.ExamSubOptionMessage;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;
import com.talrivel.shenzhouedu.fragment.CourseExamContentFragment;
import com.talrivel.shenzhouedu.presenter.CourseExamPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.widget.CourseExamCardPop;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Describe: 课程考试
 */
public class CourseExamActivity extends BaseActivity<CourseExamPresenter, CourseExamEntity> implements CourseExamContract.View
        , CourseExamCardPop.OnCardItemClickLister {

    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;

    private String courseName;
    private int courseId;
    /**
     * These ids default to -1 when the intent lacks the extra; a packCourseId of -1 selects the
     * presenter calls that pass null instead of a pack course id.
     */
    private int catalogId,packCourseId;
    private CourseExamPresenter courseExamPresenter;

    private ArrayList<Fragment> fragments;
    private CourseExamCardPop examCardPop;

    private List<Entity> answer;
    /**
     * Answers keyed by question id, then by slot. Slot 0 holds a plain question's answer and slots
     * 1 to n hold a composite question's sub-answers. A question missing from the map is left out
     * of the submitted JSON.
     */
    private HashMap<Integer, Map<Integer,String>> questionMap;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam_activity;
    }

    @Override
    public CourseExamPresenter getPresenter() {
        // Also kept in a field because initView, initData and workData call the presenter
        // directly.
        courseExamPresenter = new CourseExamPresenter(this);
        return courseExamPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        courseExamPresenter.attachView(this, this);
        getIntentMessage();
    }

    private void getIntentMessage() {
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID, -1);
    }

    @Override
    protected void initData() {
        // A packCourseId other than -1 is passed along; otherwise null is sent in its place.
        if(packCourseId != -1){ //路径模式
            courseExamPresenter.getCourseExam(String.valueOf(courseId),String.valueOf(packCourseId),String.valueOf(catalogId));
        }else {
            courseExamPresenter.getCourseExam(String.valueOf(courseId),null,String.valueOf(catalogId));
        }

        // The reused list is emptied so that a repeat load does not append a second set of pages
        // to the adapter's list.
        if(fragments == null){
            fragments = new ArrayList<>();
        }else {
            fragments.clear();
        }

        // Answers are reset on every load, discarding anything collected before.
        questionMap = new HashMap<>();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CourseExamEntity courseExamEntity) {


        ArrayList<ExamCardEntity> examCardEntities = new ArrayList<>();

        List<CourseExamEntity.EntityBean.QuestionMapListBean> questionMapList = courseExamEntity.getEntity().getQuestionMapList();

        // examNum is the 1-based question number, always i + 1, and is shared by the page
        // arguments and the card entry.
        int examNum = 0;
        for (int i = 0; i < questionMapList.size(); i++) {
            examNum = examNum +1;
            // The card starts unanswered; the same instance goes into both the page arguments and
            // the card list.
            ExamCardEntity examCardEntity = new ExamCardEntity(examNum,false);

            //加入Fragment
            CourseExamContentFragment examContentFragment = new CourseExamContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TOTAL_NUM,questionMapList.size());
            bundle.putInt(Constant.EXAM_NOW_NUM,examNum);
            bundle.putSerializable(Constant.EXAM_DATA,questionMapList.get(i));
            bundle.putSerializable(Constant.EXAM_CARD_DATA,examCardEntity);
            examContentFragment.setArguments(bundle);
            fragments.add(examContentFragment);

            examCardEntities.add(examCardEntity);
        }

        // The card popup is built from the same entries the pages received and reports taps back
        // through onCardItemClick.
        examCardPop = new CourseExamCardPop(this,examCardEntities);
        examCardPop.setOnCardItemClickListener(this);

        // The adapter gets the fragment list built above, one page per question in the order the
        // server returned them.
        QuestionPagerAdapter pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
        examViewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }



    @Subscribe(threadMode = ThreadMode.MAIN) //单选题
    public void optionChangeView(ExamAnswerEntity examAnswerEntity){
        // Only events with msgFlag 102 are handled here; other ExamAnswerEntity events are
        // ignored.
        if(examAnswerEntity.msgFlag == 102){
            int index = examAnswerEntity.index;
            // The pager moves on only when a next page exists. With 5 pages, index 3 moves to
            // index 4 after 100 ms, while index 4, the last page, stays put.
            if(index >= 0 && index < fragments.size() -1){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        examViewpager.setCurrentItem(index+1);
                    }
                },100);
            }
            int questionId = examAnswerEntity.questionId;

            String answer = examAnswerEntity.answers.answer;
            // A fresh map holding only slot 0 replaces any earlier answer for this question.
            Map<Integer,String> map = new HashMap<>();
            map.put(0,answer);
            questionMap.put(questionId,map);
            // Refreshes the card popup's answered marks after the answer is stored.
            examCardPop.updateCardIsClick();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN) //复合题-单选
    public void getSubOptionData(ExamSubOptionMessage examSubOptionMessage){
        // Writes one sub-question's choice into slot questionNum. questionMap must already hold
        // this question's sub-map, which getSubCount creates on the flag-110 event.
        if(examSubOptionMessage.msgFlag == 106){
            int questionId = examSubOptionMessage.questionId;
            String  answer = examSubOptionMessage.questionContent;
            int questionNum = examSubOptionMessage.questionNum;
            questionMap.get(questionId).put(questionNum,answer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //判断多选
    public void getMultiOptiondata(ExamMultiOptionEntity examMultiOptionEntity){
        if(examMultiOptionEntity.msgFlag == 103){
            List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> optionsBeans = examMultiOptionEntity.optionsBeanCList;
            List<String> result = new ArrayList<>();
            // Collects the keys of the clicked options in list order.
            for (int i = 0; i < optionsBeans.size(); i++) {
                if(optionsBeans.get(i).isClick()){
                    result.add(optionsBeans.get(i).getKey());
                }
            }
            StringBuilder stringBuilder = new StringBuilder(new String());
            // Joins the keys with @ and no trailing separator: clicked A and C give A@C, and no
            // clicks give an empty string.
            for (int i = 0; i < result.size(); i++) {
                if(i == result.size() -1){
                    stringBuilder.append(result.get(i));
                }else{
                    stringBuilder.append(result.get(i)+"@");
                }
            }
            Map<Integer,String> map = new HashMap<>();
            map.put(0,stringBuilder.toString());
            int questionId = examMultiOptionEntity.questionId;
            boolean finish = examMultiOptionEntity.isFinish;
            // The answer is stored only when the event is marked finished; an unfinished event
            // removes any earlier answer, so the question is not submitted.
            if(finish){
                questionMap.put(questionId,map);
            }
            if(!finish && questionMap.containsKey(questionId)){
                questionMap.remove(questionId);
            }

            examCardPop.updateCardIsClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //复合题-多选
    public void getSubMultiOptiondata(ExamMultiOptionEntity examMultiOptionEntity){
        // Uses the same key join as getMultiOptiondata, but stores the result in sub-question slot
        // questionNum of a sub-map that getSubCount must have created. There is no finished check,
        // so an empty selection stores an empty string.
        if(examMultiOptionEntity.msgFlag == 107){
            List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> optionsBeans = examMultiOptionEntity.optionsBeanCList;
            List<String> result = new ArrayList<>();
            for (int i = 0; i < optionsBeans.size(); i++) {
                if(optionsBeans.get(i).isClick()){
                    result.add(optionsBeans.get(i).getKey());
                }
            }
            StringBuilder stringBuilder = new StringBuilder(new String());
            for (int i = 0; i < result.size(); i++) {
                if(i == result.size() -1){
                    stringBuilder.append(result.get(i));
                }else{
                    stringBuilder.append(result.get(i)+"@");
                }
            }
            int questionId = examMultiOptionEntity.questionId;
            int questionNum = examMultiOptionEntity.questionNum;
            questionMap.get(questionId).put(questionNum,stringBuilder.toString());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //解析填空题数据
    public void getFillInData(ExamFillInMessage examFillInMessage){
        if(examFillInMessage.msgFlag == 104){
            List<String> answer = new ArrayList<>();
            List<String> tip = new ArrayList<>();

            List<FillInEntity> results  = examFillInMessage.fillInEntityList;
            // Blank entries become a single space so that positions survive the join, and tip
            // collects only the filled ones: entries a, empty, c give a@ @c with a tip size of 2.
            for (int i = 0; i < results.size(); i++) {
                String s = results.get(i).getQuestionContent();
                if(TextUtils.isEmpty(s)){
                    answer.add(" ");
                }else {
                    tip.add(s);
                    answer.add(s);
                }
            }
            StringBuilder stringBuilder = new StringBuilder(new String());
            for (int i = 0; i < answer.size(); i++) {
                if(i == answer.size() -1){
                    stringBuilder.append(answer.get(i));
                }else{
                    stringBuilder.append(answer.get(i)+"@");
                }
            }

            int questionId = examFillInMessage.questionId;
            Log.i("yeyeye","填空题"+stringBuilder.toString());
            Map<Integer,String> map = new HashMap<>();
            map.put(0,stringBuilder.toString());

            ExamCardEntity examCardEntity = examFillInMessage.examCardEntity;
            // At least one filled blank stores the answer; if every blank is empty, the question
            // is removed, even though the joined string would be spaces.
            if(tip.size() != 0){
                questionMap.put(questionId,map);
            }
            if(tip.size() == 0 && questionMap.containsKey(questionId)){
                questionMap.remove(questionId);
            }

            examCardPop.updateCardIsClick();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN) //复合题-填空
    public void getSubFillInData(ExamFillInMessage examFillInMessage){
        // Works like getFillInData, but stores into sub-question slot questionNum and keeps the
        // answer even when every blank is empty; two empty blanks store a space, @ and a space.
        if(examFillInMessage.msgFlag == 108){
            List<String> answer = new ArrayList<>();

            List<FillInEntity> results  = examFillInMessage.fillInEntityList;
            for (int i = 0; i < results.size(); i++) {
                String s = results.get(i).getQuestionContent();
                if(TextUtils.isEmpty(s)){
                    answer.add(" ");
                }else {
                    answer.add(s);
                }
            }
            StringBuilder stringBuilder = new StringBuilder(new String());
            for (int i = 0; i < answer.size(); i++) {
                if(i == answer.size() -1){
                    stringBuilder.append(answer.get(i));
                }else{
                    stringBuilder.append(answer.get(i)+"@");
                }
            }
            int questionId = examFillInMessage.questionId;
            int questionNum = examFillInMessage.questionNum;
            //答案
            String result = stringBuilder.toString();

            questionMap.get(questionId).put(questionNum,result);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN) //获取个数
    public void getSubCount(ExamSubCountMessage examSubCountMessage){
        // Creates the composite question's sub-map with slots 1 to subSize set to empty strings,
        // so subSize 3 gives {1:"", 2:"", 3:""}. It replaces any existing entry, so sub-answers
        // stored earlier for this question are lost.
        if(examSubCountMessage.msgFlag == 110){
            int subCount = examSubCountMessage.subSize;
            Map<Integer,String> subMap = new HashMap<>();
            for (int i = 1; i < subCount + 1; i++) {
                subMap.put(i,"");
            }
            int questionId = examSubCountMessage.questionId;
            questionMap.put(questionId,subMap);
        }
    }

    @Override
    public void unRegisterSomething() {
        // Pairs with the guarded register in initView; RichText.recycle is also called as the
        // screen tears down.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        RichText.recycle();
    }



    /**
     * One submitted question, holding its id and its answer, which workData serializes with Gson.
     */
    public class Entity{
        int questionId;
        Answer answer;
    }
    /**
     * answer carries slot 0 of questionMap and sub carries slots 1 and up; Gson writes sub's
     * Integer keys as JSON string keys.
     */
    public class Answer{
        String answer;
        Map<Integer, String> sub;
    }

    @Override
    public void showExamFinishData(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        finish();
    }

    @OnClick({R.id.exam_back, R.id.exam_question_card, R.id.exam_put_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_back:
                finish();
                break;
            case R.id.exam_question_card:
                // The popup is null until exam data has loaded, so the card button does nothing
                // before then; the marks are refreshed before the popup is shown.
                if(examCardPop != null){
                    examCardPop.updateCardIsClick();
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.exam_put_question:
                workData();
                break;
        }
    }

    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }
    };

    //外层任务的集合, 以JsonArray提交
    private void workData(){
        // Each questionMap entry becomes one Entity, and the array order follows HashMap iteration
        // rather than question order.
        List<Entity> allData = new ArrayList<>();

        Set<Map.Entry<Integer,Map<Integer,String>>> entries = questionMap.entrySet();
        Iterator<Map.Entry<Integer,Map<Integer,String>>> iterator = entries.iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer,Map<Integer,String>> entry = iterator.next();
            int questionId = entry.getKey();
            Entity entity = new Entity();
            entity.questionId = questionId;

            Map<Integer,String> subMap = entry.getValue();
            Iterator<Map.Entry<Integer,String>> subEntyIterator = subMap.entrySet().iterator();
            Answer answer = new Answer();
            Map<Integer,String> replaceMap = new HashMap<>();
            String s = "";
            while (subEntyIterator.hasNext()){
                Map.Entry<Integer,String> subEntry =  subEntyIterator.next();
                int subId = subEntry.getKey();
                String subContent = subEntry.getValue();
                // Slot 0 becomes the plain answer and other slots go to sub. {1:"B", 2:"x@y"}
                // gives answer "" and sub {1:"B", 2:"x@y"}, while {0:"A"} gives answer "A" and an
                // empty sub.
                if(subId == 0){
                    s = subContent;
                }else {
                    replaceMap.put(subId,subContent);
                }
            }
            answer.answer = s;
            answer.sub = replaceMap;
            entity.answer = answer;
            allData.add(entity);
        }
        Gson gson = new Gson();
        String questionJson = gson.toJson(allData);
        Log.i("zq","questionJson"+questionJson);
        // The pack course id is sent only when the intent supplied one.
        if(packCourseId != -1){
            //上传的都是json
            courseExamPresenter.saveCourseExam(String.valueOf(courseId),String.valueOf(catalogId),questionJson,String.valueOf(packCourseId));
        }else {
            //上传的都是json
            courseExamPresenter.saveCourseExam(String.valueOf(courseId),String.valueOf(catalogId),questionJson,null);
        }

    }




    @Override
    public void onCardItemClick(int index) {
        // Card numbers are 1-based and pages are 0-based, so card 3 opens page index 2, without a
        // scroll animation.
        examViewpager.setCurrentItem(index - 1, false);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void applyResult() {

    }
}
