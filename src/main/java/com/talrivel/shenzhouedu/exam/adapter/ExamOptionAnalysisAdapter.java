/*
 * Renders each answer option of a reviewed exam question as a lettered badge plus rich-text
 * content, colouring the badge by comparing whether the option was picked against the correct
 * answer. The constructor stores the answer string and the single/multiple flag that convert reads
 * for every row, and builds one image-size callback that all rows share. RichText renders each
 * option's HTML into the content view. Any image tap in it comes back to imageClicked, which opens
 * ExamPhotoActivity with that content's image URLs.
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
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamOptionAnalysisAdapter extends BaseQuickAdapter<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean,
        BaseViewHolder> implements OnImageClickListener {
    /**
     * Same list handed to the base adapter; the base class passes its items to convert one at a
     * time.
     */
    private final List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> data;
    /**
     * Correct answer key: a single key such as "B" when isMulti is false, or keys joined by "@" or
     * "," when it is true.
     */
    private final String answer;
    private final boolean isMulti;
    /**
     * Created once in the constructor and reused by every row's RichText load.
     */
    private ImageFixCallback imageFixCallback;

    public ExamOptionAnalysisAdapter(@LayoutRes int layoutResId,
                                     @Nullable List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> data,
                                     Context mContext, String answer, boolean isMulti) {
        super(layoutResId, data);
        this.data = data;
        // Sets the base class's mContext so the colour and drawable lookups and the photo activity
        // launch use the context passed in.
        this.mContext = mContext;
        this.answer = answer;
        this.isMulti = isMulti;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            // Sets the display box of every image to 300 by 300 before it is drawn, whatever its
            // real size; onImageReady then applies the width and height RichText reports once
            // loading finishes.
            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                //确定图片显示宽度、高度
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception exception) {
                //加载失败
            }
        };
    }

    /**
     * 正确答案为绿色，选中的错误答案为红色，未选中的错误答案为灰色背景、蓝色文字
     */
    @Override
    protected void convert(BaseViewHolder holder, QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean bean) {
        holder.setText(R.id.begin_tab_tv, bean.getKey());
        TextView textView = holder.getView(R.id.begin_tab_tv);
        // Single choice: the four branches cover every combination of picked and matching, so each
        // badge gets a style, and an unpicked correct key is also green so the right answer always
        // shows. With answer "B": picked B is green, picked A is red, unpicked C is gray and
        // unpicked B is green.
        if (!isMulti) {
            if (bean.isClick() && bean.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!bean.isClick() && !bean.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            } else if (bean.isClick() && !bean.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_red_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!bean.isClick() && bean.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            // Multiple choice: "@" is turned into "," so both separators split alike, so "A@C"
            // gives [A, C], and keys then need an exact string match. With that answer, picked A
            // is green, picked B is red, unpicked C is green and unpicked D is gray.
            String[] split = answer.replace("@", ",").split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            if (bean.isClick() && list.contains(bean.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (bean.isClick() && !list.contains(bean.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_red_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!bean.isClick() && list.contains(bean.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!bean.isClick() && !list.contains(bean.getKey())) {
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }

        TextView itemOptionContent = holder.getView(R.id.item_option_content);
        // The option value is parsed as HTML; autoFix with the fix callback sizes images, and
        // clickable plus imageClick route image taps to this adapter.
        RichText.fromHtml(bean.getValue())
                .autoFix(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .into(itemOptionContent);
    }

    /**
     * Receives image taps from RichText; the whole URL list goes to ExamPhotoActivity under
     * Constant.EXAM_PHOTOS, and the tapped position is not passed on.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // Rebinds every row before the launch, which reruns convert and reloads each option's rich
        // text.
        notifyDataSetChanged();
        Intent intent = new Intent();
        // The list must be a Serializable implementation at runtime to go into the extra,
        // otherwise this cast throws ClassCastException.
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) imageUrls);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
