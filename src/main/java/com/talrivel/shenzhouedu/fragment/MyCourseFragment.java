/*
 * Shows the signed-in user's purchased courses as a paged, pull-to-refresh list. When the stored
 * user id equals the default id, it shows recommended courses instead, under a header with two
 * buttons. initData picks the branch and the adapter each time it runs, and onResume runs it again
 * after a pause, so coming back to the screen reloads. The presenter calls back showDataSuccess,
 * applyResult, showDataError and recommendCourseEntity. These share currentPage and isLoadMore
 * with the refresh delegate callbacks, which decide whether results replace or extend the list and
 * whether load-more may start. Both item listeners fill one shared bundle and open course detail.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.CourseDetailActivity;
import com.talrivel.shenzhouedu.activity.CourseListActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.MyCourseAdapter;
import com.talrivel.shenzhouedu.adapter.RecommendCourselAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.MyCourseContract;
import com.talrivel.shenzhouedu.entity.MyCourseEntity;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.presenter.MyCoursePresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCourseFragment extends BaseFragment<MyCoursePresenter,
        MyCourseEntity> implements MyCourseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Set true in initView and false in onPause, so onResume reloads only when the fragment
     * returns after a pause, not on its first resume.
     */
    private boolean isFirst;

    @BindView(R.id.mycourse_refresh)
    BGARefreshLayout mycourseRefresh;
    @BindView(R.id.mycourse_recycler)
    RecyclerView mycourseRecycler;
    private MyCourseAdapter myCourseAdapter;
    /**
     * One-based page number sent to the presenter as a string; in showDataSuccess, page 1 replaces
     * the list and any later page is appended.
     */
    private int currentPage = 1;
    /**
     * When true, load-more is refused. It is set by applyResult and by the recommend error path,
     * and cleared by pull-down refresh and by initData.
     */
    private boolean isLoadMore;
    private static MyCourseFragment instance;
    /**
     * Created only while null, so a repeated initView hands the same list to the new adapter.
     */
    private List<MyCourseEntity.EntityBean> mCourseDatas;
    /**
     * Kept by initData so that onResume can call initData again with the same argument.
     */
    private Bundle firstBundle;
    /**
     * One Bundle reused for every navigation, so keys from an earlier click stay in it unless they
     * are overwritten or removed.
     */
    private Bundle bundle;
    private RecommendCourselAdapter recommendAdapter;
    private List<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean> mRecommnedDatas;
    /**
     * Header holding the two buttons; it is added to the recommend adapter, and showDataSuccess
     * removes it from myCourseAdapter if that adapter holds exactly one header.
     */
    private View headView;
    private TextView mycourseChooseBuy;
    private TextView moreCourse;

    /**
     * Creates the instance lazily under a class lock, so concurrent first callers share one
     * object.
     */
    public static MyCourseFragment getInstance() {
        synchronized (MyCourseFragment.class) {
            if (instance == null) {
                instance = new MyCourseFragment();
            }
        }
        return instance;
    }


    @Override
    protected void doRetry() {
        // Repeats only the course-list request for the current page; a failed recommend request is
        // not retried here.
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
    }

    @Override
    protected int injectTarget() {
        return R.id.mycourse_refresh;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycourse;
    }

    private MyCoursePresenter myCoursePresenter;

    @Override
    public MyCoursePresenter getPresenter() {
        // Every call builds a new presenter and overwrites the field, so later requests use the
        // most recently created one.
        myCoursePresenter = new MyCoursePresenter(getActivity());
        return myCoursePresenter;
    }

    @Override
    protected void initView() {
        isFirst = true;
        bundle = new Bundle();
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        mycourseRefresh.setRefreshViewHolder(refreshHolder);
        mycourseRefresh.setDelegate(this);
        mycourseRecycler.setHasFixedSize(true);
        mycourseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        initHead();
        // An existing list is kept, so data loaded earlier is still shown after the view is
        // rebuilt.
        if (mCourseDatas == null) {
            mCourseDatas = new ArrayList<>();
        }
        myCourseAdapter = new MyCourseAdapter(R.layout.item_recommend_course, mCourseDatas,getContext());
        myCourseAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Animation plays on every bind, not only the first, except for the first three items,
        // which never animate.
        myCourseAdapter.isFirstOnly(false);
        myCourseAdapter.setNotDoAnimationCount(3);
        myCourseAdapter.setOnItemClickListener(this);
        //推荐课程
        if (mRecommnedDatas==null){
            mRecommnedDatas = new ArrayList<>();
        }
        recommendAdapter = new RecommendCourselAdapter(R.layout.item_recommend_course, mRecommnedDatas);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                bundle.putInt(Constant.COURSEID, ((RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean) data.get(position)).getId());
                bundle.putString(Constant.COURSE_TYPE_KEY,((RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean) data.get(position)).getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, ((RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean) data.get(position)).getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, ((RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean) data.get(position)).getCourseName());
                // A recommended course carries no order number, and the shared bundle may still
                // hold one from an earlier my-course click.
                bundle.remove(Constant.ORDER_NUM_KEY);
                startActivity(CourseDetailActivity.class, bundle);
            }
        });
        // initHead must run before this line, or headView would still be null when it is added.
        recommendAdapter.addHeaderView(headView);
        recommendAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        recommendAdapter.isFirstOnly(false);
        recommendAdapter.setNotDoAnimationCount(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            initData(firstBundle);
        }
    }

    /**
     * Left empty; adapters are created in initView and attached in initData.
     */
    @Override
    public void setAdapter() {

    }

    /**
     * Reads the user id again on every call. Signed-in users reload from page 1, so currentPage
     * is reset to 1 and paging is allowed again here.
     */
    @Override
    protected void initData(Bundle bundle) {
        firstBundle = bundle;
        myCoursePresenter.attachView(this,getActivity());
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            mycourseRecycler.setAdapter(recommendAdapter);
            // Guests cannot pull down, because the refresh callback always requests the
            // purchased-course list.
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = false;
            myCoursePresenter.getRecommendCourseList();
        }else {
            mycourseRecycler.setAdapter(myCourseAdapter);
            currentPage = 1;
            isLoadMore = false;
            myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        }
    }

    private void initHead() {
        headView = getHeaderView(MyCourseFragment.this);
    }

    private View getHeaderView(View.OnClickListener onClickListener) {
        // Passing the recycler's parent with attach set to false supplies layout params without
        // adding the view; the adapter adds it as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_my_course, (ViewGroup) mycourseRecycler.getParent(), false);
        mycourseChooseBuy = (TextView) headView.findViewById(R.id.mycourse_choose_buy);
        moreCourse = (TextView) headView.findViewById(R.id.course_recommend_more);
        moreCourse.setOnClickListener(onClickListener);
        mycourseChooseBuy.setOnClickListener(onClickListener);
        return headView;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Going back to page 1 makes showDataSuccess replace the list rather than append to it.
        currentPage = 1;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (localUserId == Constant.USERDEFAULTID) {
            return false;
        }
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        // Entries without a course show a toast instead of opening detail.
        if (((MyCourseEntity.EntityBean) data.get(position)).getCourse() != null) {
            bundle.putInt(Constant.COURSEID, ((MyCourseEntity.EntityBean) data.get(position)).getCourse().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, ((MyCourseEntity.EntityBean) data.get(position)).getCourse().getCourseTypeKey());
            bundle.putString(Constant.COURSE_IMG_KEY, ((MyCourseEntity.EntityBean) data.get(position)).getCourse().getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, ((MyCourseEntity.EntityBean) data.get(position)).getCourse().getCourseName());
            // Unlike the recommend click, this passes the order number along with the course
            // fields.
            bundle.putString(Constant.ORDER_NUM_KEY, ((MyCourseEntity.EntityBean) data.get(position)).getOrderNo());
            startActivity(CourseDetailActivity.class, bundle);
        }else {
            showShortToast("该课程为无效课程!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_recommend_more:
                // The course list is opened with course id 0.
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;
            case R.id.mycourse_choose_buy:
                // Guests are sent to login; signed-in users go to the course list.
                if (localUserId==Constant.USERDEFAULTID){
                    startActivity(LoginActivity.class,bundleHere);
                }else {
                    bundle.putInt(Constant.COURSEID, 0);
                    startActivity(CourseListActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showDataError(String apiName) {
        // A failure reported under the recommend request name switches to the recommend list, asks
        // for recommendations, turns off pull-down and blocks load-more. Any other name is shown
        // as toast text.
        if (apiName.equals(Constant.REQ_RECOMMEND)) {
            // 默认推荐课程
            mycourseRecycler.setAdapter(recommendAdapter);
            myCoursePresenter.getRecommendCourseList();
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = true;
        }else {
            showShortToast(apiName);
        }
    }

    @Override
    public void showDataSuccess(MyCourseEntity myCourseEntity) {
        mycourseRefresh.setPullDownRefreshEnable(true);
        // The header is removed only when exactly one header is present.
        if (myCourseAdapter.getHeaderLayoutCount() == 1) {
            myCourseAdapter.removeHeaderView(headView);
        }
        if (currentPage == 1) {
            myCourseAdapter.setNewData(myCourseEntity.getEntity());
        } else {
            myCourseAdapter.addData(myCourseEntity.getEntity());
        }
        // Both indicators are ended, because either a refresh or a load-more may have started this
        // request.
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void recommendCourseEntity(RecommendEntity.RecommendCourseEntity recommendCourseEntity) {
        // Recommendations always replace the whole list; they have no paging.
        recommendAdapter.setNewData(recommendCourseEntity.getEntity().getCourseMapList());
    }
}
