/*
 * Shows an exam question's sub-questions in analysis mode, as numbered rich-text section headers
 * followed by one item per sub-question. convertHead draws the headers. convert branches on the
 * sub-question type: types 1, 2 and 3 go through showIsMultiType, which builds a nested
 * ExamOptionAnalysisAdapter with an answer footer, and types 4 and 5 fill the item's own answer
 * layout. All rich text shares imageFixCallback and routes image taps to imageClicked, which opens
 * ExamPhotoActivity at the tapped image.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.entity.ExamSection;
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

public class ExamSubTrunkAnalysisAdapter extends BaseSectionQuickAdapter<ExamSection, BaseViewHolder> implements OnImageClickListener {

    private final List<ExamSection> dataList;
    private final int questionId;
    /**
     * Replaced on every showIsMultiType call, so it holds only the adapter built for the most
     * recently bound option item.
     */
    private ExamOptionAnalysisAdapter examOptionAdapter;
    private ImageFixCallback imageFixCallback;

    public ExamSubTrunkAnalysisAdapter(int layoutResId, int sectionHeadResId, List<ExamSection> data, int questionId) {
        super(layoutResId, sectionHeadResId, data);
        this.dataList = data;
        this.questionId = questionId;

        // Built once in the constructor, so every header and analysis text load reuses the same
        // sizing rules.
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Each image is given a 300x300 box once its size is known, whatever its own width
                // and height.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // After loading, the holder takes the width and height the loader reports.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamSection item) {
        TextView getView = (TextView) helper.getView(R.id.exam_option_content);
        // Drops any click handler on the head row, so tapping a header does nothing beyond what
        // the rich text handles.
        helper.getView(R.id.option_head).setOnClickListener(null);
        // The number assumes headers and items alternate one to one: header positions 0, 2 and 4
        // become 问题(1), 问题(2) and 问题(3).
        RichText.from(new StringBuilder().append("问题(").append(helper.getAdapterPosition() / 2 + 1).append("): ").append(item.header).toString())
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        // Shown in place of any image that fails to load.
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .singleLoad(true)
                .into(getView);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSection item) {
        final QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean content = item.t;
        // The holder is never reused, so each item builds its nested adapter and footer from
        // scratch rather than inheriting another row's views.
        helper.setIsRecyclable(false);
        int type = content.getType();
        // Types 1 and 3 show options with flag false, type 2 with flag true, and types 4 and 5
        // show the text answer panel. Any other type leaves the item views as inflated.
        switch (type) {
            case 1:
            case 3:

                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.item_exam_answer_layout, false);
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.sub_trunk_recyclerView);
                // Vertical scrolling is turned off so the nested option list expands inside the
                // outer list instead of scrolling by itself.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showIsMultiType(content, type, recyclerView, false);
                break;
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.item_exam_answer_layout, false);
                RecyclerView mulRecyclerView = (RecyclerView) helper.getView(R.id.sub_trunk_recyclerView);
                mulRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showIsMultiType(content, type, mulRecyclerView, true);
                break;
            case 4:
            case 5:
                // The correctness icons and the point title and content are hidden for these
                // types. Only the answers and the analysis are shown.
                helper.setVisible(R.id.sub_trunk_recyclerView, false)
                        .setVisible(R.id.item_exam_answer_layout, true)
                        .setVisible(R.id.exam_is_right, false)
                        .setVisible(R.id.exam_point_title, false)
                        .setVisible(R.id.exam_point_content, false)
                        .setVisible(R.id.exam_your_is_right, false);
                TextView analysis = (TextView) helper.getView(R.id.analysis_content);
                setRichTextContent(content.getAnalysis(), analysis);
                TextView rightAnswer = (TextView) helper.getView(R.id.exam_right_answer);
                TextView yourAnswer = (TextView) helper.getView(R.id.exam_your_answer);

                if (type == 4) {
                    // Type 4 answers are separated by "@" and shown with commas, for example "A@B"
                    // becomes "A,B".
                    rightAnswer.setText(content.getAnswer().replace("@", ","));
                    // The emptiness test runs on the user answer with every "@" removed, so a
                    // value such as "@@" counts as unanswered.
                    String data = content.getUserAnswer().replace("@", "");
                    if (TextUtils.isEmpty(data)) {
                        yourAnswer.setText("您没有回答该题目");
                    } else {
                        yourAnswer.setText(content.getUserAnswer().replace("@", ","));
                    }
                } else {
                    // Type 5 answers are shown as stored, and only a truly empty user answer
                    // counts as unanswered.
                    rightAnswer.setText(content.getAnswer());
                    if (TextUtils.isEmpty(content.getUserAnswer())) {
                        yourAnswer.setText("您没有回答该题目");
                    } else {
                        yourAnswer.setText(content.getUserAnswer());
                    }
                }
                break;
        }
    }

    /**
     * Creates a fresh option adapter from the sub-question's options, its correct answer and flag.
     * It then inflates and fills an answer footer and attaches the adapter to the given list.
     */
    private void showIsMultiType(QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean content, int type, RecyclerView recyclerView, boolean flag) {
        examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, content.getOptions(), mContext, content.getAnswer(), flag);

        // The list's parent is passed only for layout params. attachToRoot is false because
        // addFooterView attaches the view.
        View view = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout rightAnswerLl = (LinearLayout) view.findViewById(R.id.exam_right_answer_ll);
        TextView rightAnswer = (TextView) view.findViewById(R.id.exam_right_answer);
        ImageView rightIsRight = (ImageView) view.findViewById(R.id.exam_is_right);
        LinearLayout yourAnswerLl = (LinearLayout) view.findViewById(R.id.exam_your_answer_ll);
        TextView yourAnswer = (TextView) view.findViewById(R.id.exam_your_answer);
        ImageView yourIsRight = (ImageView) view.findViewById(R.id.exam_your_is_right);
        TextView analysis = (TextView) view.findViewById(R.id.analysis_content);
        TextView pointContent = (TextView) view.findViewById(R.id.exam_point_content);
        TextView pointTitle = (TextView) view.findViewById(R.id.exam_point_title);
        // A footer is added only while the adapter has none, so one adapter never shows two answer
        // footers.
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            //已经添加脚布局了，不做任何事
        } else if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
            examOptionAdapter.addFooterView(view);
            yourAnswerLl.setVisibility(View.VISIBLE);
            // The icon reflects the sub-question's isRight flag, not a comparison done here.
            if (content.isRight()) {
                yourIsRight.setBackgroundResource(R.drawable.answer_right);
            } else {
                yourIsRight.setBackgroundResource(R.drawable.answer_wrong);
            }
            // Type 2 uses the same "@" handling as type 4: commas for display, and an "@"-only
            // user answer is treated as empty.
            if (type == 2) {
                rightAnswer.setText(content.getAnswer().replace("@", ","));
                String data = content.getUserAnswer().replace("@", "");
                if (TextUtils.isEmpty(data)) {
                    yourAnswer.setText("您没有回答该题目");
                } else {
                    yourAnswer.setText(content.getUserAnswer().replace("@", ","));
                }
            } else {
                rightAnswer.setText(content.getAnswer());
                if (TextUtils.isEmpty(content.getUserAnswer())) {
                    yourAnswer.setText("您没有回答该题目");
                } else {
                    yourAnswer.setText(content.getUserAnswer());
                }
            }
            setRichTextContent(content.getAnalysis(), analysis);
            // Point title and content stay hidden for every option-type sub-question.
            pointTitle.setVisibility(View.GONE);
            pointContent.setVisibility(View.GONE);
        }
        // The adapter is attached whichever footer branch ran.
        recyclerView.setAdapter(examOptionAdapter);
    }

    /**
     * Null content is shown as "无". If RichText throws while building, the text falls back to
     * plain setText of the raw content.
     */
    private void setRichTextContent(String content, TextView textView) {
        try {
            RichText.from(content == null ? "无" : content)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .imageClick(this).into(textView);
        } catch (Exception e) {
            textView.setText(content);
        }
    }

    /**
     * Refreshes the list, then opens ExamPhotoActivity with every image URL and the tapped index
     * under the Constant keys.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) imageUrls);
        intent.putExtra(Constant.EXAM_PHOTO_INDEX, position);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
