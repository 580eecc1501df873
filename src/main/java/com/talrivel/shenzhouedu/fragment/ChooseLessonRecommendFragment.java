/*
 * Shows a list of recommended courses and routes taps to other screens. initData attaches the
 * presenter and asks it for data, and the result arrives in showDataSuccess, which fills the
 * adapter or shows an empty view. A category list received over EventBus is stored and passed on
 * when the "more" view is tapped. Tapping a course row opens its detail screen with the row's id,
 * type, image and name. After the first pause, every resume replays initData with the bundle it
 * last received, so the list is fetched again.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.CourseDetailActivity;
import com.talrivel.shenzhouedu.activity.CourseListActivity;
import com.talrivel.shenzhouedu.activity.GuideChooseLessonActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.RecommendCourselAdapter;
import com.talrivel.shenzhouedu.app.DemoApplication;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.ChooseLessonRecommendContract;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.presenter.ChooseLessonRecommendPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 选课页面
 * <p>
 */

public class ChooseLessonRecommendFragment extends BaseFragment<ChooseLessonRecommendPresenter, RecommendEntity.RecommendCourseEntity>
implements ChooseLessonRecommendContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recommend_course_rec)
    RecyclerView recommendCourseRec;
    @BindView(R.id.course_recommend_more)
    TextView courseRecommendMore;
    /**
     * bundle is created once per initView and reused by every launch from this fragment, so keys
     * put by an earlier tap stay in it. firstBundle keeps the argument of the last initData call
     * so that onResume can replay it.
     */
    private Bundle bundle, firstBundle;
    /**
     * Stays true until the first onPause, so the first resume does not start a second load.
     */
    private boolean isFirst = true;

    private ChooseLessonRecommendPresenter chooseLessonRecommendPresenter;
    private RecommendCourselAdapter courselAdapter;
    /**
     * Same list instance that is given to the adapter; it is kept across initView calls and
     * emptied each time.
     */
    private List<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean> recommendDatas;
    /**
     * Filled only by getClassificationData; it is null until a matching EventBus message arrives.
     */
    private List<VocationalEntity.EntityBean> datas;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_recommend;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_stateView;
    }

    /**
     * Single shared instance handed out by getInstance. It is cleared when that instance is destroyed.
     */
    private static ChooseLessonRecommendFragment recommendFragment;

    /**
     * Relies on getPresenter having set chooseLessonRecommendPresenter.
     */
    @Override
    protected void doRetry() {
        chooseLessonRecommendPresenter.getRecommendData();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static ChooseLessonRecommendFragment getInstance() {
        // Lazy creation under the class lock, so concurrent callers get one instance; onDestroy
        // clears it, so the next call builds a new fragment.
        synchronized (ChooseLessonRecommendFragment.class) {
            if (recommendFragment == null)
                recommendFragment = new ChooseLessonRecommendFragment();
        }
        return recommendFragment;
    }

    @Override
    public ChooseLessonRecommendPresenter getPresenter() {
        // Each call builds a new presenter and replaces the field that initData and doRetry use.
        chooseLessonRecommendPresenter = new ChooseLessonRecommendPresenter(getActivity());
        return chooseLessonRecommendPresenter;
    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when the view is rebuilt while this fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        // Both branches end with an empty list, but an existing list is kept rather than replaced.
        if (recommendDatas == null) {
            recommendDatas = new ArrayList<>();
            recommendDatas.clear();
        } else {
            recommendDatas.clear();
        }
        // The adapter is rebuilt on each initView over the shared list, and this fragment handles
        // its row clicks.
        recommendCourseRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        courselAdapter = new RecommendCourselAdapter(R.layout.item_recommend_course, recommendDatas);
        courselAdapter.setOnItemClickListener(this);
        recommendCourseRec.setAdapter(courselAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.col_b5b5b5));
        // On the second and later resumes, for example after returning from a detail screen, this
        // shows the loading view and fetches the recommendations again.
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
    protected void initData(Bundle bundle) {
        firstBundle = bundle;
        // The view is attached before the request so that the result can reach showDataSuccess or
        // showDataError.
        chooseLessonRecommendPresenter.attachView(this, getActivity());
        showLoadingView();
        chooseLessonRecommendPresenter.getRecommendData();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points at this object, so a newer
        // instance from getInstance is left alone.
        synchronized (ChooseLessonRecommendFragment.class) {
            if (recommendFragment == this) {
                recommendFragment = null;
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        // Mirrors initView: unregisters only if registered, so repeated calls do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showDataSuccess(RecommendEntity.RecommendCourseEntity entity) {
        // A null or empty course list shows the empty view, and the adapter keeps its old rows.
        // entity.getEntity() itself must be non-null.
        if (entity.getEntity().getCourseMapList() != null && !entity.getEntity().getCourseMapList().isEmpty()) {
            showContentView();
            courselAdapter.setNewData(entity.getEntity().getCourseMapList());
        } else {
            showEmptyView("没有相应的课程,请稍后再来");
        }
    }

    /**
     * Delivered on the main thread, so datas is written on the same thread that reads it in
     * onViewClicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassificationData(Message msg) {
        // Only messages whose what equals 22 are used, and any others are ignored. The cast is
        // unchecked, so obj must hold a list of VocationalEntity.EntityBean.
        if (msg.what == 22) {
            datas = (List<VocationalEntity.EntityBean>) msg.obj;
        }
    }


    @OnClick({R.id.begin_personal_custom, R.id.course_recommend_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_personal_custom:
                // A stored user id equal to Constant.USERDEFAULTID leads to LoginActivity; any
                // other id leads to GuideChooseLessonActivity.
                if (PreferencesUtils.getInt(DemoApplication.mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startActivity(GuideChooseLessonActivity.class, bundleHere);
                }
                break;
            case R.id.course_recommend_more://分类
                // If no category message has arrived yet, datas is null and is put into the bundle
                // as null. COURSEID is set to 0 for this launch.
                bundle.putSerializable(Constant.VOCATIONKEY, (Serializable) datas);
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data, so position matches what was tapped even after
        // setNewData.
        List<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean> courseList = adapter.getData();
        bundle.putInt(Constant.COURSEID, courseList.get(position).getId());
        bundle.putString(Constant.COURSE_TYPE_KEY, courseList.get(position).getCourseTypeKey());
        // Follows the image map down to its large mobile URL; every object on that chain must be
        // non-null.
        bundle.putString(Constant.COURSE_IMG_KEY, courseList.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, courseList.get(position).getCourseName());
        startActivity(CourseDetailActivity.class, bundle);
    }
}
