/*
 * Shows the user's profile header (avatar, display name, signature, promotion badge) and sends
 * taps on its rows to other screens. The presenter built in getPresenter is attached in initData.
 * It is asked for user info on every onResume, every retry and every sticky EventBus Message, and
 * it answers through showDataSuccess, which caches the entity and agent flag that onViewClicked
 * later reads. Taps are first filtered by login state and network, then dispatched by view id. The
 * promotion and income rows go through checkAgentUser, whose reply reaches showCheckAgentSuccess
 * and is routed by the isInMySettlement flag set just before the call.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.CouponActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.MyAccountActivity;
import com.talrivel.shenzhouedu.activity.MyCourseActivity;
import com.talrivel.shenzhouedu.activity.MyMemberActivity;
import com.talrivel.shenzhouedu.activity.MyMsgActivity;
import com.talrivel.shenzhouedu.activity.MyOrderActivity;
import com.talrivel.shenzhouedu.activity.MyQuestionActivity;
import com.talrivel.shenzhouedu.activity.MyTopicActivity;
import com.talrivel.shenzhouedu.activity.PersonalCenterActivity;
import com.talrivel.shenzhouedu.activity.PrePromotionCenterActivity;
import com.talrivel.shenzhouedu.activity.PromotionCenterActivity;
import com.talrivel.shenzhouedu.activity.SysFeedBackActivity;
import com.talrivel.shenzhouedu.activity.SysSettingActivity;
import com.talrivel.shenzhouedu.activity.TotalIncomeActivity;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.MeFragmentContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.MeFragmentPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.NoDoubleClickUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.UriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<MeFragmentPresenter, PublicEntity> implements MeFragmentContract.View {

    /**
     * Last user entity stored by showDataSuccess; it stays null until the first load with an
     * entity, and while it is null every tap by a logged-in user is ignored.
     */
    private PublicEntity.EntityBean entity;

    /**
     * The one shared fragment handed out by getInstance.
     */
    private static MeFragment instance;
    @BindView(R.id.me_avator_simg)
    SimpleDraweeView meAvatorSimg;
    @BindView(R.id.me_my_course)
    RelativeLayout meMyCourse;
    @BindView(R.id.me_my_exam)
    RelativeLayout meMyExam;
    @BindView(R.id.me_my_order)
    RelativeLayout meMyOrder;
    @BindView(R.id.me_my_ticket)
    RelativeLayout meMyTicket;
    @BindView(R.id.me_my_account)
    RelativeLayout meMyAccount;
    @BindView(R.id.me_my_popularize)
    RelativeLayout meMyPopularize;
    @BindView(R.id.me_my_income)
    RelativeLayout meMyIncome;
    @BindView(R.id.me_my_msg)
    RelativeLayout meMyMsg;
    @BindView(R.id.me_my_feedback)
    RelativeLayout meMyFeedback;
    @BindView(R.id.me_my_setting)
    RelativeLayout meMySetting;

    /**
     * Assigned in getPresenter; initData, onResume, doRetry, the click handler and the EventBus
     * subscriber all call through this field.
     */
    private MeFragmentPresenter meFragmentPresenter;
    @BindView(R.id.me_nickName)
    TextView meNickName;
    @BindView(R.id.me_sign_text)
    TextView meSignText;
    @BindView(R.id.is_apply_promotion)
    ImageView applyPromotion;

    private Bundle firstBundle;
    /**
     * Copied from the entity on each load; it decides whether the promotion and income rows ask
     * the server or open PrePromotionCenterActivity, and it hides applyPromotion.
     */
    private boolean isAgentUser;
    /**
     * Set by the row tapped just before checkAgentUser, so showCheckAgentSuccess opens the income
     * screen when true and the promotion center when false.
     */
    private boolean isInMySettlement;
    /**
     * Nickname, or the mobile number when the nickname is empty; sent to MyMemberActivity together
     * with userAvatarUrl.
     */
    private String userName;
    private String userAvatarUrl;

    /**
     * Creates the fragment lazily on the first call and returns that same object on every later
     * call.
     */
    public static MeFragment getInstance() {
        synchronized (MeFragment.class) {
            if (null == instance) {
                instance = new MeFragment();
            }
        }
        return instance;
    }

    @Override
    public MeFragmentPresenter getPresenter() {
        // Each call builds a fresh presenter and overwrites the field, so whatever this last
        // stored is what every other method uses; it has to have run before initData attaches the
        // view.
        meFragmentPresenter = new MeFragmentPresenter(getActivity());
        return meFragmentPresenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.me_state_View;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle firstBundle) {
        this.firstBundle = firstBundle;
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.col_34394b));
        // The check keeps a repeated initData from registering twice, which EventBus rejects;
        // unRegisterSomething undoes the registration. Registering also delivers the latest sticky
        // Message to updateUserInfo at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        meFragmentPresenter.attachView(this, getActivity());
        // Shared bundle used by the avatar and personal-center rows; each use overwrites the same
        // PERSONAL_INFO key with the current entity.
        bundle = new Bundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads user info on every resume, so the header reflects changes made while another
        // screen was on top.
        meFragmentPresenter.getUserInfo();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void showFragment() {
        // Reapplies the same status bar colour as initData each time showFragment runs.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.col_34394b));
    }

    @Override
    protected void doRetry() {
        meFragmentPresenter.getUserInfo();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void showDataSuccess(PublicEntity libResultModel) {
        // A reply without an entity leaves the previous display and the cached fields untouched.
        if (libResultModel.getEntity() == null) {
            return;
        }
        entity = libResultModel.getEntity();
        // A null avatar keeps whatever image is already shown; a non-null path is resolved against
        // Constant.ONLINEPIC.
        if (libResultModel.getEntity().getAvatar() != null) {
            userAvatarUrl = libResultModel.getEntity().getAvatar();
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, libResultModel.getEntity().getAvatar()));
        }
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the mobile
        // number; a non-empty nickname always wins.
        userName = TextUtils.isEmpty(libResultModel.getEntity().getNickname()) ? libResultModel.getEntity().getMobile() : libResultModel.getEntity().getNickname();
        meNickName.setText(TextUtils.isEmpty(libResultModel.getEntity().getNickname()) ? libResultModel.getEntity().getMobile() : libResultModel.getEntity().getNickname());
        // Only a null signature gets the placeholder prompt; an empty string is shown as an empty
        // line.
        meSignText.setText(libResultModel.getEntity().getUserInfo() == null ? "还没有个性签名呢,快去设置吧!" : libResultModel.getEntity().getUserInfo());
        isAgentUser = libResultModel.getEntity().isAgentUser();
        // Agent users have the applyPromotion image hidden; all other users see it.
        if (isAgentUser) {
            applyPromotion.setVisibility(View.GONE);
        } else {
            applyPromotion.setVisibility(View.VISIBLE);
        }

    }

    private Bundle bundle;

    @OnClick({R.id.me_avator_simg, R.id.me_my_course, R.id.me_my_exam, R.id.me_my_feedback, R.id.me_my_topic,
            R.id.me_my_ticket, R.id.me_my_account, R.id.me_my_popularize, R.id.me_my_income, R.id.me_my_msg,
            R.id.me_my_member, R.id.me_my_order, R.id.me_my_setting, R.id.me_my_question, R.id.me_personal_center})
    public void onViewClicked(View view) {
        // Reads the saved user id on every tap instead of caching it, so a login or logout done
        // elsewhere takes effect on the next tap.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        //如果未登录,并且是有网络,可以跳转登录页面
        if (localUserId == Constant.USERDEFAULTID && NetWorkUtils.isNetworkConnected(getActivity())) {
            // Logged out with a network connection: every row, whatever was tapped, opens
            // LoginActivity with bundleHere.
            startActivity(LoginActivity.class, bundleHere);
        } else if (localUserId == Constant.USERDEFAULTID && !NetWorkUtils.isNetworkConnected(getActivity())) {
            // While logged out and NetWorkUtils.isNetworkConnected is false, only settings can open;
            // every other row just shows a toast.
            if (view.getId() == R.id.me_my_setting) {
                startActivity(SysSettingActivity.class);
            } else {
                showShortToast("与服务器失去连接,请检查网络并稍后再试");
            }
        } else if ((null != entity) && !NoDoubleClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.me_avator_simg://头像
                    bundle.putSerializable(Constant.PERSONAL_INFO, entity);
                    startActivity(PersonalCenterActivity.class, bundle);
                    break;
                case R.id.me_my_course://我的课程
                    MyCourseActivity.start(getActivity());
                    break;
                case R.id.me_my_exam://我的考试
                    // Opens no screen; it posts a sticky Message with what 112, which a subscriber
                    // registered later still receives because it is sticky.
                    Message message = new Message();
                    message.what = 112;
                    EventBus.getDefault().postSticky(message);
                    break;
                case R.id.me_my_order://我的订单
                    startActivity(MyOrderActivity.class);
                    break;
                case R.id.me_my_ticket://我的优惠券
                    startActivity(CouponActivity.class);
                    break;
                case R.id.me_my_account://我的账户
                    startActivity(MyAccountActivity.class);
                    break;
                case R.id.me_my_popularize://我要推广
                    // Agents are checked with the server first; non-agents go straight to
                    // PrePromotionCenterActivity.
                    if (isAgentUser) {
                        // Set before the request so the reply is routed to the promotion center
                        // rather than the income screen.
                        isInMySettlement = false;
                        meFragmentPresenter.checkAgentUser();
                    } else {
                        startActivity(PrePromotionCenterActivity.class);
                    }
                    break;
                case R.id.me_my_income://我的结算
                    if (isAgentUser) {
                        // Set before the request so showCheckAgentSuccess opens
                        // TotalIncomeActivity.
                        isInMySettlement = true;
                        meFragmentPresenter.checkAgentUser();
                    } else {
                        startActivity(PrePromotionCenterActivity.class);
                    }
                    break;
                case R.id.me_my_msg://我的消息
                    startActivity(MyMsgActivity.class);
                    break;
                case R.id.me_my_feedback://系统反馈
                    startActivity(SysFeedBackActivity.class);
                    break;
                case R.id.me_my_setting://系统设置
                    startActivity(SysSettingActivity.class);
                    break;
                case R.id.me_my_question:
                    startActivity(MyQuestionActivity.class);
                    break;
                case R.id.me_personal_center:
                    bundle.putSerializable(Constant.PERSONAL_INFO, entity);
                    startActivity(PersonalCenterActivity.class, bundle);
                    break;
                case R.id.me_my_topic:
                    startActivity(MyTopicActivity.class);
                    break;
                case R.id.me_my_member:
                    // This local bundle shadows the field, so the name and avatar URL travel in a
                    // fresh bundle without the PERSONAL_INFO entry held by the shared one.
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.USER_NAME_KEY, userName);
                    bundle.putString(Constant.USER_HEAD_URL, userAvatarUrl);
                    startActivity(MyMemberActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        // Checked first so a call when not registered is harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message message) {
        // what 27 with any arg1 other than 28 only refreshes, for example what 27 with arg1 0.
        // What 27 with arg1 28, and every other what, also resets the header to the logged-out
        // placeholders below.
        if (message.what == 27 && message.arg1 != 28) {
            meFragmentPresenter.getUserInfo();
            return;
        }
        meFragmentPresenter.getUserInfo();
        // The reset shows at once; the getUserInfo reply requested above may overwrite it when
        // showDataSuccess later receives an entity.
        meAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        meNickName.setText("未登录");
        meSignText.setText("立即登录,发现更多");
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showCheckAgentSuccess(PublicEntity publicEntity) {
        // isInMySettlement was set by whichever row triggered checkAgentUser.
        if (isInMySettlement) {
            // When isContinue is false, no screen opens and the server's message is shown instead.
            if (publicEntity.getEntity().isContinue()) {
                // The agent id from the reply reaches TotalIncomeActivity under Constant.AGENTID.
                int agentId = publicEntity.getEntity().getAgentId();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.AGENTID, agentId);
                startActivity(TotalIncomeActivity.class, bundle);
            } else {
                showShortToast(publicEntity.getEntity().getMsg());
            }
        } else {
            if (publicEntity.getEntity().isContinue()) {
                startActivity(PromotionCenterActivity.class);
            } else {
                showShortToast(publicEntity.getEntity().getMsg());
            }
        }


    }
}
