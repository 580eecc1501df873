/*
 * Builds a checklist of one course's chapters and sections from a directory. The directory is
 * either passed in by the caller or fetched through the presenter, and rows that already have a
 * local download record are marked. The chosen rows are queued in pending and handled one at a
 * time: requestNext asks the presenter for a code, and onCodeSuccess or showDataError deals with
 * the answer and calls requestNext again. current stays non-null while a request is out. When the
 * queue drains, the list is rebuilt against the download records so the rows show their new state.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.DownloadSelectAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.DownloadSelectContract;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.course96k.service.MyDownLoadService;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.presenter.DownloadSelectPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择下载: lists the chapters and sections of one course of a directory; the videos and audios
 * can be chosen and downloaded. For each chosen item the presenter checks the play rule and gets
 * its download code; the code then goes to MyDownLoadService, which downloads it.
 * Extras: COURSEID (int), COURSE_DIR_DATA (DirectoryEntity), COURSE_DIR_INDEX (int, the course in
 * the directory), ORDER_NUM_KEY (String, optional), PACKCOURSE_ID (String, optional).
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, CourseDetailEntity>
        implements DownloadSelectContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Set only in getPresenter; initView and initData call it, so they rely on that having run
     * first.
     */
    private DownloadSelectPresenter downloadSelectPresenter;
    private RecyclerView recyclerView;
    private CheckBox allCkb;
    private TextView titleView;
    private TextView usableSpace;
    private DownloadSelectAdapter adapter;
    /**
     * The one list that backs the adapter; showDirectory clears and refills this same instance and
     * then hands it to setNewData.
     */
    private final List<DownloadSelectAdapter.Item> items = new ArrayList<>();

    private int courseId;
    /**
     * Index of the course inside directoryEntity.getEntity(). showDirectory resets an out-of-range
     * value to 0, and the result is sent to the service as COURSEINDEX.
     */
    private int courseIndex;
    private String orderNo;
    private String packCourseId;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Taken from the shown course in showDirectory and sent with every service intent.
     */
    private String courseName;

    /** Chosen items still waiting for their code; {@link #current} is the one asked for now. */
    private final List<DownloadSelectAdapter.Item> pending = new ArrayList<>();
    private DownloadSelectAdapter.Item current;
    /**
     * Number of service starts in the current batch; it is reset when a batch starts, and the
     * closing toast shows only when it is above zero.
     */
    private int added;

    @Override
    public int getLayoutId() {
        return R.layout.d_activity_download_select;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.d_select_stateView);
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        downloadSelectPresenter = new DownloadSelectPresenter(this);
        return downloadSelectPresenter;
    }

    @Override
    protected void initView() {
        // Attached before initData issues any presenter request.
        downloadSelectPresenter.attachView(this, this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        titleView = (TextView) findViewById(R.id.d_select_title);
        usableSpace = (TextView) findViewById(R.id.usable_space);
        allCkb = (CheckBox) findViewById(R.id.d_select_all_ckb);
        recyclerView = (RecyclerView) findViewById(R.id.d_select_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DownloadSelectAdapter(R.layout.d_item_download_select, items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.d_select_back).setOnClickListener(this);
        findViewById(R.id.d_select_to_downloading).setOnClickListener(this);
        findViewById(R.id.d_select_download).setOnClickListener(this);
        allCkb.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        courseIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        packCourseId = getIntent().getStringExtra(Constant.PACKCOURSE_ID);
        directoryEntity = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        // Free storage is shown once here; later rebuilds of the list don't update it.
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
        // A directory passed in avoids a network request; otherwise the presenter fetches it and
        // the result comes back through showDataSuccess. orderNo may be null when the extra is
        // absent.
        if (directoryEntity != null) {
            showDirectory();
        } else {
            downloadSelectPresenter.getDownloadCourseList(String.valueOf(courseId), orderNo);
        }
    }

    @Override
    protected void reloadActivity() {
        // Always fetches from the presenter, even when the directory first came in the intent.
        downloadSelectPresenter.getDownloadCourseList(String.valueOf(courseId), orderNo);
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {
        // The new directory replaces the old one, and courseIndex is then applied to it.
        directoryEntity = courseDetailEntity.getDirectoryEntity();
        showDirectory();
    }

    @Override
    public void showCommentEmptyView() {
        showEmptyView("该课程下没有可以下载的内容");
    }

    /**
     * Rows of the chosen course of the directory; items already in the download records are
     * marked and can't be chosen again.
     */
    private void showDirectory() {
        // Clearing before the emptiness checks means an empty course shows no rows instead of the
        // previous rows.
        items.clear();
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = directoryEntity.getEntity();
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = null;
        if (courses != null && !courses.isEmpty()) {
            // Example: courseIndex 3 with only 2 courses falls back to 0, the first course.
            if (courseIndex < 0 || courseIndex >= courses.size()) {
                courseIndex = 0;
            }
            course = courses.get(courseIndex).getCourse();
        }
        if (course == null || course.getCatalogList() == null || course.getCatalogList().isEmpty()) {
            adapter.setNewData(items);
            showCommentEmptyView();
            return;
        }
        courseName = course.getCourseName();
        titleView.setText(courseName);
        // One query per rebuild returns every download record of this course id, as a string;
        // item() then matches each row against these records by catalog id.
        List<OwnDownloadInfo> records = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.CourseId.eq(String.valueOf(courseId))).build().list();
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogs = course.getCatalogList();
        for (int i = 0; i < catalogs.size(); i++) {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogs.get(i);
            // A chapter row has subCatalogIndex -1 and its own name as parentName. A section row
            // carries its chapter's index, its own index and the chapter name; for example, the
            // second section of the first chapter gets 0 and 1.
            items.add(item(records, catalog.getId(), catalog.getCatalogName(), catalog.getMaterialTypeKey(),
                    catalog.getMaterialId(), true, i, -1, catalog.getCatalogName()));
            if (catalog.getSubCatalogList() == null) {
                continue;
            }
            for (int j = 0; j < catalog.getSubCatalogList().size(); j++) {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub = catalog.getSubCatalogList().get(j);
                items.add(item(records, sub.getId(), sub.getCatalogName(), sub.getMaterialTypeKey(),
                        sub.getMaterialId(), false, i, j, catalog.getCatalogName()));
            }
        }
        adapter.setNewData(items);
        // The rows are new Item objects, so the select-all box is reset to match them.
        allCkb.setChecked(false);
        showContentView();
    }

    private DownloadSelectAdapter.Item item(List<OwnDownloadInfo> records, int catalogId, String name, String materialTypeKey,
                                            int materialId, boolean isChapter, int catalogIndex, int subCatalogIndex, String parentName) {
        DownloadSelectAdapter.Item item = new DownloadSelectAdapter.Item();
        item.catalogId = catalogId;
        item.name = name;
        item.materialTypeKey = materialTypeKey;
        item.materialId = materialId;
        item.isChapter = isChapter;
        item.catalogIndex = catalogIndex;
        item.subCatalogIndex = subCatalogIndex;
        item.parentName = parentName;
        // The first record with the same catalog id sets the label: finished status gives one text
        // and any other status the other. With no matching record, stateText stays null.
        for (OwnDownloadInfo record : records) {
            if (String.valueOf(catalogId).equals(record.getCatalogId())) {
                item.stateText = record.getStatus() == MyDownLoadService.STATUS_FINISH ? "已下载" : "下载中";
                break;
            }
        }
        return item;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadSelectAdapter.Item item = items.get(position);
        // A row that can't be chosen gives a toast only when it has no download state; a row that
        // is already recorded is ignored silently.
        if (!item.isSelectable()) {
            if (item.stateText == null) {
                showShortToast("该章节没有可以下载的视频或音频");
            }
            return;
        }
        item.checked = !item.checked;
        adapter.notifyItemChanged(position);
        // The select-all box ends up checked only when every selectable row is checked.
        boolean all = true;
        for (DownloadSelectAdapter.Item it : items) {
            if (it.isSelectable() && !it.checked) {
                all = false;
                break;
            }
        }
        allCkb.setChecked(all);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.d_select_back:
                finish();
                break;
            case R.id.d_select_to_downloading:
                startActivity(DownloadingActivity.class);
                break;
            case R.id.d_select_all_ckb:
                for (DownloadSelectAdapter.Item item : items) {
                    // Rows that can't be chosen are always left unchecked, even when select-all is
                    // on.
                    item.checked = allCkb.isChecked() && item.isSelectable();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.d_select_download:
                // A tap while a batch is running is ignored, so two batches never interleave their
                // requests.
                if (current != null) {
                    return;
                }
                pending.clear();
                for (DownloadSelectAdapter.Item item : items) {
                    if (item.checked && item.isSelectable()) {
                        pending.add(item);
                    }
                }
                if (pending.isEmpty()) {
                    showShortToast("请选择要下载的课程");
                    return;
                }
                // The count starts again for each batch, before the first request.
                added = 0;
                requestNext();
                break;
        }
    }

    /**
     * Asks for the code of the next chosen item; one request at a time.
     */
    private void requestNext() {
        // When the queue is empty, clearing current lets the download button start a new batch.
        if (pending.isEmpty()) {
            current = null;
            if (added > 0) {
                showShortToast("已加入下载列表");
            }
            if (directoryEntity != null) {
                showDirectory();
            }
            return;
        }
        // Takes from the head of the queue, so items are requested in list order.
        current = pending.remove(0);
        downloadSelectPresenter.getResDownloadCode(String.valueOf(courseId), String.valueOf(current.catalogId), orderNo, packCourseId);
    }

    /**
     * The code of {@link #current} came: the download service is given it.
     */
    @Override
    public void onCodeSuccess(PlayInfoEntity playInfoEntity) {
        // An answer that arrives after the batch was aborted by a network error is dropped.
        if (current == null) {
            return;
        }
        PlayInfoEntity.EntityBean entity = playInfoEntity.getEntity();
        // The code is the play URL. A missing or empty one skips only this item, and the queue
        // goes on.
        String code = entity == null ? null : entity.getPlayUrl();
        if (TextUtils.isEmpty(code)) {
            showShortToast(current.name + ": 无视频路径");
        } else {
            // The material type in the response is preferred; the row's own type is used when the
            // response has none.
            String fileType = entity.getMaterialTypeKey() != null ? entity.getMaterialTypeKey() : current.materialTypeKey;
            Intent intent = new Intent(this, MyDownLoadService.class);
            intent.putExtra(MyDownLoadService.FILETYPE, fileType);
            intent.putExtra(MyDownLoadService.VIDEOURL, code);
            intent.putExtra(MyDownLoadService.COURSENAME, courseName);
            intent.putExtra(MyDownLoadService.COURSEID, String.valueOf(courseId));
            intent.putExtra(MyDownLoadService.COURSEINDEX, courseIndex);
            intent.putExtra(MyDownLoadService.CATALOGID, String.valueOf(current.catalogId));
            intent.putExtra(MyDownLoadService.CATALOGNAME, current.name);
            intent.putExtra(MyDownLoadService.CATALOGINDEX, current.catalogIndex);
            intent.putExtra(MyDownLoadService.SUBCATALOGINDEX, current.subCatalogIndex);
            intent.putExtra(MyDownLoadService.PARENTNAME, current.parentName);
            startService(intent);
            // Counts only items actually handed to the service.
            added++;
        }
        requestNext();
    }

    @Override
    public void showDataError(String msg) {
        // During a batch the error is labelled with the item's name and the next item is
        // requested; outside a batch the message is shown as is.
        showShortToast(current == null ? msg : current.name + ": " + msg);
        if (current != null) {
            requestNext();
        }
    }

    @Override
    public void showNetErrorView() {
        // Losing the network mid-batch drops the rest of the queue and keeps the list on screen
        // instead of switching to the network error view; the rows stay checked.
        if (current != null) {
            pending.clear();
            current = null;
            showShortToast("当前网络已断开,请检查网络连接!");
            return;
        }
        super.showNetErrorView();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
