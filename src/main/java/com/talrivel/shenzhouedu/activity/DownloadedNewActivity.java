/*
 * Shows the finished downloads of one course as a flat list in which each chapter row is followed
 * by its section rows, as built by DownloadModel from the course name. Tapping a row plays it or,
 * in edit mode, toggles its check; the delete button hands the checked record keys to the download
 * service and rebuilds the list. "Download more" asks the presenter for the course directory, and
 * its answer opens DownloadSelectActivity on it. Finish and delete events from EventBus rebuild
 * the list, but only outside edit mode, so a selection in progress is not reset.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.DownloadedNewAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.binder.DownloadBinder;
import com.talrivel.shenzhouedu.contract.DownloadedNewContract;
import com.talrivel.shenzhouedu.course96k.LocalVideoPlayActivity;
import com.talrivel.shenzhouedu.course96k.Message.Cons;
import com.talrivel.shenzhouedu.course96k.Message.DownloadMessage;
import com.talrivel.shenzhouedu.course96k.video.Const96k;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.DownloadedChildEntity;
import com.talrivel.shenzhouedu.entity.DownloadedParentEntity;
import com.talrivel.shenzhouedu.model.DownloadModel;
import com.talrivel.shenzhouedu.presenter.DownloadedNewPresenter;
import com.talrivel.shenzhouedu.service.ImplDownloadService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.StorageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

/**
 * 已下载课程的详情: the finished downloads of one course (chapters and their sections). A tap plays
 * the item (video in LocalVideoPlayActivity, audio in AudioLocalPlayActivity); the edit mode deletes
 * the selected ones; "下载更多" loads the course directory and opens DownloadSelectActivity.
 * Extras: COURSEID (String), COURSE_NAME, COURSE_DIR_INDEX.
 */
