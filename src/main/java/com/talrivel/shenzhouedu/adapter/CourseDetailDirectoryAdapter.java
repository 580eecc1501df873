/*
 * Builds a course's table of contents in a RecyclerView, with chapter rows and, under them,
 * program rows that appear when a chapter is expanded. convert picks the row kind from the
 * holder's view type. It then shows the title in one of two colors, the free-audition badge, a
 * material-kind icon and either a play or an edit button. These follow from the item's audition
 * value, material type key and question ids. Chapter rows fold and unfold their sub items through
 * the base adapter's expand and collapse. Row taps on both kinds go to one OnDirClickListener, and
 * edit-button taps go to the base adapter's child click listener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.List;

/**
 * Description:课程详情目录RV适配器
 **/

public class CourseDetailDirectoryAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity , BaseViewHolder> {

    /**
     * Receives row taps from both row kinds, and the click handlers call it with no null check, so
     * setOnDirClickListener must run before any row can be clicked.
     */
    private OnDirClickListener listener;
    /**
     * Registers one layout per view type, so every item in data must report TYPE_CHAPTER or
     * TYPE_PROGRAM as its item type.
     */
    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_course_detail_directory_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_course_detail_directory_program);
    }

    public static final int TYPE_CHAPTER = 0;//章
    public static final int TYPE_PROGRAM = 1;//节

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {

        // Each cast below holds only if chapter items are CatalogListBean and program items are
        // SubCatalogListBean, matching the item types they report.
        switch (holder.getItemViewType()) {
            //设置第一种类型布局中显示的内容
            case TYPE_CHAPTER:
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean chapter =
                        (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item;
                //设置章节名称
                holder.setText(R.id.course_detail_directory_chapterName, chapter.getCatalogName());
                // Both branches set a color because holders are recycled: the playing row is blue
                // and every other row is dark.
                if(chapter.isPlay()){
                    holder.setTextColor(R.id.course_detail_directory_chapterName , mContext.getResources().getColor(R.color.col_3e83e5));
                }else {
                    holder.setTextColor(R.id.course_detail_directory_chapterName , mContext.getResources().getColor(R.color.col_2b333b));
                }
                //免费试听和课程一样 1不可 2可以
                int audition = chapter.getAudition();
                if(audition == 1){
                    holder.setGone(R.id.course_detail_directory_free_audition_img, false);
                }else if(audition == 2){
                    holder.setGone(R.id.course_detail_directory_free_audition_img, true);
                }

                //类型-播放习题显示（视频，音频，直播，文档，习题）
                String materialTypeKey = chapter.getMaterialTypeKey();
                final String questionIds = chapter.getQuestionIds();
                // The row is enabled first because the holder may come from a row that was
                // disabled; a disabled itemView does not fire its click listener, so rows with
                // neither material nor questions never reach onDirClick.
                holder.itemView.setEnabled(true);
                // These branches run after the audition check, so a row with no material key
                // always ends with the free-audition badge hidden, whatever its audition value.
                if(TextUtils.isEmpty(materialTypeKey)){

                    if(TextUtils.isEmpty(questionIds)){

                        // With neither material nor questions, every flag, both buttons and the
                        // badge are hidden.
                        holder.setGone(R.id.course_detail_directory_flag_1, false)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setGone(R.id.course_detail_directory_chapter_play, false)
                                .setGone(R.id.course_detail_directory_free_audition_img, false)
                                .setGone(R.id.course_detail_directory_chapter_edit, false);
                        holder.itemView.setEnabled(false);
                    }else {

                        // The row has exercises only, so flag_1 is shown with the test icon, and
                        // the edit button replaces the play button.
                        holder.setGone(R.id.course_detail_directory_free_audition_img, false)
                                .setGone(R.id.course_detail_directory_chapter_play, false)
                                .setGone(R.id.course_detail_directory_chapter_edit, true)
                                .setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.dir_test);
                    }


                }else {

                    //设置播放按钮图片（播放和答案）
                    if(TextUtils.isEmpty(questionIds)){
                        // When a material key is present, exactly one of play and edit is visible:
                        // edit if the row has question ids, play otherwise.
                        holder.setGone(R.id.course_detail_directory_chapter_play, true)
                                .setGone(R.id.course_detail_directory_chapter_edit, false);
                    }else {
                        holder.setGone(R.id.course_detail_directory_chapter_play, false)
                                .setGone(R.id.course_detail_directory_chapter_edit, true);
                    }

                    // materialTypeKey is non-null here because TextUtils.isEmpty returned false;
                    // in each branch only flag_1 is shown, and its icon names the material kind.
                    if(materialTypeKey.equals(Constant.VIDEO)){

                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.small_video)
                                .setBackgroundRes(R.id.course_detail_directory_flag_2, R.drawable.small_audio);
                    }else if(materialTypeKey.equals(Constant.AUDIO)){

                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.small_audio);

                    }else if(materialTypeKey.equals(Constant.ARTICLE)){

                        // For articles the free-audition badge also takes the read image, so with
                        // audition 2 it shows a different picture than for other kinds.
                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.dir_doc)
                                .setBackgroundRes(R.id.course_detail_directory_free_audition_img, R.drawable.free_read);

                    }else if(materialTypeKey.equals(Constant.LIVE)){

                        holder.setGone(R.id.course_detail_directory_flag_1, true)
                                .setGone(R.id.course_detail_directory_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1, R.drawable.course_dir_live_type);

                    }
                }

                // Edit-button taps go to the base adapter's item-child click listener, not to
                // onDirClick.
                holder.addOnClickListener(R.id.course_detail_directory_chapter_edit);

                // The fold icon shows the chapter's expanded state at the time the row is bound.
                if (chapter.isExpanded()) {

                    holder.setBackgroundRes(R.id.course_detail_directory_folded, R.drawable.folded);
                } else {
                    holder.setBackgroundRes(R.id.course_detail_directory_folded, R.drawable.unfolded);
                }
                holder.getView(R.id.course_detail_directory_folded).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because expanding or collapsing other
                        // chapters inserts or removes sub rows and shifts this chapter's position.
                        int pos = holder.getAdapterPosition();
                        if (chapter.isExpanded()) {
                            // collapse removes the chapter's sub items directly below it and
                            // expand inserts them there, so the flat list holds each chapter
                            // followed by its visible programs.
                            collapse(pos);

                        } else {

                            expand(pos);
                        }
                    }
                });


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A chapter reports true, its catalog index as parent and -1 as child; for
                        // example, catalog index 2 gives (true, 2, -1, id, name, key).
                        listener.onDirClick(true ,chapter.getCatalogIndex(),-1, chapter.getId() , chapter.getCatalogName() , chapter.getMaterialTypeKey());
                        Log.i("zqi", getParentPosition(chapter) + "章节位置");
                    }
                });
                break;
            //设置第二种类型布局中显示的内容
            case TYPE_PROGRAM:
                Log.i("yeyeye","目录子条目设置");
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean program =
                        (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
                // Program rows follow the same visibility rules as chapters, using the program
                // layout's view ids.
                holder.setText(R.id.course_detail_directory_programName, program.getCatalogName());
                if(program.isPlay()){
                    holder.setTextColor(R.id.course_detail_directory_programName , mContext.getResources().getColor(R.color.col_3e83e5));
                }else {
                    holder.setTextColor(R.id.course_detail_directory_programName , mContext.getResources().getColor(R.color.col_2b333b));
                }

                //免费试听和课程一样 1不可 2可以
                int audition2 = program.getAudition();
                if(audition2 == 1){
                    holder.setGone(R.id.course_detail_directory_program_free_audition_img, false);
                }else if(audition2 == 2){
                    holder.setGone(R.id.course_detail_directory_program_free_audition_img, true);
                }

                //类型-播放习题显示（视频，音频，直播，文档，习题）
                String materialTypeKey2 = program.getMaterialTypeKey();
                final String questionIds2 = program.getQuestionIds();
                holder.itemView.setEnabled(true);
                if(TextUtils.isEmpty(materialTypeKey2)){
                    //全部为空
                    if(TextUtils.isEmpty(questionIds2)){
                        holder.setGone(R.id.course_detail_directory_program_flag_1, false)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setGone(R.id.course_detail_directory_program_free_audition_img, false)
                                .setGone(R.id.course_detail_directory_program_play, false)
                                .setGone(R.id.course_detail_directory_program_edit, false);
                        holder.itemView.setEnabled(false);
                    }else {
                        holder.setGone(R.id.course_detail_directory_program_play, false)
                                .setGone(R.id.course_detail_directory_program_free_audition_img, false)
                                .setGone(R.id.course_detail_directory_program_edit, true)
                                .setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.dir_test);

                    }

                }else {
                    //设置播放按钮图片（播放和答案）
                    if(TextUtils.isEmpty(questionIds2)){
                        holder.setGone(R.id.course_detail_directory_program_play, true)
                                .setGone(R.id.course_detail_directory_program_edit, false);
                    }else {
                        holder.setGone(R.id.course_detail_directory_program_play, false)
                                .setGone(R.id.course_detail_directory_program_edit, true);
                    }

                    if(materialTypeKey2.equals(Constant.VIDEO)){
                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.small_video)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_2, R.drawable.small_audio);
                    }else if(materialTypeKey2.equals(Constant.AUDIO)){
                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.small_audio);

                    }else if(materialTypeKey2.equals(Constant.ARTICLE)){

                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.dir_doc)
                                .setBackgroundRes(R.id.course_detail_directory_program_free_audition_img, R.drawable.free_read);
                    }else if(materialTypeKey2.equals(Constant.LIVE)){

                        holder.setGone(R.id.course_detail_directory_program_flag_1, true)
                                .setGone(R.id.course_detail_directory_program_flag_2, false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1, R.drawable.course_dir_live_type);

                    }
                }

                // As with chapters, edit taps go to the child click listener.
                holder.addOnClickListener(R.id.course_detail_directory_program_edit);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("zqi", "节点点击"+holder.getAdapterPosition());
                        // A program passes false, its parent's catalog index and its own; for
                        // example, parentCatalogIndex 2 and catalogIndex 3 give (false, 2, 3, id,
                        // name, key).
                        listener.onDirClick(false ,program.getParentCatalogIndex(),program.getCatalogIndex() , program.getId() , program.getCatalogName() , program.getMaterialTypeKey());
                        Log.i("zqi", getParentPosition(program) + "节节位置");
                    }
                });

                break;
        }
    }

    /**
     * 目录条目点击回调
     */
    public interface OnDirClickListener {
        /**
         * The first argument tells a chapter (true) from a program (false), and childrenPosition
         * is -1 for chapters.
         */
        void onDirClick(boolean ist, int parentPosition , int childrenPosition ,int videoId , String videoName , String materialTypeKey);
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnDirClickListener(OnDirClickListener listener) {
        this.listener = listener;
    }
}
