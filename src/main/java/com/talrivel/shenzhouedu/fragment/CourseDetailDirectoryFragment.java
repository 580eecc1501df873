/*
 * Shows the catalog tab of a course detail screen. It receives the course directory as a sticky
 * EventBus message, splits it into one page of entries per course, and shows one page at a time in
 * an expandable list; package courses also get previous and next controls. Clicking an entry or an
 * exam icon asks the presenter to check the play rule, and only a successful result in
 * showCheckResult opens the exam screen or posts the prepared CourseMessage. The selection lives
 * in the play flags of the shared directory beans and in index, which names the course page shown.
 * initData must run before any event or click, because it builds the adapter and the reused
 * messages.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.CourseExamActivity;
import com.talrivel.shenzhouedu.activity.DownloadSelectActivity;
import com.talrivel.shenzhouedu.activity.FeedBackActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.contract.CourseDetailContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.CourseDetailToOtherMessage;
import com.talrivel.shenzhouedu.entity.CourseMessage;
import com.talrivel.shenzhouedu.entity.DirectoryMessage;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.CourseDetailPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.widget.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:详细页面的目录标签界面
 */

public class CourseDetailDirectoryFragment extends BaseFragment<CourseDetailPresenter,CourseDetailEntity> implements CourseDetailContract.View, CourseDetailDirectoryAdapter.OnDirClickListener {


