/*
 * Shows the paged comment list for one course, optionally narrowed to a catalog entry, and offers
 * download, feedback and share actions. initView registers with EventBus and reads the course id
 * from the arguments; initData builds the adapter with a count header and asks the presenter for
 * page 1 when the list is empty. Presenter callbacks append a page (showCourseFeedBackData), step
 * a failed page back (showDataError) or mark the end of data (applyResult). EventBus events supply
 * the selected catalog and index, the directory data and the share details, which the button
 * handler passes on to other screens.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.DownloadSelectActivity;
import com.talrivel.shenzhouedu.activity.FeedBackActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.CourseDetailContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.CourseDetailToOtherMessage;
import com.talrivel.shenzhouedu.entity.DirectoryMessage;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.CourseDetailPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.widget.BottomDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

	/**
	 * One shared instance for every caller; because mDataList lives on it, a reused instance keeps
	 * the comments it already loaded.
	 */
	private static CourseDetailFeedbackFragment instance;
	private CourseDetailPresenter courseDetailPresenter;
	@BindView(R.id.all_feedback_recyclerView)
	RecyclerView allFeedbackRecyclerView;
	@BindView(R.id.course_detail_directory_download_rbt)
	RadioButton courseDetailDirectoryDownloadRbt;
	@BindView(R.id.course_detail_directory_feedback_rbt)
	RadioButton courseDetailDirectoryFeedbackRbt;
	@BindView(R.id.course_detail_directory_share_rbt)
	RadioButton courseDetailDirectoryShareRbt;
	private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
	/**
	 * Page number sent with each request; it starts at 1 and goes back to 1 whenever the list is
	 * cleared.
	 */
	private int currentPage = 1;
	private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.CommentMapListBean> mDataList;
	@BindView(R.id.course_deail_feedback_refresh)
	BGARefreshLayout courseDeailFeedbackRefresh;
	/**
	 * Set by applyResult to stop further load-more requests; a pull-to-refresh sets it back to
	 * false.
	 */
	private boolean isLoadMore;
	private View headView;
	private TextView feedbackNum;
	private int courseId;
	/**
	 * Selected catalog as text; it stays null, and is sent as null, until a catalog message sets
	 * it.
	 */
	private String catalogId;
	private CourseDetailEntity.DirectoryEntity directoryEntity;
	/**
	 * Position taken from the catalog message and forwarded to the download screen.
	 */
	private int index;
	private CourseDetailToOtherMessage courseDetailToOtherMessage;

	public static CourseDetailFeedbackFragment getInstance() {
		//创建单例防错乱
		synchronized (CourseDetailFeedbackFragment.class) {
			if (instance == null) {
				// The check and the creation happen under the class lock, so two callers cannot
				// each create an instance.
				instance = new CourseDetailFeedbackFragment();
			}
		}
		return instance;
	}

	@Override
	public CourseDetailPresenter getPresenter() {
		// A new presenter is made on each call; initData and every request use the one stored
		// here, so this must run before initData.
		courseDetailPresenter = new CourseDetailPresenter(getActivity());
		return courseDetailPresenter;
	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void showDataSuccess(CourseDetailEntity result) {

	}

	@Override
	public void showCheckResult(PublicEntity result, boolean isBuy) {

	}

	@Override
	public void showCourseDetailData(CourseDetailEntity.DetailEntity result) {

	}

	@Override
	public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity result) {
		// A page is appended only when the list does not already hold all of its comments; the
		// adapter is notified either way, so a repeated page only redraws.
		if (!mDataList.containsAll(result.getEntity().getCommentMapList())) {
			//没有包含所有
			mDataList.addAll(result.getEntity().getCommentMapList());
			courseDeailFeedbackAdapter.notifyDataSetChanged();
		} else {
			courseDeailFeedbackAdapter.notifyDataSetChanged();
		}
		//评论总数
		feedbackNum.setText("(" + result.getEntity().getPage().getTotalCount() + ")");
		// Both spinners are stopped because this callback answers a refresh and a load-more alike;
		// for a total count of 42 the header shows "(42)".
		courseDeailFeedbackRefresh.endRefreshing();
		courseDeailFeedbackRefresh.endLoadingMore();
	}

	@Override
	public void showCourseDirData(CourseDetailEntity.DirectoryEntity result) {

	}

	//获取传递过来的数据，我只处理自己需要的
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
		// Only messages whose what is 120 are kept; as a sticky subscriber this also receives the
		// latest one posted before registration.
		if (courseDetailToOtherMessage.what == 120) {
			this.courseDetailToOtherMessage = courseDetailToOtherMessage;
		}
	}

	@Override
	public void onPlayCodeSuccess(PlayInfoEntity result) {

	}

	@Override
	protected void doRetry() {

	}

	@Override
	protected void initView() {
		//防止多次注册该 fragment
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The caller must supply arguments; a missing COURSEID key reads as 0.
		courseId = getArguments().getInt(Constant.COURSEID);
		BGAMeiTuanRefreshViewHolder viewHolder = RefreshUtil.getRefreshHolder(true);
		courseDeailFeedbackRefresh.setRefreshViewHolder(viewHolder);
		courseDeailFeedbackRefresh.setDelegate(this);
		allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false));
	}

	private void initHead() {
		View headView = getHeaderView();
		courseDeailFeedbackAdapter.addHeaderView(headView);
	}

	private View getHeaderView() {
		// Inflated against the RecyclerView's parent without attaching; feedbackNum is taken from
		// it here, so showCourseFeedBackData depends on initHead having run.
		headView = getActivity().getLayoutInflater().inflate(R.layout.head_allfeedback, (ViewGroup) allFeedbackRecyclerView.getParent(), false);
		feedbackNum = (TextView) headView.findViewById(R.id.feedbackNum);
		return headView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Depends on courseDetailPresenter having been set by getPresenter.
		courseDetailPresenter.attachView(this, getActivity());
		// The list is created only once, so a reused instance keeps its earlier comments and skips
		// the first request below.
		if (mDataList == null) {
			mDataList = new ArrayList<>();
		}
		courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
		courseDeailFeedbackAdapter.setOnItemClickListener(this);
		initHead();
		courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
		// Items animate each time they come into view, except the first three.
		courseDeailFeedbackAdapter.isFirstOnly(false);
		courseDeailFeedbackAdapter.setNotDoAnimationCount(3);
		// Only an empty list triggers the page-1 request; the adapter is attached in both
		// branches.
		if (mDataList.size() == 0) {
			//刚进来时请求数据
			courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
			allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
		} else {
			allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
		}
	}

	//获取parent activity通过eventbus传递的数据
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void getParentActivityData(DirectoryMessage directoryMessage) {
		// Only what 21 is taken; the directory data is later handed to the download screen and
		// stays null if no such message arrived.
		if (directoryMessage.what == 21) {
			Log.i("yeyeye", "目录收到数据");
			directoryEntity = directoryMessage.directoryEntity;
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_coursedetail_feedback;
	}

	@Override
	protected int injectTarget() {
		return R.id.course_deail_feedback_ll;
	}

	@OnClick({R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt})
	public void onViewClicked(View view) {
		// A user whose id still equals Constant.USERDEFAULTID is sent to login before any action
		// runs.
		if (localUserId == Constant.USERDEFAULTID) {
			startActivity(LoginActivity.class, bundleHere);
			return;
		}
		switch (view.getId()) {
			case R.id.course_detail_directory_download_rbt:
				//缓存
				if (localUserId == Constant.USERDEFAULTID) {
					startActivity(LoginActivity.class, bundleHere);
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putInt(Constant.COURSEID, courseId);
				bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
				bundle.putInt(Constant.COURSE_DIR_INDEX, index);
				// The order number comes from the stored share message, or is null if none has
				// arrived.
				bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
				startActivity(DownloadSelectActivity.class, bundle);
				break;
			case R.id.course_detail_directory_feedback_rbt:
				if (localUserId == Constant.USERDEFAULTID) {
					startActivity(LoginActivity.class, bundleHere);
					return;
				}
				//评论
				Bundle feedbackBundle = new Bundle();
				feedbackBundle.putInt(Constant.COURSEID, courseId);
				// catalogId is only ever built from an int, so parsing it back gives the same
				// number; -1 is sent when no catalog has been chosen.
				feedbackBundle.putInt(Constant.CATALOG_ID, catalogId == null ? -1 : Integer.parseInt(catalogId));
				startActivity(FeedBackActivity.class, feedbackBundle);
				break;
			case R.id.course_detail_directory_share_rbt:
				//分享
				if (localUserId == Constant.USERDEFAULTID) {
					startActivity(LoginActivity.class, bundleHere);
					return;
				}
				// Sharing does nothing until a what-120 message has supplied the link, name,
				// description and image.
				if (courseDetailToOtherMessage != null) {
					BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
					bottomDialog.show(getActivity(), 0);
				}
				break;
		}
	}

	///获取目录catalogId/////////////////////////////////
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDirCatalogId(Message message) {
		// Example: obj 57 with arg1 3 sets catalogId to "57" and index to 3, resets to page 1,
		// clears the list and requests page 1 of catalog 57. obj must be an Integer or the cast
		// throws, and since this subscription is not sticky, only messages posted while registered
		// arrive.
		if (message.what == 24) {
			int catalogId1 = (int) message.obj;
			index = message.arg1;
			catalogId = String.valueOf(catalogId1);
			currentPage = 1;
			if (mDataList != null) {
				mDataList.clear();
			}
			courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// A refresh restarts at page 1 with an empty list and re-enables load-more.
		currentPage = 1;
		if (mDataList != null) {
			mDataList.clear();
		}
		courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
		isLoadMore = false;
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false keeps the layout from entering its loading-more state once applyResult
		// has marked the end.
		if (isLoadMore) {
			return false;
		}
		// The page advances before the request, and showDataError steps it back, so a failed page
		// is requested again by the next load-more.
		currentPage++;
		courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
		return true;
	}

	@Override
	public void showDataError(String errorInfo) {
		ToastUtil.showShort(errorInfo);
		// The page never drops below 1, so a failed first load asks for page 1 again.
		if (currentPage > 1) {
			currentPage--;
		}
		courseDeailFeedbackRefresh.endRefreshing();
		courseDeailFeedbackRefresh.endLoadingMore();
	}

	@Override
	public void applyResult() {
		// Blocks further load-more requests until the next refresh resets the flag.
		isLoadMore = true;
		courseDeailFeedbackRefresh.endRefreshing();
		courseDeailFeedbackRefresh.endLoadingMore();
	}

	@Override
	public void unRegisterSomething() {
		// Pairs with the registration in initView; the check skips unregister when the fragment is
		// not registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
