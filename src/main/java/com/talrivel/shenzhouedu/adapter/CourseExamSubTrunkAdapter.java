/*
 * Lays out the sub-questions of one composite exam question as a sectioned list, where each
 * sub-question is a header row with its numbered stem followed by a content row with its answer
 * area. On every bind, the content row builds a fresh nested, non-scrolling RecyclerView chosen by
 * sub-question type: option lists for types 1 to 3 through CourseExamOptionAdapter, and one input
 * per blank for type 4 through CourseExamFillInAdapter. Option taps first update the nested
 * adapter's selection and then post an EventBus message carrying the parent questionId and the
 * sub-question number, so listeners outside this list can record the answer. The same
 * ExamCardEntity is handed to every nested adapter.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.entity.CourseExamSection;
import com.talrivel.shenzhouedu.exam.acticity.ExamPhotoActivity;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSubOptionMessage;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;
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

import org.greenrobot.eventbus.EventBus;

public class CourseExamSubTrunkAdapter extends BaseSectionQuickAdapter<CourseExamSection, BaseViewHolder> implements OnImageClickListener {
    /**
     * This is the same list the section adapter binds from.
     */
    private final List<CourseExamSection> dataList;
    /**
     * Id of the parent question, copied into every answer message and into every fill-in adapter.
     */
    private final int questionId;
    private ArrayList<FillInEntity> editNum;
    private boolean isShowAnswer;//判断是否显示答案
    //富文本图片自定义大小的回调
    private ImageFixCallback imageFixCallback;
    /**
     * These nested adapter fields are replaced on every bind of a row of their type, so each holds
     * only the most recently bound adapter, not one per sub-question.
     */
    private CourseExamOptionAdapter examOptionAdapter;
    private CourseExamOptionAdapter examMulOptionAdapter;
    private CourseExamOptionAdapter examJudOptionAdapter;
    private CourseExamFillInAdapter examFillInAdapter;
    /**
     * Passed unchanged into every nested adapter, and an option adapter marks it finished when it
     * binds a selected option.
     */
    private final ExamCardEntity examCardEntity;


    public CourseExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<CourseExamSection> data, int questionId, ExamCardEntity examCardEntity) {
        super(layoutResId, sectionHeadResId, data);
        this.dataList = data;
        this.questionId=questionId;
        this.examCardEntity = examCardEntity;
        //获取富文本图片
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            // Stem images are laid out at 300 by 300 before loading and then at their loaded width
            // and height.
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
    protected void convertHead(final BaseViewHolder helper, CourseExamSection item) {
        TextView tv = (TextView) helper.getView(R.id.exam_option_content);
        // Removes any click listener from the header, so tapping the stem does nothing.
        helper.getView(R.id.option_head).setOnClickListener(null);
        //获取到这个item的position
        int position = (helper.getAdapterPosition()/2)+1;
        // The number assumes each sub-question takes exactly two adapter positions, header then
        // content: headers at 0, 2 and 4 become 问题(1), 问题(2) and 问题(3). Content rows use the same
        // /2+1, so the content at 3 also gives 2 and matches its header at 2.
        String questionTitle = "问题("+position+")"+": "+item.header;
        // The concatenated title goes through RichText.from; images that fail show the placeholder
        // drawable, and image taps go to imageClicked.
        RichText.from(questionTitle).scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true).fix(imageFixCallback).errorImage(new DrawableGetter() {
            @Override
            public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
            }
        }).imageClick(this).singleLoad(true).into(tv);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CourseExamSection item) {

        // item.t is the sub-question carried by a content row; header rows are bound by
        // convertHead instead.
        final CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean data = item.t;
        // Keeps this holder out of the recycle pool, so a row's nested adapter and any typed
        // fill-in text are not rebound onto another sub-question's row.
        helper.setIsRecyclable(false);

        // Type 1 is single choice, 2 is multiple choice, 3 is a judgment with a single pick and 4
        // is fill-in; any other type leaves the row as inflated.
        switch (data.getType()) {
            case 1:
                helper.setVisible(R.id.sub_trunk_recyclerView, true);
                helper.setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView examOptionRecyclerView = (RecyclerView) helper.getView(R.id.sub_trunk_recyclerView);
                // The nested list reports that it cannot scroll vertically, which leaves vertical
                // scrolling to the outer list.
                examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                examOptionAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab, data.getOptions(),mContext,examCardEntity);
                //问题选项的点击事件
                examOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((CourseExamOptionAdapter) adapter).setCheckPosition(position);
                        //主干题的选择题
                        ExamSubOptionMessage subOptionEntity = new ExamSubOptionMessage();
                        // Flag 106 marks a single-pick answer, and the message carries the key of
                        // the tapped option as the answer.
                        subOptionEntity.msgFlag = 106;
                        subOptionEntity.questionId = questionId;
                        // The row position is read when the tap happens, not when the row was
                        // bound.
                        int questNum = (helper.getAdapterPosition()/2)+1;
                        subOptionEntity.questionNum = questNum;
                        subOptionEntity.questionContent =((CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean)adapter.getData().get(position)).getKey();
                        EventBus.getDefault().post(subOptionEntity);
                    }
                });
                examOptionRecyclerView.setAdapter(examOptionAdapter);
                break;
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true);
                helper.setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView examMultiRecyclerView = (RecyclerView) helper.getView(R.id.sub_trunk_recyclerView);
                examMultiRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                examMulOptionAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab, data.getOptions(),mContext,examCardEntity);
                //问题选项的点击事件
                examMulOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((CourseExamOptionAdapter) adapter).setMultiCheckPosition(true,position);
                            // The whole option list is sent with flag 107, not just the tapped
                            // option; its isClick flags, already toggled by setMultiCheckPosition
                            // above, tell the receiver which options are chosen.
                            List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> optionsBeanCList = adapter.getData();
                            CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean optionsBean = optionsBeanCList.get(position);
                            ExamMultiOptionEntity examMultiOptionEntity = new ExamMultiOptionEntity();
                            examMultiOptionEntity.msgFlag = 107;
                            examMultiOptionEntity.questionId = questionId;
                            int position1 = helper.getAdapterPosition();
                            int questNum = (position1/2)+1;
                            examMultiOptionEntity.questionNum = questNum;
                            //用来判断选中的状态
                            examMultiOptionEntity.optionsBeanCList = optionsBeanCList;
                            EventBus.getDefault().post(examMultiOptionEntity);
                    }
                });
                examMultiRecyclerView.setAdapter(examMulOptionAdapter);
                break;
            case 3:
                helper.setVisible(R.id.sub_trunk_recyclerView, true);
                helper.setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView examJudRecyclerView = (RecyclerView) helper.getView(R.id.sub_trunk_recyclerView);
                examJudRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A judgment question uses the same single-pick flow and the same message flag 106
                // as type 1.
                examJudOptionAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab, data.getOptions(),mContext,examCardEntity);
                //问题选项的点击事件
                examJudOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((CourseExamOptionAdapter) adapter).setCheckPosition(position);
                        //主干题的判断题
                        ExamSubOptionMessage subOptionEntity = new ExamSubOptionMessage();
                        subOptionEntity.msgFlag = 106;
                        subOptionEntity.questionId = questionId;
                        int position1 = helper.getAdapterPosition();
                        int questNum = (position1/2)+1;
                        subOptionEntity.questionNum = questNum;
                        subOptionEntity.questionContent =((CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean)adapter.getData().get(position)).getKey();
                        EventBus.getDefault().post(subOptionEntity);
                    }
                });
                examJudRecyclerView.setAdapter(examJudOptionAdapter);
                break;
            case 4:
                helper.setVisible(R.id.sub_trunk_recyclerView, true);
                helper.setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView fillRecyclerView = (RecyclerView) helper.getView(R.id.sub_trunk_recyclerView);
                //获取到需要填充的个数
                String answer = data.getAnswer();
                String[] split = answer.split("@");
                // A new list is made on each bind, so every blank starts empty.
                editNum = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    editNum.add(new FillInEntity((i+1)+",",""));
                }
                fillRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                int position = helper.getAdapterPosition();
                int num = (position/2)+1;
                //传入问题的id
                examFillInAdapter = new CourseExamFillInAdapter(R.layout.item_fill_in_answer,editNum, questionId,num,examCardEntity);
                examFillInAdapter.setIsSub(true);
                fillRecyclerView.setAdapter(examFillInAdapter);
                break;
            default:
                break;
        }
    }

    private void setRichTextContent(String richTextContent, TextView textView) {
        //设置文字内容
        try {
            richTextContent = richTextContent == null ? "无" : richTextContent;
            RichText.from(richTextContent).clickable(true).scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback).errorImage(new DrawableGetter() {
                @Override
                public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                    return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                }
            }).imageClick(this).into(textView);
        } catch (Exception e) {
            textView.setText("无");
        }
    }

    @Override
    public void imageClicked(List<String> list, int i) {
        // Rebinds every row, which also rebuilds all nested adapters, before opening the photo
        // viewer.
        notifyDataSetChanged();
        //跳转到图片浏览界面
        Intent intent = new Intent();
        // The viewer gets the full image list and the index of the tapped image; the list must be
        // Serializable at runtime for the cast to succeed.
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) list);
        intent.putExtra(Constant.EXAM_PHOTO_INDEX,i);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

    public void setIsShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer=isShowAnswer;
        notifyDataSetChanged();
    }


}