    @BindView(R.id.dir_courseName)
    TextView dirCourseName;
    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.directory_title)
    RelativeLayout directoryTitle;
    /**
     * Position of the shown course in both directoryEntity.getEntity() and dirsList. It survives
     * reloads of the directory, but initMyData resets it to 0 when it is out of range.
     */
    private int index = 0;//目录标签下目录的下标
    /**
     * Id of the entity entry at index. initMyData sets it only for package courses, while
     * nextCourse and lastCourse set it for any type. Only package courses send it to the exam
     * screen.
     */
    private int packCourseId;


    /*这个界面存的是所有课程的目录集合*/
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /*******************************/
    private List<MultiItemEntity> level0ItemEntities;//在这里不起作用，暂定备用
    private CourseDetailDirectoryAdapter courseDetailDirectoryAdapter;
    /*******************************/
    /*将单个课程的目录拆解出来*/
    private List<MultiItemEntity> dirDatas;//具体某个课程的所有一级二级目录集合
    /*将所有集合分开来，用于标题切换*/
    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;//分开的多个目录的集合
    /**
     * Set from generateDatas, so this is the same list object as dirsDatas and is refilled in
     * place on each directory delivery. Page i holds the entries of course i.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsList;//传入进来的对外的目录集合
    /*******************************/
    private LinearLayoutManager manager;
    private int courseId;
    /**
     * Created in initData and filled by notifyParentActivity. showCheckResult posts it only after
     * a successful non-exam check, so its fields describe the last clicked entry.
     */
    private CourseMessage courseMessage;
    /**
     * One Message object reused for every post from onDirClick. obj carries the clicked entry id
     * and arg1 carries the course page index.
     */
    private Message updateFeedMsg;//更新反馈标签
    /**
     * Id of the last clicked or exam entry. It stays -1 until one is chosen, and in that case the
     * feedback screen receives -1.
     */
    private int catalogId = -1;
    private String orderNo;
    private static CourseDetailDirectoryFragment instance;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private String courseType;


    /**
     * Creates the fragment lazily under a class lock, so every caller gets the same object. Its
     * fields carry over between uses, which is why initData reuses dirDatas and checks the
     * EventBus registration.
     */
    public static CourseDetailDirectoryFragment getInstance() {
        CourseDetailDirectoryFragment courseDetailDirectoryFragment;
        synchronized (CourseDetailDirectoryFragment.class) {
            if (instance == null) {
                instance = new CourseDetailDirectoryFragment();
            }
        }
        courseDetailDirectoryFragment = instance;
        return courseDetailDirectoryFragment;
    }

    private CourseDetailPresenter courseDetailPresenter;

    /**
     * Builds a new presenter on each call and keeps it in courseDetailPresenter. initData,
     * checkToCourseExam and notifyParentActivity all use that field, so they rely on this having
     * run first.
     */
    @Override
    public CourseDetailPresenter getPresenter() {
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_directory;
    }

    @Override
    protected void initView() {
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        courseDetailPresenter.attachView(this,getActivity());
        showLoadingView();
        // The arguments must carry a course type, because equals is called on courseType here and
        // again in initMyData and showCheckResult.
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);
        if (courseType.equals(Constant.PACKAGE)) {
            directoryTitle.setVisibility(View.VISIBLE);

        } else {
            directoryTitle.setVisibility(View.GONE);
        }
        // Both messages are built once here and reused. Their fields are overwritten on each entry
        // click.
        courseMessage = new CourseMessage();
        courseMessage.flag = 24;
        updateFeedMsg = new Message();
        updateFeedMsg.what = 24;
        // The adapter starts on an empty list. The real pages arrive through setNewData in
        // initMyData.
        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }
        courseDetailDirectoryAdapter = new CourseDetailDirectoryAdapter(dirDatas);
        courseDetailDirectoryAdapter.setOnDirClickListener(this);
        courseDetailDirectoryRecyclerView.setAdapter(courseDetailDirectoryAdapter);
        courseDetailDirectoryRecyclerView.setLayoutManager(manager);
        courseDetailDirectoryAdapter.expandAll();
        // Each edit icon casts the row item to its own bean type, so an icon id must only appear
        // on rows of that type. The entry id goes to checkToCourseExam, which opens the exam
        // screen if the check succeeds.
        courseDetailDirectoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                /*获取到子目录的id*/
                case R.id.course_detail_directory_program_edit:
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogItem
                            = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean)
                            courseDetailDirectoryAdapter.getItem(position);
                    checkToCourseExam(subCatalogItem.getId());
                    break;
                case R.id.course_detail_directory_chapter_edit:
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean item
                            = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean)
                            courseDetailDirectoryAdapter.getItem(position);
                    checkToCourseExam(item.getId());
                    break;
            }

        });
        // The fragment is a shared singleton, so initData can run more than once. EventBus throws
        // if the same subscriber registers twice. Registered last: a sticky directory delivered
        // here needs the course type and the adapter set above.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /*接收父类数据，视图刷新要在UI线程中*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage o) {
        // Only what 21 carries a directory, and other values are ignored. Because the subscription
        // is sticky, the last directory posted before registration is delivered as soon as
        // register runs.
        if (o.what == 21) {
            Log.i("yeyeye", "目录收到数据");
            directoryEntity = o.directoryEntity;
            courseId = o.courseId;
            initMyData();

        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage o) {
        // Until this arrives, the share button does nothing and the download button falls back to
        // the order number from the arguments.
        if (o.what == 120) {
            this.courseDetailToOtherMessage = o;
        }

    }

    private HashMap changeDirUIMap;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDirUI(Message msg) {
        // Each value is unboxed by an int cast, so all four keys must be present and hold
        // Integers. Here DIR_LEVEL_1 is a course index, not an entry index.
        if (msg.what == 1103) {
            changeDirUIMap = (HashMap) msg.obj;
            int isCatatlog = (int) changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
            int outIndex = (int) changeDirUIMap.get(Constant.DIR_LEVEL_1);
            int iinsIndex = (int) changeDirUIMap.get(Constant.DIR_LEVEL_2);
            int orderIndex = (int) changeDirUIMap.get(Constant.DIR_LEVEL_3);
            moveToIndexCourse(isCatatlog, outIndex, iinsIndex, orderIndex);

        }
    }

    /**
     * Example: if index is 3 and the new directory has 2 courses, index becomes 0 and the first
     * course is shown.
     */
    private void initMyData() {
        if (index >= directoryEntity.getEntity().size()) {
            index = 0;
        }
        dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
        if (courseType.equals(Constant.PACKAGE)) {
            packCourseId = directoryEntity.getEntity().get(index).getId();
        }
        dirsList = generateDatas();
        // Every course adds a page, so the empty view is chosen by whether any course has a
        // catalog list.
        boolean noDir = true;//所有课程都没有目录时显示空页面
        for (CourseDetailEntity.DirectoryEntity.EntityBean e : directoryEntity.getEntity()) {
            noDir = noDir && e.getCourse().getCatalogList() == null;
        }
        if (noDir) {
            showEmptyView("该课程没有有效的目录");
            return;
        } else {
            showContentView();
        }
        // The page at index can be empty when that course has no catalog but another course does.
        // In that case the list shows nothing while the content view is visible.
        courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
        courseDetailDirectoryAdapter.expandAll();
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity) {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity o) {

    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    @Override
    protected int injectTarget() {
        return R.id.dir_stateView;
    }

    //一级二级目录分切
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        // dirsList points at this same list, so it is cleared instead of replaced.
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();
        } else {
            dirsDatas.clear();
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        // A course whose catalog list is null adds an empty page, so page i of the result always
        // matches entity i and index can be used for both.
        for (int i = 0; i < entity.size(); i++) {
            ArrayList datas = new ArrayList();
            /*将目录层按课程一节一节的存放*/
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> list0 = entity.get(i).getCourse().getCatalogList();
            if (list0 != null) {//排除没有数据的目录
                for (int j = 0; j < list0.size(); j++) {
                    datas.add(list0.get(j));
                    if (list0.get(j).getSubCatalogList() != null) {
                        // The catalog beans belong to directoryEntity and keep their sub items
                        // across calls, so a bean that already has children is not filled again,
                        // and redelivering the same entities adds no duplicate children. Only
                        // top-level beans go into the page; their children hang under them as sub
                        // items for expandAll to show.
                        if (!list0.get(j).hasSubItem()) {
                            for (int k = 0; k < list0.get(j).getSubCatalogList().size(); k++) {
                                list0.get(j).addSubItem(list0.get(j).getSubCatalogList().get(k));
                            }
                        }
                    }
                }
            }
            dirsDatas.add(datas);
        }
        return dirsDatas;
    }


    private CourseDetailEntity.DirectoryEntity directoryEntity1;


    @OnClick({R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_download_rbt, R.id.dir_title_last, R.id.dir_title_next,
            R.id.dir_title_last_tv, R.id.dir_title_next_tv})

    public void onViewClicked(View view) {
        Bundle myBundle;
        switch (view.getId()) {
            case R.id.course_detail_directory_share_rbt:
                // A localUserId equal to USERDEFAULTID marks a signed-out user, who is sent to the
                // login screen instead.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog((courseDetailToOtherMessage.shareUrl),
                            courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes,
                            courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                myBundle = new Bundle();
                myBundle.putInt(Constant.COURSEID, courseId);
                // Sends -1 when no entry has been clicked yet.
                myBundle.putInt(Constant.CATALOG_ID, catalogId);
                startActivity(FeedBackActivity.class, myBundle);
                break;
            case R.id.course_detail_directory_download_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                myBundle = new Bundle();
                // Passing the whole directory together with index gives the download screen every
                // course and which one is shown.
                myBundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                myBundle.putInt(Constant.COURSE_DIR_INDEX, index);
                myBundle.putInt(Constant.COURSEID, courseId);
                /*ordernum为购买该课程的编号*/
                myBundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage != null ? courseDetailToOtherMessage.orderNo : orderNo);
                startActivity(DownloadSelectActivity.class, myBundle);
                break;
            case R.id.dir_title_next_tv:
            case R.id.dir_title_next:
                nextCourse();
                break;
            case R.id.dir_title_last_tv:
            case R.id.dir_title_last:
                lastCourse();
                break;
        }
    }

    /****************************************************************************************************************************/
    /* 从外部得到一个目录树的下标，
         * 1判断是子目录还是根目录
         * 2更新UI
         * */
    private void moveToIndexCourse(int isCatalog, int outIndex, int iinsIndex, int orderIndex) {
        // All play flags are cleared first, so only the requested entry ends up marked.
        resetNormalUI();
        // Here outIndex is the course, iinsIndex the top entry and orderIndex the sub entry. In
        // onDirClick, outIndex is instead the top entry within the current page. Any other
        // isCatalog value marks nothing but still switches the page.
        if (isCatalog == Constant.ISCATALOG_NO) {
            directoryEntity.getEntity().get(outIndex).getCourse().getCatalogList().
                    get(iinsIndex).getSubCatalogList().get(orderIndex).setPlay(true);
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            directoryEntity.getEntity().get(outIndex).getCourse().getCatalogList().
                    get(iinsIndex).setPlay(true);
        }
        // The index, the title and the adapter's page list change to the requested course.
        this.index = outIndex;
        dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
        // dirsList is only set once a directory has been received.
        courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
        courseDetailDirectoryAdapter.expandAll();
    }

    private void resetNormalUI() {
        try {
            // Walks every course, not only the shown one. Exceptions from partly loaded data are
            // caught and logged instead of being thrown.
            for (CourseDetailEntity.DirectoryEntity.EntityBean i : directoryEntity.getEntity()) {
                if (i.getCourse().getCatalogList() == null) {
                    continue;
                }
                //如果数据未刷新完就点击了，这里就不对了
                for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean d : i.getCourse().getCatalogList()) {
                    d.setPlay(false);
                    if (d.getSubCatalogList() != null) {
                        for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sd : d.getSubCatalogList()) {
                            sd.setPlay(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.i("zq", "恢复目录UI数据异常");
        }

    }

    /*点击跳到下一节课程*/
    private void nextCourse() {
        // Example with three courses: at index 2 a toast is shown; at index 1 the fragment moves
        // to 2 and shows that course's name, id and page.
        if (index == dirsList.size() - 1) {
            showShortToast("已经是最后一个课程!");
        } else if (index < dirsList.size() - 1) {
            index++;
            dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            packCourseId = directoryEntity.getEntity().get(index).getId();
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }

    /*点击跳到上一节课程*/
    private void lastCourse() {

        // Mirrors nextCourse. At index 0 a toast is shown; otherwise the fragment steps back one
        // course and refreshes the title, packCourseId and page.
        if (index == 0) {
            showShortToast("已经是第一个课程!");
        } else if (index > 0) {
            index--;
            dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            packCourseId = directoryEntity.getEntity().get(index).getId();
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }

    }

    @Override
    public void showDataError(String s) {
        showShortToast(s);
    }

    @Override
    public void unRegisterSomething() {
        // Unregisters only when registered, matching the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDirClick(boolean isCatatlog, int outIndex, int iinsIndex, int courseId, String playId, String name) {
        // The courseId parameter is the clicked entry's id, not the course id, and it becomes
        // catalogId. When isCatatlog is true, outIndex is a top entry of the current page;
        // otherwise iinsIndex is a sub entry under top entry outIndex.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        this.catalogId = courseId;
        updateFeedMsg.obj = courseId;
        updateFeedMsg.arg1 = index;
        EventBus.getDefault().post(updateFeedMsg);
        /*发送数据过去,通知型需要检查和暂停*/
        notifyParentActivity(isCatatlog, outIndex, iinsIndex, courseId, playId);
        updateFeedMsg.obj = courseId;
        updateFeedMsg.arg1 = index;
        EventBus.getDefault().post(updateFeedMsg);
        // The play flags are changed directly on the beans shown, so notifyDataSetChanged redraws
        // the marks and expandAll reopens the groups.
        resetNormalUI();
        if (isCatatlog) {
            directoryEntity.getEntity().get(index).getCourse().getCatalogList().get(outIndex).setPlay(true);
        } else {
            directoryEntity.getEntity().get(index).getCourse().getCatalogList().get(outIndex).
                    getSubCatalogList().get(iinsIndex).setPlay(true);
        }
        courseDetailDirectoryAdapter.notifyDataSetChanged();
        courseDetailDirectoryAdapter.expandAll();

    }

    /**
     * Passes true as the last argument, so a successful result in showCheckResult opens the exam
     * screen.
     */
    private void checkToCourseExam(int catalogId) {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        this.catalogId = catalogId;
        courseDetailPresenter.checkPlayRule(String.valueOf(courseId), String.valueOf(catalogId), orderNo, String.valueOf(localUserId), true);
    }

    private void notifyParentActivity(boolean isCatatlog, int outIndex, int iinsIndex, int courseId, String playId) {
        // The message is only filled here. courseName receives playId and courseIndex receives the
        // current page. The false argument below makes a successful check post it.
        courseMessage.id = courseId;
        courseMessage.courseName = playId;
        courseMessage.parentIndex = outIndex;
        courseMessage.subIndex = iinsIndex;
        courseMessage.courseIndex = index;
        Log.i("zqin", "索引" + outIndex + "----" + iinsIndex);

        courseMessage.isCatalog = isCatatlog;
        // this.courseId is the course, while the parameter courseId is the entry.
        courseDetailPresenter.checkPlayRule(String.valueOf(this.courseId),
                String.valueOf(courseId), orderNo, String.valueOf(localUserId), false);
    }

    @Override
    public void showCheckResult(PublicEntity o, boolean isOneExam) {
        // isOneExam is true for calls from checkToCourseExam and false for calls from
        // notifyParentActivity.
        if (o.isSuccess()) {
            if (isOneExam) {//考试
                Bundle myBundle = new Bundle();
                myBundle.putInt(Constant.COURSEID, courseId);
                myBundle.putInt(Constant.CATALOG_ID, catalogId);
                if (courseType.equals(Constant.PACKAGE)) {
                    myBundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
                } else {
                    // Courses that are not packages send -1 as the package id.
                    myBundle.putInt(Constant.PACKCOURSE_ID, -1);
                }
                startActivity(CourseExamActivity.class, myBundle);
            } else {
                EventBus.getDefault().post(courseMessage);
            }
        } else {
            // On failure, neither the exam screen nor the parent hears anything; only the server
            // message is shown.
            ToastUtil.showShort(o.getMessage());
        }
    }

}
