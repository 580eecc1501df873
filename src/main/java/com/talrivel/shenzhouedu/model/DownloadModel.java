/*
 * Turns the greenDAO download table into the lists the download screens show. It builds unfinished
 * rows grouped by course under header rows, finished rows summed per course, and one course's
 * finished rows as chapters holding sections. Every query gets its DAO through dao(). The
 * unfinished list is also mirrored in the static downloadingSectionList, which
 * setDownloadingListAllChecked updates next to the database.
 */
package com.talrivel.shenzhouedu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.entity.DownloadedChildEntity;
import com.talrivel.shenzhouedu.entity.DownloadedEntity;
import com.talrivel.shenzhouedu.entity.DownloadedParentEntity;
import com.talrivel.shenzhouedu.entity.DownloadingNewEntity;
import com.talrivel.shenzhouedu.entity.DownloadingSection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the download records (OwnDownloadInfo) for the download screens.
 * Status: 2 waiting, 3 downloading, 4 finished, 5 failed, 6/8 paused.
 */
public class DownloadModel {

    /**
     * Rows equal to this are finished; every other status, including failed and paused, counts as
     * unfinished.
     */
    private static final int STATUS_FINISH = 4;

    /**
     * The one list the downloading screen's adapter shows: every call of
     * {@link #getDownloadingSectionList(boolean)} refills it in place.
     */
    private static final List<DownloadingSection> downloadingSectionList = new ArrayList<>();

