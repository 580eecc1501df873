/*
 * Lets the user rate a lesson on three sliders, add a comment, and send it with the course and
 * catalog ids to the presenter. The ids come from intent extras read in initView, initData loads
 * nothing, and work starts only when the submit button is tapped. A success shows the returned
 * message and closes the screen, while an error only shows a toast, so the user can submit again.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.FeedBackContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.FeedBackPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ToastUtil;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {

    @BindView(R.id.replay_course_back)
    ImageView replayCourseBack;
    @BindView(R.id.quality_seekBar)
    SeekBar qualitySeekBar;
    @BindView(R.id.teacher_talk_seekBar)
    SeekBar teacherTalkSeekBar;
    @BindView(R.id.complex_seekBar)
    SeekBar complexSeekBar;
    @BindView(R.id.replay_edit)
    EditText replayEdit;
    @BindView(R.id.replay_put_btn)
    TextView replayPutBtn;
    /**
     * Both are 0 when the intent lacks the extra, and both are sent as text with each submit.
     */
    private int courseId, catalogId;
    /**
     * Scores on a 1/3/5 scale, set on each submit. They start at 0 and keep their previous value
     * if a slider reports progress outside 0 to 100.
     */
    private int quality, teacherTalk, complex;
    private FeedBackPresenter feedBackPresenter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.feedback_stateView);
    }

    @Override
    public FeedBackPresenter getPresenter() {
        feedBackPresenter = new FeedBackPresenter(this);
        return feedBackPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        feedBackPresenter.attachView(this, this);
        getIntentMessage();
    }

    @Override
    protected void initData() {

    }

    private void getIntentMessage() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        ToastUtil.showShort(publicEntity.getMessage());
        finish();
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }


    @OnClick({R.id.replay_course_back, R.id.replay_put_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                finish();
                break;
            case R.id.replay_put_btn:
                //课程质量
                int qualitySeekBarProgress = qualitySeekBar.getProgress();
                // Progress 0–34 maps to 1, 35–65 to 3 and 66–100 to 5, so 50 gives 3 and 80 gives
                // 5. The other two sliders use the same bands.
                if (qualitySeekBarProgress < 35 && qualitySeekBarProgress >= 0) {
                    quality = 1;
                } else if (qualitySeekBarProgress >= 35 && qualitySeekBarProgress <= 65) {
                    quality = 3;
                } else if (qualitySeekBarProgress > 65 && qualitySeekBarProgress <= 100) {
                    quality = 5;
                }
                //老师授课
                int teacherTalkSeekBarProgress = teacherTalkSeekBar.getProgress();
                if (teacherTalkSeekBarProgress < 35 && teacherTalkSeekBarProgress >= 0) {
                    teacherTalk = 1;
                } else if (teacherTalkSeekBarProgress >= 35 && teacherTalkSeekBarProgress <= 65) {
                    teacherTalk = 3;
                } else if (teacherTalkSeekBarProgress > 65 && teacherTalkSeekBarProgress <= 100) {
                    teacherTalk = 5;
                }
                //课程难度
                int complexSeekBarProgress = complexSeekBar.getProgress();
                if (complexSeekBarProgress < 35 && complexSeekBarProgress >= 0) {
                    complex = 1;
                } else if (complexSeekBarProgress >= 35 && complexSeekBarProgress <= 65) {
                    complex = 3;
                } else if (complexSeekBarProgress > 65 && complexSeekBarProgress <= 100) {
                    complex = 5;
                }
                //提交评论
                String commentContent = replayEdit.getText().toString().trim();
                // The argument order is course id, catalog id, quality, teacher talk and comment,
                // with complexity last.
                feedBackPresenter.commentCourse(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(quality), String.valueOf(teacherTalk), commentContent, String.valueOf(complex));
                break;
        }
    }
}
