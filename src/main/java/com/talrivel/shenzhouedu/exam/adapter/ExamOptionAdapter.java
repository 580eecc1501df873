/*
 * Binds the options of one objective question. Each row shows the option key in a circle and
 * renders the option text as HTML through RichText, and tapping an image opens ExamPhotoActivity.
 * Selection lives in each option's click flag: setCheckPosition sets only the given option, while
 * setMultiCheckPosition toggles one and switches the adapter to multi mode. Both redraw the whole
 * list. Binding a selected option marks the question finished on the answer card, and
 * setMultiCheckPosition clears that mark when no option is left selected.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.entity.ExamCardSection;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * 认定题型下选项适配器
 */

public class ExamOptionAdapter extends
        BaseQuickAdapter<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean, BaseViewHolder>
        implements OnImageClickListener {
    private final List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> data;
    /**
     * False until setMultiCheckPosition is called, and only that method changes it.
     */
    private boolean isMulti;
    private final ExamCardSection examCardData;

    private int multiCheckPosition = -1;

    public ExamOptionAdapter(@LayoutRes int layoutResId, @Nullable
            List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> data, Context mContext, ExamCardSection examCardData) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = mContext;
        this.examCardData = examCardData;
        // Built once per adapter and shared by every option's RichText load.
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {

                // Every image is given a 300 by 300 size before loading, whatever its own width
                // and height.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // Once loaded, the holder takes the width and height reported for the image.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());
        TextView tabView = helper.getView(R.id.begin_tab_tv);
        if (isMulti) {
            if (item.isClick()) {
                // Here the finish flag is only set to true; setMultiCheckPosition clears it once
                // no option is left selected.
                examCardData.t.setFinish(true);
                tabView.setBackgroundResource(R.drawable.oval_line_blue_select);
                tabView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tabView.setBackgroundResource(R.drawable.oval_line_option_gray);
                tabView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        } else {
            // In single-choice mode a selected option also sets the finish flag; nothing in
            // convert clears it.
            if (item.isClick()) {
                examCardData.t.setFinish(true);
                tabView.setBackgroundResource(R.drawable.oval_line_blue_select);
                tabView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tabView.setBackgroundResource(R.drawable.oval_line_option_gray);
                tabView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }
        TextView textView = helper.getView(R.id.item_option_content);
        // Images are scaled with fit_center and sized through imageFixCallback. A failed image
        // shows richtext_placeholder, and image taps go to imageClicked.
        RichText.fromHtml(item.getValue()).
                autoFix(true).scaleType(ImageHolder.ScaleType.fit_center).
                errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                }).clickable(true).fix(imageFixCallback).imageClick(this).into(textView);
    }

    /**
     * 单值
     */
    public void setCheckPosition(int p) {
        // Example: with options A, B and C and p = 1, only B is selected. A p outside 0 to size-1,
        // such as -1, clears all of them. The finish flag is not changed here; convert sets it
        // when it draws a selected option.
        for (int i = 0; i < data.size(); i++) {
            if (i == p) {
                data.get(i).setClick(true);
            } else {
                data.get(i).setClick(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 多值
     */
    public void setMultiCheckPosition(boolean multi, int p) {
        isMulti = multi;
        // p must be a valid index, since data.get(p) is read before anything else.
        if (data.get(p).isClick()) {
            data.get(p).setClick(false);
        } else {
            data.get(p).setClick(true);
        }
        // Example: with only A selected, toggling A leaves none set, so the finish flag becomes
        // false. Toggling B instead leaves A and B set and keeps it true.
        boolean anyClick = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isClick()) {
                anyClick = true;
            }
        }
        examCardData.t.setFinish(anyClick);

        notifyDataSetChanged();
    }

    private ImageFixCallback imageFixCallback;

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // Redraws the list, then opens ExamPhotoActivity with the URL list RichText passes in,
        // stored under Constant.EXAM_PHOTOS.
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) imageUrls);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
