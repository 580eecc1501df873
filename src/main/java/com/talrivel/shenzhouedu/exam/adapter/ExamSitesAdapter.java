/*
 * Drives a two-level expandable list of knowledge points: chapter rows of type 0 and their
 * sub-points of type 1, each with its own layout. Tapping a chapter row expands or collapses its
 * children through the base adapter. The practice button on either level reports the point's id to
 * the OnLoreIdClickListener set by setOnLoreIdClickListener. Items must be
 * ExamSitesEntity.EntityBean for type 0 and SonLoresetPointBean for type 1, because convert casts
 * by view type.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamSitesEntity;

import java.util.List;

public class ExamSitesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnLoreIdClickListener onLoreIdClickListener;

    public static final int TYPE_EXAMCHAPTER = 0;
    public static final int TYPE_EXAMPROGRAM = 1;

    public ExamSitesAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_EXAMCHAPTER, R.layout.item_exam_sites_one);
        addItemType(TYPE_EXAMPROGRAM, R.layout.item_exam_sites_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_EXAMCHAPTER:
                // The cast relies on the item's type being TYPE_EXAMCHAPTER, which selected this
                // case.
                final ExamSitesEntity.EntityBean chapter = (ExamSitesEntity.EntityBean) item;
                helper.setText(R.id.sites_one_name, chapter.getPointName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so it is still right
                        // after expanding or collapsing an earlier chapter shifts the rows.
                        int pos = helper.getAdapterPosition();

                        if (chapter.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                helper.getView(R.id.sites_goto_exam).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener must be set before the first tap; it receives the chapter's
                        // own id.
                        onLoreIdClickListener.onLoreIdClick(chapter.getId());
                    }
                });
                // Points with no questions hide the button with setVisible, which keeps its space
                // in the row instead of removing it.
                if (chapter.getQuestionCount() == 0) {
                    helper.setVisible(R.id.sites_goto_exam, false);
                } else {
                    helper.setVisible(R.id.sites_goto_exam, true);
                }
                break;
            case TYPE_EXAMPROGRAM:
                final ExamSitesEntity.EntityBean.SonLoresetPointBean section = (ExamSitesEntity.EntityBean.SonLoresetPointBean) item;
                helper.setText(R.id.sites_two_name, section.getPointName());
                if (section.getQuestionCount() == 0) {
                    helper.setVisible(R.id.sites_goto_exam_child, false);
                } else {
                    helper.setVisible(R.id.sites_goto_exam_child, true);
                }
                // Captured at bind time and used only for the log on a row tap; sub-point rows do
                // not expand or collapse.
                final int pos = helper.getOldPosition();
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("lala", "子条目点击" + pos);
                    }
                });
                helper.getView(R.id.sites_goto_exam_child).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sub-point ids go to the same callback as chapter ids.
                        onLoreIdClickListener.onLoreIdClick(section.getId());
                    }
                });
                break;
            default:
                break;
        }
    }

    public interface OnLoreIdClickListener {
        void onLoreIdClick(int loreId);
    }

    public void setOnLoreIdClickListener(OnLoreIdClickListener onLoreIdClickListener) {
        this.onLoreIdClickListener = onLoreIdClickListener;
    }
}
