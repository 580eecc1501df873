/*
 * Binds the answer options of one exam sub-question. Each row shows the option key in a round
 * badge and the option body as HTML rich text. A selected option (isClick) gets the blue filled
 * badge with white text and marks the shared ExamCardEntity as finished each time it is bound,
 * while an unselected option gets the gray outline with blue text. The hosting adapter calls
 * setCheckPosition for single-answer questions or setMultiCheckPosition for multi-answer ones;
 * both change the isClick flags in the list and then rebind every row. Tapping an image inside an
 * option opens ExamPhotoActivity with the image list.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.List;

public class CourseExamOptionAdapter extends BaseQuickAdapter<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean,BaseViewHolder> implements OnImageClickListener{
    /**
     * This is the same list reference handed to the base adapter, so flag changes made here appear
     * on the next bind.
     */
    private final List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> data;
    private ImageFixCallback imageFixCallback;
    private final ExamCardEntity examCardEntity;
    /**
     * Only setMultiCheckPosition sets this, and both branches in convert style a row the same way
     * whatever its value.
     */
    private boolean isMulti;
    private int multiCheckPosition=-1;

    public CourseExamOptionAdapter(@LayoutRes int layoutResId, @Nullable List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> data, Context context, ExamCardEntity examCardEntity) {
        super(layoutResId, data);
        this.data = data;
        // Assigns the inherited context field up front, so the colour and drawable lookups and the
        // photo activity launch use the caller's context.
        this.mContext=context;
        this.examCardEntity = examCardEntity;
        //获取富文本图片
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            // Every image is first laid out at 300 by 300 before it loads, then resized to its
            // loaded width and height in onImageReady.
            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // 图片加载前，预先设定图片大小
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // 图片加载完成，设定图片大小，保持长宽比
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }

        };
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean item) {
        helper.setText(R.id.begin_tab_tv,item.getKey());
        TextView bottomNum = (TextView) helper.getView(R.id.begin_tab_tv);
        if (isMulti){
            if (item.isClick()){
                examCardEntity.setFinish(true);
                bottomNum.setBackgroundResource(R.drawable.oval_line_blue_select);
                bottomNum.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                bottomNum.setBackgroundResource(R.drawable.oval_line_option_gray);
                bottomNum.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }else{
            if (item.isClick()){
                examCardEntity.setFinish(true);
                bottomNum.setBackgroundResource(R.drawable.oval_line_blue_select);
                bottomNum.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                bottomNum.setBackgroundResource(R.drawable.oval_line_option_gray);
                bottomNum.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }

        //设置排版
        TextView richTextTv = (TextView) helper.getView(R.id.item_option_content);
        // Renders the option value as HTML. An image that fails shows the richtext_placeholder
        // drawable, and image taps come back to imageClicked.
        RichText.fromHtml(item.getValue()).autoFix(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .clickable(true).fix(imageFixCallback).imageClick(this).into(richTextTv);
    }
    /**
     * Single-answer selection clears every option and sets only the one at position. For example,
     * with options A to D and position 2, only C stays selected; a position outside the list
     * clears them all.
     */
    public void setCheckPosition(int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setClick(true);
            } else {
                data.get(i).setClick(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Multi-answer selection toggles only the option at position and leaves the others as they
     * are, so tapping B twice selects it and then clears it. The position must be a valid index
     * into the list.
     */
    public void setMultiCheckPosition(boolean isMulti,int position) {
        this.isMulti=isMulti;
        if (data.get(position).isClick()){
            data.get(position).setClick(false);
        }else{
            data.get(position).setClick(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void imageClicked(List<String> list, int i) {
        // Rebinds all option rows before leaving for the photo viewer.
        notifyDataSetChanged();
        //跳转到图片浏览界面
        Intent intent = new Intent();
        // The cast needs the list handed over by the library to be Serializable at runtime;
        // otherwise a ClassCastException is thrown here.
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) list);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

}
