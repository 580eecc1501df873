/*
 * Shows one course's detail screen. initView reads the course id, type and order number from the
 * fragment arguments and resets cached state. initData registers with EventBus and asks the
 * presenter for the detail, and the presenter's callback showCourseDetailData fills the views and
 * picks the bottom-bar and member texts. That callback also posts a sticky
 * CourseDetailToOtherMessage and, for a bought course that needs no activation, a
 * CourseFrgToAcMessage with the answering teacher's id. Clicks read isbuy, memberFlag and
 * detailEntity, which only that callback sets, to choose login, trial playback, activation,
 * membership or order submission.
 */
package com.talrivel.shenzhouedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.ActivationCourseActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.OpenMemberActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.CourseDetailContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.CourseDetailToOtherMessage;
import com.talrivel.shenzhouedu.entity.CourseFrgToAcMessage;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.CourseDetailPresenter;
import com.talrivel.shenzhouedu.util.BundleFactory;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity>
        implements CourseDetailContract.View {

    /**
     * getInstance always hands back this one object. detailEntity, isbuy and memberFlag are
     * cleared in initView, so each new set of views loads the detail again.
     */
    private static CourseDetailFragment instance;
    @BindView(R.id.course_detail_course_name)
    TextView courseDetailCourseName;//课程名字
    @BindView(R.id.course_detail_teacher_simg)
    SimpleDraweeView courseDetailTeacherSimg;//教师信息图片
    @BindView(R.id.course_detail_free_audition_rl)
    RelativeLayout courseDetailFreeAuditionRl;//免费试听
    @BindView(R.id.course_detail_bottom_price)
    TextView courseDetailBottomPrice;//正式购买价格
    @BindView(R.id.course_detail_brief_content)
    TextView courseContent;//课程简介内容，而不是描述内容
    @BindView(R.id.course_detail_course_content)
    TextView courseDes;//课程内容
    @BindView(R.id.course_detail_signup_now_rl)
    RelativeLayout courseDetailSignupNowRl;//立即报名
    @BindView(R.id.course_detail_is_free)
    TextView courseDetailIsFree;
    @BindView(R.id.course_detail_bottom_money)
    TextView courseDetailBottomMoney;
    @BindView(R.id.course_detail_bottom_signup_tv)
    TextView courseDetailBottomSignupTv;
    @BindView(R.id.course_detail_course_type)
    TextView courseTypeTv;
    @BindView(R.id.course_detail_howmany_learn)
    TextView howmanyLearn;//多少人在学
    @BindView(R.id.member_msg)
    TextView memberMsg;//会员信息（多少折优惠，开通会员）
    @BindView(R.id.member_btn)
    RelativeLayout memberBtn;//会员按钮
    /**
     * Built in getPresenter; initData calls attachView on it, so getPresenter must have run before
     * initData.
     */
    private CourseDetailPresenter courseDetailPresenter;
    Unbinder unbinder;
    private int courseId;
    /**
     * Null or empty means the detail is requested without an order number.
     */
    private String orderNo;
    /**
     * Holds the last detail response and stays null until showCourseDetailData runs; initData only
     * sends a request while it is null.
     */
    private CourseDetailEntity.DetailEntity detailEntity;
    private boolean isbuy;//是否购买
    private String courseType;
    private int courseNum;//课程包含的课程数目
    private int useNum;//课程已经使用的数目
    /**
     * Reused for every trial click: initView sets what to 1101 once, and each click overwrites obj
     * with the current isbuy.
     */
    private Message message;
    /**
     * Set to true only when selaSwitch is 2, the course is a member course and it isn't bought. It
     * sends the signup click to OpenMemberActivity, and only initView clears it.
     */
    private boolean memberFlag;//会员标志位
    /**
     * Refilled by each detail response and posted as a sticky event; what is fixed at 120 in
     * initView.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    public static CourseDetailFragment getInstance() {
        // The class lock keeps two threads from each creating an instance when both see null.
        synchronized (CourseDetailFragment.class) {
            if (instance == null) {
                instance = new CourseDetailFragment();
            }
        }
        return instance;
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Each call builds a new presenter and replaces the field.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when COURSEID is absent, so the request would then be for course
        // "0".
        courseId = getArguments().getInt(Constant.COURSEID);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);
        // The single instance outlives its views, so the values from the last course are cleared
        // here before new views use them.
        detailEntity = null;
        isbuy = false;
        memberFlag = false;
        message = new Message();
        message.what = 1101;
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.what = 120;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        courseDetailPresenter.attachView(this, getActivity());
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it isn't already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Skip the request when detail is already held for the current views.
        if (detailEntity == null) {
            if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
                courseDetailPresenter.getCourseDetail(orderNo, String.valueOf(courseId));
            } else {
                courseDetailPresenter.getCourseDetail(null, String.valueOf(courseId));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only what 1104 triggers a reload, and unlike initData it ignores detailEntity, so it
        // always requests again.
        if (message.what == 1104) {
            if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
                courseDetailPresenter.getCourseDetail(orderNo, String.valueOf(courseId));
            } else {
                courseDetailPresenter.getCourseDetail(null, String.valueOf(courseId));
            }
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return R.id.course_deail_stateView;
    }

    @Override
    public void showCheckResult(PublicEntity result, boolean isSuccess) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail;
    }

    @Override
    public void showDataSuccess(CourseDetailEntity results) {

    }

    @Override
    public void showDataError(String message) {
        // Errors from the presenter only show a short toast; the views keep their previous
        // content.
        showShortToast(message);
    }

    @Override
    public void unRegisterSomething() {
        // The check keeps unregister from being called on a subscriber that isn't registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity results) {
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity results) {
    }

    @Override
    public void showCourseDetailData(final CourseDetailEntity.DetailEntity results) {
        String details = results.getEntity().getCourse().getDetails();
        // The detail HTML is reduced to plain text for the shared message, while courseContent
        // below gets the formatted Spanned.
        courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(details));
        courseDetailToOtherMessage.courseImageUrl = results.getEntity().getCourse().getImageMap().getMobileUrlMap().getSmall();
        courseDetailToOtherMessage.courseName = results.getEntity().getCourse().getCourseName();
        courseDetailToOtherMessage.shareUrl = results.getEntity().getShareUrl();
        courseDetailToOtherMessage.orderNo = results.getEntity().getOrderNo();
        // Posted sticky, so subscribers that register after this response still receive the latest
        // course info.
        EventBus.getDefault().postSticky(courseDetailToOtherMessage);
        this.detailEntity = results;
        isbuy = results.getEntity().isIsbuy();
        Log.e("wtf", "isActivationCourse:" + results.getEntity().isActivationCourse());
        // A bought course either shows "start learning" or, when it still needs activation,
        // "activate now". An unbought course keeps the bottom texts from the layout, except where
        // member case 2 below changes them.
        if (isbuy) {
            if (!results.getEntity().isActivationCourse()) {
                courseDetailIsFree.setText("开始学习");
                courseDetailBottomMoney.setVisibility(View.GONE);
                courseDetailBottomPrice.setVisibility(View.GONE);
                courseDetailBottomSignupTv.setText("已报名");
                // Gives 0 when no teacher has isQuestion set to 1.
                int teacherId = handleTeacherList(results.getEntity().getCourse().getTeacherList());
                CourseFrgToAcMessage courseFrgToAcMessage = new CourseFrgToAcMessage();
                courseFrgToAcMessage.orderNo = results.getEntity().getOrderNo();
                courseFrgToAcMessage.what = 1102;
                courseFrgToAcMessage.teacherId = teacherId;
                EventBus.getDefault().post(courseFrgToAcMessage);
            } else {
                courseDetailIsFree.setText("未激活");
                courseDetailBottomMoney.setVisibility(View.GONE);
                courseDetailBottomPrice.setVisibility(View.GONE);
                courseDetailBottomSignupTv.setText("立即激活");
            }
        }
        //处理会员相关的
        DecimalFormat df = new DecimalFormat("#.#");
        String discount = df.format(results.getEntity().getMemberDiscounts());
        int memberCourse = results.getEntity().getMemberCourse();

        // 1 hides the member button, 2 shows it only for member courses, and 3 always shows it
        // with the discount text. Any other value leaves the button's visibility as it was.
        switch (results.getEntity().getSelaSwitch()) {
            case 1:

                memberBtn.setVisibility(View.GONE);

                break;
            case 2:
                if (memberCourse == 1) {
                    memberBtn.setVisibility(View.VISIBLE);
                    if (isbuy) {
                        memberMsg.setText("会员可享受更多权益,点击续费会员!");
                    } else {
                        memberMsg.setText("开通会员,即可拥有该课程,点击立即开通!");
                        // Relabels the signup button; together with memberFlag, the next signup
                        // click opens membership instead of an order.
                        courseDetailBottomSignupTv.setText("立即开通");
                        memberFlag = true;
                    }
                } else {
                    memberBtn.setVisibility(View.GONE);
                }
                break;
            case 3:

                memberBtn.setVisibility(View.VISIBLE);
                if (isbuy) {
                    memberMsg.setText("会员可享受更多权益,点击续费会员!");
                } else {
                    memberMsg.setText("点击开通会员, 购课可享受" + discount + "折优惠");
                }

                break;
        }
        //设置课程类型
        if (results.getEntity().getCourse().getCourseTypeKey().equals(Constant.LIVE)) {
            courseTypeTv.setText("直播");
        } else if (results.getEntity().getCourse().getCourseTypeKey().equals(Constant.ARTICLE)) {
            courseTypeTv.setText("专栏");
        } else if (results.getEntity().getCourse().getCourseTypeKey().equals(Constant.VIDEO)) {
            courseTypeTv.setText("视频");
        } else if (results.getEntity().getCourse().getCourseTypeKey().equals(Constant.AUDIO)) {
            courseTypeTv.setText("音频");
        } else if (results.getEntity().getCourse().getCourseTypeKey().equals(Constant.PACKAGE)) {
            courseTypeTv.setText("套餐");
        }
        howmanyLearn.setText(results.getEntity().getCourse().getCourseProfile().getBuyCount() + "人在学");
        // detailEntity was set to results above, so these reads use the same response.
        courseDetailCourseName.setText(detailEntity.getEntity().getCourse().getCourseName());
        courseDes.setText(detailEntity.getEntity().getCourse().getSummary());
        // Only the first teacher's large image is shown; with an empty list the image view keeps
        // its previous content.
        if (!detailEntity.getEntity().getCourse().getTeacherList().isEmpty()) {
            courseDetailTeacherSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, (detailEntity.getEntity().getCourse().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge())));
        }
        String detail = detailEntity.getEntity().getCourse().getDetails();
        courseContent.setText(Html.fromHtml(detail));
        courseDetailBottomPrice.setText(String.valueOf(detailEntity.getEntity().getCourse().getRealPrice()));
        // If either getter throws, courseNum and useNum keep their earlier values (0 on a fresh
        // instance), and those values are still passed to SubmitOrderActivity.
        try {
            courseNum = detailEntity.getEntity().getCourse().getCourseNum();//课程包含数目
            useNum = detailEntity.getEntity().getCourse().getUseNum();//课程使用数目
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("zq", "获取课程包含数使用数错误" + e.getMessage());
        }
    }

    /**
     * 处理返回的老师列表，返回第一个负责答疑的老师id，没有则返回0
     */
    private int handleTeacherList(List<CourseDetailEntity.DetailEntity.EntityBean.CourseBean.TeacherListBean> teacherList) {

        // The first match wins. For teachers [id 5 isQuestion 0, id 7 isQuestion 1, id 9
        // isQuestion 1] the result is 7.
        for (CourseDetailEntity.DetailEntity.EntityBean.CourseBean.TeacherListBean teacher : teacherList) {

            if (teacher.getIsQuestion() == 1) {
                return teacher.getId();
            }
        }
        return 0;

    }

    @OnClick({R.id.course_detail_free_audition_rl, R.id.course_detail_signup_now_rl, R.id.member_btn})
    public void onViewClicked(View view) {
        // Without a logged-in user, every one of the three buttons opens LoginActivity instead.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.course_detail_free_audition_rl://点击免费试听
                message.obj = isbuy;
                Log.i("zq", "点击免费试听" + isbuy);
                EventBus.getDefault().post(message);
                break;
            case R.id.course_detail_signup_now_rl://立即购买报名等
                if (isbuy) {
                    // detailEntity is only read when isbuy is true, and isbuy only becomes true in
                    // showCourseDetailData after detailEntity has been set.
                    if (detailEntity.getEntity().isActivationCourse()) {
                        courseDetailIsFree.setText("未激活");
                        courseDetailBottomMoney.setVisibility(View.GONE);
                        courseDetailBottomPrice.setVisibility(View.GONE);
                        courseDetailBottomSignupTv.setText("立即激活");
                        Intent intent = new Intent();
                        intent.putExtra(Constant.ORDER_NUM, detailEntity.getEntity().getOrderNo());
                        intent.putExtra(Constant.COURSE_NAME, detailEntity.getEntity().getCourse().getCourseName());
                        intent.putExtra(Constant.COURSEID, courseId);
                        intent.setClass(getActivity(), ActivationCourseActivity.class);
                        startActivity(intent);
                    } else {
                        courseDetailIsFree.setText("开始学习");
                        courseDetailBottomMoney.setVisibility(View.GONE);
                        courseDetailBottomPrice.setVisibility(View.GONE);
                        courseDetailBottomSignupTv.setText("已报名");
                        // A fresh local Message shadows the field and always carries true, since
                        // this branch is only reached for a bought course.
                        Message message = new Message();
                        message.what = 1101;
                        message.obj = true;
                        EventBus.getDefault().post(message);
                    }
                } else {
                    if (memberFlag) {//如果点开通会员按钮
                        startActivity(OpenMemberActivity.class);
                    } else {//如果是立即报名
                        // Passes the contained and used counts from the last response, along with
                        // the course id, type and order type.
                        startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                                .putData(Constant.COURSEID, courseId)
                                .putData(Constant.COURSE_TYPE_KEY, courseType)
                                .putData(Constant.COURSE_NUM, courseNum)
                                .putData(Constant.USE_NUM, useNum)
                                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
                    }
                }

                break;
            case R.id.member_btn:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }
}
