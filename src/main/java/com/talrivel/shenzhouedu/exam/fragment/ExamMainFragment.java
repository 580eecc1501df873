/*
 * Shows a user's exam summary (total questions, mock exam count, rank, accuracy, average score)
 * above a circular wave gauge, and routes taps on its entry buttons to the exam screens. initData
 * attaches this view to the presenter and calls getExamData; results come back through
 * showDataSuccess, which fills the text views and restarts the wave animation from the rank
 * percentage. initData uses the presenter that getPresenter stored, so getPresenter must run
 * first. Each onResume calls initData again with the bundle kept from the previous call, so the
 * figures reload whenever the screen returns.
 */
package com.talrivel.shenzhouedu.exam.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.exam.acticity.ExamErrorTestActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.shenzhouedu.exam.acticity.ExamSitesActivity;
import com.talrivel.shenzhouedu.exam.contract.ExamMainContract;
import com.talrivel.shenzhouedu.exam.entity.ExamMainEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamMainPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NoDoubleClickUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.widget.WaveHelper;

/**
 * 考试系统主广场
 */
public class ExamMainFragment extends BaseFragment<ExamMainPresenter, ExamMainEntity> implements ExamMainContract.View {
    /**
     * Set only by getPresenter, which replaces it with a fresh presenter on every call.
     */
    private ExamMainPresenter examMainPresenter;    //presenter层对象
    /**
     * ARGB hex: alpha 0x66 is 102 of 255, about 40% opaque white for the gauge ring.
     */
    private int mBorderColor = Color.parseColor("#66ffffff");
    /**
     * Ring width passed to WaveView.setBorder together with mBorderColor in initView.
     */
    private int mBorderWidth = 5;
    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;      //总题数
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;      //模拟考试次数
    @BindView(R.id.exam_rank)
    TextView examRank;          //排名
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;  //正确率
    @BindView(R.id.exam_score)
    TextView examScore;         //平均分数
    private WaveHelper waveHelper;
    /**
     * Private and assigned only false (in onPause), so onResume always takes the reload branch.
     */
    private boolean isFirst;
    /**
     * Bundle from the last initData call, replayed by onResume; null until initData has run once.
     */
    private Bundle firstBundle;
    @BindView(R.id.exam_dir)
    ImageView examDir;           //目录
    @BindView(R.id.exam_time)
    ImageView examTime;         //时间
    Unbinder unbinder;

    @Override
    public ExamMainPresenter getPresenter() {
        examMainPresenter = new ExamMainPresenter(getActivity());
        return examMainPresenter;
    }

    @Override
    public void initView() {
        // Styling only; the wave level is supplied later by WaveHelper in showDataSuccess. Both
        // waves use alpha 0x26, 38 of 255, roughly 15% white.
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(Color.parseColor("#26ffffff"),
                Color.parseColor("#26ffffff"));

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            initData(firstBundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    protected void initData(Bundle firstBundle) {
        this.firstBundle = firstBundle;
        // Re-applied on every load as well as in showFragment, so the transparent bar is restored
        // whenever this screen comes back.
        showStatusBar();
        // The view is attached again on each load, before the request is issued.
        examMainPresenter.attachView(this, getActivity());
        examMainPresenter.getExamData();
    }


    //设置状态栏颜色全透明
    private void showStatusBar() {
        // setStatusBarColor and these layout flags need API 21; on older devices the status bar is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the status bar,
            // which the transparent color then shows through.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void showFragment() {
        showStatusBar();
    }

    @OnClick({R.id.exam_dir, R.id.exam_time, R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test})
    public void onViewClicked(View view) {
        // Read on every tap so a login or logout done elsewhere takes effect without reloading the
        // fragment.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // A tap that isFastClick reports as too quick is dropped; this check sits on top of the
        // debouncing listener installed by the view binding.
        if (!NoDoubleClickUtils.isFastClick()) {
            switch (view.getId()) {

                case R.id.exam_time:
                    // USERDEFAULTID marks a guest: history, test sites and free papers send a
                    // guest to LoginActivity with bundleHere, while wrong_test and real_test open
                    // without this check.
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class,bundleHere);
                    }else {
                        startActivity(ExamMyHistoryActivity.class);
                    }

                    break;

                case R.id.test_sites:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class,bundleHere);
                    }else {
                        startActivity(ExamSitesActivity.class);
                    }
                    break;
                case R.id.wrong_test:
                    startActivity(ExamErrorTestActivity.class);
                    break;
                case R.id.free_group:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class,bundleHere);
                    }else {
                        startActivity(ExamFreeTestPaperActivity.class);
                    }
                    break;
                case R.id.real_test:
                    startActivity(ExamRealTopicTestActivity.class);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void showDataSuccess(ExamMainEntity entity) {
        // All five values are read through entity.getEntity(), so a response lacking that inner
        // object fails here before anything is shown.
        examTotalNum.setText(String.valueOf(entity.getEntity().getTotalCount()));           //总题数
        examRightPercent.setText(String.valueOf(entity.getEntity().getAccuracy()));         //正确率
        examPaperNum.setText(String.valueOf(entity.getEntity().getExamCount()));            //模拟考试
        examScore.setText(String.valueOf(entity.getEntity().getAvgScore()));                //平均分数
        examRank.setText(String.valueOf(entity.getEntity().getRank()));                     //排名

        // Cancel the previous animation first so repeated loads, one per resume, never leave two
        // helpers driving the same view.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        // rankPercent arrives as text and is parsed here, e.g. "0.35" becomes 0.35f; null or
        // non-numeric text makes Float.parseFloat throw, leaving the old animation cancelled with
        // no replacement.
        waveHelper = new WaveHelper(circleWaveview, Float.parseFloat(entity.getEntity().getRankPercent()));
        waveHelper.start();
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void unRegisterSomething() {
        // Stops the animation but keeps the helper; showDataSuccess cancels it again before
        // creating a new one.
        if (waveHelper!=null){
            waveHelper.cancel();
        }
    }

    @Override
    public void applyResult() {

    }

}