public class DownloadedNewActivity extends BaseActivity<DownloadedNewPresenter, CourseDetailEntity.DirectoryEntity>
        implements DownloadedNewContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.download_ed_title)
    TextView downloadEdTitle;
    @BindView(R.id.download_ed_edit)
    TextView downloadEdEdit;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.all_ckb)
    CheckBox allCkb;
    @BindView(R.id.downloaded_del)
    Button downloadedDel;

    private DownloadedNewPresenter downloadedNewPresenter;
    /**
     * Kept as the String from the intent; showDataSuccess parses it to an int for
     * DownloadSelectActivity.
     */
    private String courseId;
    private String courseName;
    /**
     * Used here only to pass on to DownloadSelectActivity.
     */
    private int courseIndex;
    /**
     * A flat list of parent rows followed by their child rows; adapter positions index straight
     * into it.
     */
    private final ArrayList<MultiItemEntity> rows = new ArrayList<>();
    private DownloadedNewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.d_activity_downloaded_new;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.d_downloaded_state);
    }

    @Override
    public DownloadedNewPresenter getPresenter() {
        downloadedNewPresenter = new DownloadedNewPresenter(this);
        return downloadedNewPresenter;
    }

    @Override
    protected void initView() {
        downloadedNewPresenter.attachView(this, this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DownloadedNewAdapter(rows);
        adapter.setOnItemClickListener(this);
        downloadedRecyclerView.setAdapter(adapter);
        // The isRegistered check keeps a repeated initView from registering this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        downloadEdTitle.setText(courseName);
        refreshList();
    }

    @Override
    protected void reloadActivity() {
        refreshList();
    }

    private void setBottomData() {
        // The cache figure is the size of the whole DOWNLOAD_PATH folder, not only this course's
        // files.
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    /**
     * Reloads the course's finished downloads: each chapter followed by its sections.
     */
    private void refreshList() {
        setBottomData();
        rows.clear();
        // The lookup is by course name. Every top-level entry is cast to DownloadedParentEntity,
        // so DownloadModel must return only parents at that level.
        for (MultiItemEntity entity : DownloadModel.getDownloadList(courseName)) {
            rows.add(entity);
            DownloadedParentEntity parent = (DownloadedParentEntity) entity;
            if (parent.getSubItems() != null) {
                rows.addAll(parent.getSubItems());
            }
        }
        adapter.setNewData(rows);
        // An empty list leaves edit mode and hides the edit button, so there is nothing left to
        // select.
        if (rows.isEmpty()) {
            setEdit(false);
            downloadEdEdit.setVisibility(View.GONE);
            showEmptyView("没有已下载的课程");
        } else {
            downloadEdEdit.setVisibility(View.VISIBLE);
            showContentView();
        }
    }

    /**
     * Entering and leaving edit mode both clear all checks and the select-all box.
     */
    private void setEdit(boolean edit) {
        adapter.setEdit(edit);
        downloadEdEdit.setText(edit ? "取消" : "编辑");
        allCkb.setVisibility(edit ? View.VISIBLE : View.GONE);
        downloadedDel.setVisibility(edit ? View.VISIBLE : View.GONE);
        allCkb.setChecked(false);
        setAllChecked(false);
    }

    private void setAllChecked(boolean checked) {
        for (MultiItemEntity entity : rows) {
            if (entity instanceof DownloadedParentEntity) {
                ((DownloadedParentEntity) entity).setCheck(checked && ((DownloadedParentEntity) entity).getDownloadId() != null);
            } else {
                ((DownloadedChildEntity) entity).setCheck(checked);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Record keys of the selected downloads, and how many downloads there are. */
    private ArrayList<String> checkedIds(int[] count) {
        ArrayList<String> ids = new ArrayList<>();
        for (MultiItemEntity entity : rows) {
            if (entity instanceof DownloadedParentEntity) {
                DownloadedParentEntity parent = (DownloadedParentEntity) entity;
                if (parent.getDownloadId() != null) {
                    count[0]++;
                    if (parent.isCheck()) {
                        ids.add(parent.getDownloadId());
                    }
                }
            } else {
                count[0]++;
                if (((DownloadedChildEntity) entity).isCheck()) {
                    ids.add(((DownloadedChildEntity) entity).getDownloadId());
                }
            }
        }
        return ids;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity entity = rows.get(position);
        if (this.adapter.isEdit()) {
            if (entity instanceof DownloadedParentEntity) {
                DownloadedParentEntity parent = (DownloadedParentEntity) entity;
                // Chapter rows without a downloadId can't be selected, and they don't play either.
                if (parent.getDownloadId() == null) {
                    return;
                }
                parent.setCheck(!parent.isCheck());
            } else {
                DownloadedChildEntity child = (DownloadedChildEntity) entity;
                child.setCheck(!child.isCheck());
            }
            int[] count = new int[1];
            // The select-all box is on only when every checkable row is checked.
            allCkb.setChecked(checkedIds(count).size() == count[0]);
            this.adapter.notifyItemChanged(position);
            return;
        }
        if (entity instanceof DownloadedParentEntity) {
            DownloadedParentEntity parent = (DownloadedParentEntity) entity;
            if (parent.getDownloadId() != null) {
                play(parent.isVideo(), parent.getCatalogName(), parent.getUrl(), parent.getParentIndex(), parent.getImg());
            }
        } else {
            DownloadedChildEntity child = (DownloadedChildEntity) entity;
            play(child.isVideo(), child.getCatalogName(), child.getUrl(), child.getParentIndex(), child.getImg());
        }
    }

    /**
     * Video gets the stored URL as DOWNLOAD_VIDEOCODE and the catalog name as its title. Audio
     * also gets the course name, the parent index and the image.
     */
    private void play(boolean isVideo, String catalogName, String url, int parentIndex, String img) {
        Bundle bundle = new Bundle();
        if (isVideo) {
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, url);
            bundle.putString(Constant.COURSE_NAME, catalogName);
            startActivity(LocalVideoPlayActivity.class, bundle);
        } else {
            bundle.putString(Constant.COURSE_NAME, courseName);
            bundle.putString(Constant.CATALOG_NAME, catalogName);
            bundle.putString(Constant.COURSE_URL_KEY, url);
            bundle.putInt(Constant.PARENT_INDEX, parentIndex);
            bundle.putString(Constant.COURSE_IMG_KEY, img);
            startActivity(AudioLocalPlayActivity.class, bundle);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_ed_title_back:
                finish();
                break;
            case R.id.download_ed_edit:
                setEdit(!adapter.isEdit());
                break;
            case R.id.all_ckb:
                setAllChecked(allCkb.isChecked());
                break;
            case R.id.downloaded_del:
                // The count is not needed here, so a throwaway array is passed.
                ArrayList<String> ids = checkedIds(new int[1]);
                ImplDownloadService downloadService = DownloadBinder.getInstance(this).getDownloadService();
                // With nothing checked, or no download service from the binder, the tap does
                // nothing and edit mode stays on.
                if (ids.isEmpty() || downloadService == null) {
                    return;
                }
                downloadService.calldeleteDownloadInfo(ids);
                // Edit mode is left first, then the list is rebuilt from DownloadModel at once.
                setEdit(false);
                refreshList();
                break;
            case R.id.downloading_more:
                if (TextUtils.isEmpty(courseId)) {
                    showShortToast("没有找到该课程");
                    return;
                }
                // The second argument is passed as null.
                downloadedNewPresenter.getCourseDirectory(courseId, null);
                break;
        }
    }

    /**
     * The course directory came back: the download selection opens on it.
     */
    @Override
    public void showDataSuccess(CourseDetailEntity.DirectoryEntity directoryEntity) {
        int id;
        try {
            // A course id that isn't a number can't be passed on as the int extra
            // DownloadSelectActivity reads, so the toast is shown instead.
            id = Integer.parseInt(courseId);
        } catch (NumberFormatException e) {
            showShortToast("没有找到该课程");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, id);
        bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
        bundle.putInt(Constant.COURSE_DIR_INDEX, courseIndex);
        startActivity(DownloadSelectActivity.class, bundle);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage msg) {
        // Only finish and delete events count, and not while editing, so the user's current checks
        // are kept.
        if ((msg.type == Cons.DOWNLOAD_FINISH || msg.type == Cons.DOWNLOAD_DELETE) && !adapter.isEdit()) {
            refreshList();
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
    }
}
