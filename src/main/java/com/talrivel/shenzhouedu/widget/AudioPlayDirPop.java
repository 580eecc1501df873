/*
 * Builds the playing screen's directory from a CourseDetailEntity.DirectoryEntity. For each course
 * it adds an optional course title, a chapter row per catalog and a section row per sub catalog.
 * Each row is recorded in rows with its (course, chapter, section) indices. A tap closes the
 * popup, then passes those indices with the row's id, name and material type to the listener.
 * setUpDateUI later walks the recorded rows and highlights the one whose indices match. The
 * indices it receives must therefore use the same positions the listener was given.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 音频播放界面的目录弹窗: 列出每个课程(套餐时有多个)的章节与小节. 点一行即把它的位置
 * (课程, 章节, 小节; 章节行的小节为 -1)、id、名称和材料类型交给监听者, 并关闭弹窗.
 * 正在播放的一行以 col_3e83e5 标出 ({@link #setUpDateUI}).
 */
public class AudioPlayDirPop extends BasePopupWindow {

    private final LinearLayout dirList;
    private final List<Row> rows = new ArrayList<>();
    private OnDirItemClickLister listener;

    public AudioPlayDirPop(Context context, String courseType, CourseDetailEntity.DirectoryEntity directoryEntity) {
        super(context);
        dirList = (LinearLayout) findViewById(R.id.c_audio_dir_list);
        ((TextView) findViewById(R.id.c_audio_dir_title)).setText(Constant.AUDIO.equals(courseType) ? "音频目录" : "课程目录");
        findViewById(R.id.c_audio_dir_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null directory or a null entity list leaves only the title and the close button.
        if (directoryEntity != null && directoryEntity.getEntity() != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = directoryEntity.getEntity();
            // l1 counts every entry of the course list, skipped ones included, so a row's l1 is
            // its index in getEntity() and not its position on screen.
            for (int l1 = 0; l1 < courses.size(); l1++) {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = courses.get(l1).getCourse();
                if (course == null || course.getCatalogList() == null) {
                    continue;
                }
                // A course title is added only when there is more than one course, so a single
                // course shows its chapters directly.
                if (courses.size() > 1) {
                    TextView courseTitle = (TextView) createPopupById(R.layout.c_item_audio_dir_course);
                    courseTitle.setText(course.getCourseName());
                    dirList.addView(courseTitle);
                }
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogs = course.getCatalogList();
                for (int l2 = 0; l2 < catalogs.size(); l2++) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogs.get(l2);
                    // Chapter rows carry -1 as their section index; setUpDateUI does not compare
                    // l3 for chapters, so the -1 never has to match.
                    addRow(R.layout.c_item_audio_dir_chapter, true, l1, l2, -1, catalog.getId(), catalog.getCatalogName(), catalog.getMaterialTypeKey());
                    if (catalog.getSubCatalogList() == null) {
                        continue;
                    }
                    // For example, the third section of the second chapter in the first course is
                    // recorded as (0, 1, 2).
                    for (int l3 = 0; l3 < catalog.getSubCatalogList().size(); l3++) {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub = catalog.getSubCatalogList().get(l3);
                        addRow(R.layout.c_item_audio_dir_program, false, l1, l2, l3, sub.getId(), sub.getCatalogName(), sub.getMaterialTypeKey());
                    }
                }
            }
        }
    }

    private void addRow(int layout, final boolean isChapter, final int l1, final int l2, final int l3, final int catalogId,
                        final String name, String materialTypeKey) {
        // Rows with exercises only have no material type: "" keeps the listener's equals() calls safe.
        final String materialType = materialTypeKey == null ? "" : materialTypeKey;
        TextView rowView = (TextView) createPopupById(layout);
        rowView.setText(name);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDirItemClick(isChapter, l1, l2, l3, catalogId, name, materialType);
                }
            }
        });
        dirList.addView(rowView);
        // Recording the row with its indices lets setUpDateUI find it later without rebuilding the
        // list.
        rows.add(new Row(rowView, isChapter, l1, l2, l3));
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.c_pop_audio_dir);
    }

    public void setOnOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    /**
     * Marks the row being played: a chapter (isCatalog == ISCATALOG_YES) at (level1, level2), or a
     * section at (level1, level2, level3).
     */
    public void setUpDateUI(int isCatalog, int level1, int level2, int level3) {
        // Any isCatalog value other than ISCATALOG_YES is treated as a section.
        boolean chapter = isCatalog == Constant.ISCATALOG_YES;
        for (Row row : rows) {
            // A row matches only when its kind equals the requested kind and the indices agree.
            // For a chapter request, level3 is ignored, so chapter (0, 1) matches whatever level3
            // is passed. A section (0, 1, 2) needs all three indices. Every other row goes back to
            // unselected and the normal colour.
            boolean playing = row.isChapter == chapter && row.l1 == level1 && row.l2 == level2 && (chapter || row.l3 == level3);
            row.view.setSelected(playing);
            row.view.setTextColor(getContext().getResources().getColor(playing ? R.color.col_3e83e5 : R.color.col_2b333b));
        }
    }

    /**
     * Pairs a row's view with its kind and position so that the highlight can be recomputed on
     * each setUpDateUI call.
     */
    private static class Row {
        final TextView view;
        final boolean isChapter;
        final int l1;
        final int l2;
        final int l3;

        Row(TextView view, boolean isChapter, int l1, int l2, int l3) {
            this.view = view;
            this.isChapter = isChapter;
            this.l1 = l1;
            this.l2 = l2;
            this.l3 = l3;
        }
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isChapter, int level1, int level2, int level3, int catalogId, String courseName, String materialType);
    }
}