    /**
     * Asks GreenDaoManager for a session through getNewSession on every call and takes its
     * OwnDownloadInfoDao.
     */
    private static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    /**
     * Oldest CreateTime first; this order sets the course order and row order of the downloading
     * screen and the order of the selected ids.
     */
    private static List<OwnDownloadInfo> unfinished() {
        return dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.notEq(STATUS_FINISH))
                .orderAsc(OwnDownloadInfoDao.Properties.CreateTime).build().list();
    }

    private static List<OwnDownloadInfo> finished() {
        return dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.eq(STATUS_FINISH))
                .orderAsc(OwnDownloadInfoDao.Properties.CreateTime).build().list();
    }

    /**
     * Finished downloads of one course: chapters (DownloadedParentEntity) with their downloaded
     * sections (DownloadedChildEntity), in directory order. Every playable entry gets its place in
     * the play order as parentIndex (0, 1, 2 ...).
     */
    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        // Sorting by CatalogIndex and then SubCatalogIndex puts a chapter's own rows (negative
        // SubCatalogIndex) before its sections, so the chapter entry usually exists before its
        // sections look it up. A null course name is matched as an empty string.
        List<OwnDownloadInfo> rows = dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.eq(STATUS_FINISH),
                        OwnDownloadInfoDao.Properties.CourseName.eq(courseName == null ? "" : courseName))
                .orderAsc(OwnDownloadInfoDao.Properties.CatalogIndex,
                        OwnDownloadInfoDao.Properties.SubCatalogIndex,
                        OwnDownloadInfoDao.Properties.CreateTime).build().list();
        LinkedHashMap<String, DownloadedParentEntity> chapters = new LinkedHashMap<>();
        for (OwnDownloadInfo row : rows) {
            // A negative SubCatalogIndex marks a chapter-level download keyed by index and its own
            // name, while a section is keyed by index and its parentName, so the two meet when the
            // names agree. Example: chapter row (2, "A") makes key "2|A", and a section with
            // catalogIndex 2 and parentName "A" joins it.
            if (row.getSubCatalogIndex() < 0) {
                String key = row.getCatalogIndex() + "|" + row.getCatalogName();
                DownloadedParentEntity parent = chapters.get(key);
                // An entry without a download id is a placeholder from an earlier section and is
                // filled in place. One that already has an id belongs to another chapter row with
                // the same index and name, so this row gets its own entry under the key extended
                // by its download id.
                if (parent == null || parent.getDownloadId() != null) {
                    if (parent != null) {
                        key = key + "|" + row.getDownloadId();
                    }
                    parent = new DownloadedParentEntity();
                    parent.setSubItems(new ArrayList<>());
                    chapters.put(key, parent);
                }
                fill(parent, row);
                parent.setParentName(row.getCatalogName());
            } else {
                // A null parentName becomes empty, so such sections share the key "index|".
                String parentName = row.getParentName() == null ? "" : row.getParentName();
                String key = row.getCatalogIndex() + "|" + parentName;
                DownloadedParentEntity parent = chapters.get(key);
                // No chapter row came first, so a placeholder with an empty url and no download id
                // holds the sections, and the numbering loop gives it no play index.
                if (parent == null) {
                    parent = new DownloadedParentEntity();
                    parent.setSubItems(new ArrayList<>());
                    parent.setCatalogName(parentName);
                    parent.setParentName(parentName);
                    parent.setUrl("");
                    parent.setImg(row.getCourseImg());
                    chapters.put(key, parent);
                }
                DownloadedChildEntity child = new DownloadedChildEntity();
                child.setDownloadId(row.getDownloadId());
                child.setCatalogName(row.getCatalogName());
                child.setParentName(parentName);
                child.setUrl(row.getPath());
                child.setVideo(row.isVideo());
                child.setHasAudio(!row.isVideo());
                child.setImg(row.getCourseImg());
                child.setSize(row.getSize());
                parent.getSubItems().add(child);
            }
        }
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        int index = 0;
        // Numbers entries in insertion order, a playable chapter before its sections. Example:
        // chapter A with a download id and two sections, then placeholder B with one section,
        // gives A 0, A's sections 1 and 2, and B's section 3.
        for (DownloadedParentEntity parent : chapters.values()) {
            if (parent.getDownloadId() != null) {
                parent.setParentIndex(index++);
            }
            for (DownloadedChildEntity child : parent.getSubItems()) {
                child.setParentIndex(index++);
            }
            list.add(parent);
        }
        return list;
    }

    private static void fill(DownloadedParentEntity parent, OwnDownloadInfo row) {
        parent.setDownloadId(row.getDownloadId());
        parent.setCatalogName(row.getCatalogName());
        parent.setUrl(row.getPath());
        parent.setVideo(row.isVideo());
        parent.setHasAudio(!row.isVideo());
        parent.setImg(row.getCourseImg());
        parent.setSize(row.getSize());
    }

    /**
     * Unfinished downloads grouped by course: a header row (the course name) then its downloads.
     * Refills and returns the same list every time.
     *
     * @param isShowDel the rows show their checkbox (edit mode)
     */
    public static List<DownloadingSection> getDownloadingSectionList(boolean isShowDel) {
        LinkedHashMap<String, List<OwnDownloadInfo>> byCourse = new LinkedHashMap<>();
        for (OwnDownloadInfo row : unfinished()) {
            String courseName = row.getCourseName() == null ? "" : row.getCourseName();
            List<OwnDownloadInfo> rows = byCourse.get(courseName);
            if (rows == null) {
                rows = new ArrayList<>();
                byCourse.put(courseName, rows);
            }
            rows.add(row);
        }
        // Cleared and refilled rather than replaced, so a holder of the returned list sees the new
        // rows; with no unfinished rows it ends up empty.
        downloadingSectionList.clear();
        for (Map.Entry<String, List<OwnDownloadInfo>> entry : byCourse.entrySet()) {
            // Header first, then that course's rows; a course's position follows its oldest
            // unfinished row.
            downloadingSectionList.add(new DownloadingSection(true, entry.getKey()));
            for (OwnDownloadInfo row : entry.getValue()) {
                DownloadingNewEntity entity = new DownloadingNewEntity();
                entity.setDownloadId(row.getDownloadId());
                entity.setUrl(row.getUrl());
                entity.setCourseName(entry.getKey());
                entity.setCatalogName(row.getCatalogName());
                entity.setVideo(row.isVideo());
                entity.setProgress(row.getProgress());
                entity.setSize(row.getSize());
                entity.setStatus(row.getStatus());
                entity.setShowDel(isShowDel);
                entity.setCheck(row.isChecked());
                downloadingSectionList.add(new DownloadingSection(entity));
            }
        }
        return downloadingSectionList;
    }

    /**
     * Selects (or clears) every unfinished download.
     */
    public static void setDownloadingListAllChecked(boolean checked) {
        OwnDownloadInfoDao dao = dao();
        List<OwnDownloadInfo> rows = unfinished();
        for (OwnDownloadInfo row : rows) {
            row.setChecked(checked);
        }
        // All unfinished rows are written in one transaction; the loop below copies the flag into
        // the cached sections so the screen can show it without reloading.
        dao.updateInTx(rows);
        for (DownloadingSection section : downloadingSectionList) {
            if (!section.isHeader && section.t != null) {
                section.t.setCheck(checked);
            }
        }
    }

    /**
     * Record keys of the selected unfinished downloads.
     */
    public static ArrayList<String> getDownloadingCheckDatas() {
        // Reads the checked flag from the database, not from the cached list, in CreateTime order.
        ArrayList<String> ids = new ArrayList<>();
        for (OwnDownloadInfo row : unfinished()) {
            if (row.isChecked()) {
                ids.add(row.getDownloadId());
            }
        }
        return ids;
    }

    /**
     * Number of unfinished downloads.
     */
    public static int getDownloadingNum() {
        return (int) dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.notEq(STATUS_FINISH)).count();
    }

    /**
     * Courses with finished downloads, by course name, in the order they were first downloaded.
     */
    public static Map<String, DownloadedEntity> getDownloadedData() {
        LinkedHashMap<String, DownloadedEntity> map = new LinkedHashMap<>();
        for (OwnDownloadInfo row : finished()) {
            String courseName = row.getCourseName() == null ? "" : row.getCourseName();
            // A course's first finished row (oldest CreateTime) supplies its id, index and image;
            // later rows only add to the totals. Example: rows of sizes 10 and 20 for one course
            // add 2 to the downloaded number and 30 to the total size.
            DownloadedEntity entity = map.get(courseName);
            if (entity == null) {
                entity = new DownloadedEntity();
                entity.setCourseName(courseName);
                entity.setCourseId(row.getCourseId());
                entity.setCourseIndex(row.getCourseIndex());
                entity.setCourseImg(row.getCourseImg());
                map.put(courseName, entity);
            }
            entity.setDownloadedNum(entity.getDownloadedNum() + 1);
            entity.setTotalSize(entity.getTotalSize() + row.getSize());
        }
        return map;
    }
}
