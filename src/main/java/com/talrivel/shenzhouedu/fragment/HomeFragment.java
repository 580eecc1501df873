/*
 * Home screen showing a banner carousel, up to five subjects, and lists of teachers and courses.
 * Each is requested through the presenter and delivered back through showBanner, showSubjectList,
 * showTeacherList and showCourseList. initView sets up layouts, adapters, tap navigation and
 * pull-to-refresh. initData attaches the view and starts the four loads, and a pull-down starts
 * them again, but pull-down is allowed only while the scroll view sits at its top. The banner
 * auto-plays only between onResume and onPause.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.CourseDetailActivity;
import com.talrivel.shenzhouedu.activity.CourseListActivity;
import com.talrivel.shenzhouedu.activity.ExpertDetailActivity;
import com.talrivel.shenzhouedu.adapter.HomeCourseAdapter;
import com.talrivel.shenzhouedu.adapter.HomeSubjectAdapter;
import com.talrivel.shenzhouedu.adapter.HomeTeacherAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.HomeContract;
import com.talrivel.shenzhouedu.entity.HomeBean;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.presenter.HomePresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.GlideImageLoader;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.widget.ObservableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment<HomePresenter, HomeBean> implements HomeContract.View {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.subject_recycler_view)
    RecyclerView subjectRecyclerView;
    @BindView(R.id.iv_teacher_more)
    ImageView ivTeacherMore;
    @BindView(R.id.teacher_recycler_view)
    RecyclerView teacherRecyclerView;
    @BindView(R.id.iv_course_more)
    ImageView ivCourseMore;
    @BindView(R.id.course_recycler_view)
    RecyclerView courseRecyclerView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    /**
     * Created once in initView and refilled through setNewData by each show callback.
     */
    private HomeSubjectAdapter homeSubjectAdapter;
    private HomeTeacherAdapter homeTeacherAdapter;
    private HomeCourseAdapter homeCourseAdapter;

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter(getActivity());
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(HomeBean data) {
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        refreshLayout.endRefreshing();
    }

    @Override
    public void showNetErrorView() {
        super.showNetErrorView();
        refreshLayout.endRefreshing();
    }

    private void showStatusBar() {
        // On Lollipop and later, content is laid out under the status bar and the bar is made
        // translucent; on KitKat only the translucent flag is set; older versions are left
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void showFragment() {
        // The flags live on the activity's window rather than on this fragment, so they are set
        // again each time the base class calls showFragment.
        showStatusBar();
    }

    @Override
    protected void initView() {
        showStatusBar();

        // Enabled at start because the scroll view begins at its top; the scroll listener below
        // toggles it afterwards.
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refreshing ends in showCourseList, or at the first error of any of the four
                // requests (showDataError, or showNetErrorView when offline).
                mPresenter.getBannerList();
                mPresenter.getSubjectList();
                mPresenter.getHomeTeacherList();
                mPresenter.getHomeCourseList();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false means load-more never starts, so only pull-down refresh is in
                // use.
                return false;
            }
        });
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(false));

        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Refresh is allowed only at scroll offset 0; any other offset turns it off until
                // the view is back at the top.
                if (y == 0) {
                    refreshLayout.setPullDownRefreshEnable(true);
                } else {
                    refreshLayout.setPullDownRefreshEnable(false);
                }
            }
        });

        // The banner is centred and loads images with Glide, auto-playing every 2000 ms; the
        // images arrive later through showBanner.
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);

        //初始化课程集合布局样式
        subjectRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Nested scrolling is off on each grid so they move with the outer scrollView instead of
        // scrolling on their own.
        subjectRecyclerView.setNestedScrollingEnabled(false);

        teacherRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        teacherRecyclerView.setNestedScrollingEnabled(false);

        courseRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        courseRecyclerView.setNestedScrollingEnabled(false);

        homeSubjectAdapter = new HomeSubjectAdapter();
        homeTeacherAdapter = new HomeTeacherAdapter();
        homeCourseAdapter = new HomeCourseAdapter();
        subjectRecyclerView.setAdapter(homeSubjectAdapter);
        teacherRecyclerView.setAdapter(homeTeacherAdapter);
        courseRecyclerView.setAdapter(homeCourseAdapter);

        homeSubjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            VocationalEntity.EntityBean item = homeSubjectAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // The tapped subject's id goes under COURSEID and its name under COURSE_NAME for
            // CourseListActivity.
            bundle.putInt(Constant.COURSEID, homeSubjectAdapter.getItem(position).getId());
            bundle.putString(Constant.COURSE_NAME, homeSubjectAdapter.getItem(position).getSubjectName());
            startActivity(CourseListActivity.class, bundle);
        });

        homeTeacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the teacher's id and question flag to ExpertDetailActivity.
            bundle.putInt(Constant.TEACHERID_KEY, homeTeacherAdapter.getItem(position).getId());
            bundle.putInt(Constant.IS_QUESTION, homeTeacherAdapter.getItem(position).getIsQuestion());
            startActivity(ExpertDetailActivity.class, bundle);
        });

        homeCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, homeCourseAdapter.getItem(position).getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, homeCourseAdapter.getItem(position).getCourseTypeKey());
            // The course's large mobile image URL is passed along, so every course entry needs its
            // image map and mobile URL map.
            bundle.putString(Constant.COURSE_IMG_KEY, homeCourseAdapter.getItem(position).getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, homeCourseAdapter.getItem(position).getCourseName());
            startActivity(CourseDetailActivity.class, bundle);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before any request so results have somewhere to go.
        mPresenter.attachView(this, getActivity());
        //轮播图
        mPresenter.getBannerList();

        //学科列表
        mPresenter.getSubjectList();

        mPresenter.getHomeTeacherList();

        //课程列表
        mPresenter.getHomeCourseList();
    }

    @Override
    public void showBanner(RecommendEntity.BannerEntity data) {
        // A null entity list leaves the banner unchanged. Otherwise one image URL is taken per
        // entry, in order, and start() shows the new set.
        if (data.getEntity() != null) {
            List<String> list = new ArrayList<>();
            List<RecommendEntity.BannerEntity.EntityBean> entity = data.getEntity();
            for (int i = 0; i < entity.size(); i++) {
                list.add(entity.get(i).getImageMap().getUrl());
            }
            //设置图片集合
            banner.setImages(list);
            banner.start();
        }
    }

    @Override
    public void showSubjectList(VocationalEntity data) {
        if (data.getEntity() != null) {
            // Only the first five subjects are kept. For example, 8 subjects pass subList(0, 5), a
            // view of entries 0 to 4, while 3 subjects go through unchanged.
            if (data.getEntity().size()>5){
                List<VocationalEntity.EntityBean> entity = data.getEntity().subList(0, 5);
                homeSubjectAdapter.setNewData(entity);
            }else{
                List<VocationalEntity.EntityBean> entity = data.getEntity();
                homeSubjectAdapter.setNewData(entity);
            }
        }
    }

    @Override
    public void showTeacherList(HomeBean.HomeTeacherBean data) {
        // The teacher list goes to the adapter as it is, with no null check and no cap on its
        // size.
        List<HomeBean.HomeTeacherBean.Entity> entity = data.getEntity();
        homeTeacherAdapter.setNewData(entity);
    }

    @Override
    public void showCourseList(HomeBean.HomeCourseBean data) {
        List<HomeBean.HomeCourseBean.Entity> entity = data.getEntity();
        homeCourseAdapter.setNewData(entity);
        refreshLayout.endRefreshing();
    }

    @OnClick({R.id.iv_course_more, R.id.iv_teacher_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_course_more://查看更多课程
                startActivity(CourseListActivity.class);
                break;
            case R.id.iv_teacher_more://查看更多老师
                // Instead of opening a screen, a sticky EventBus message with what = 125 is
                // posted. EventBus keeps a sticky event, so a subscriber that registers later
                // still receives it.
                Message message = new Message();
                message.what = 125;
                EventBus.getDefault().postSticky(message);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        banner.stopAutoPlay();
    }
}
