/*
 * Binds one exam paper card per list item: subject names, counts, score figures, price and which
 * of three action buttons appear. Price, purchase state, the sale mode from getSelaSwitch and the
 * getMemberExam flag decide the buttons. Taps on them reach the adapter's child click listener, so
 * the host tells them apart by view id.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamListEntity;

import java.util.List;

public class ExamRealTestAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean, BaseViewHolder> {
    public ExamRealTestAdapter(@LayoutRes int layoutResId, @Nullable List<ExamListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean item) {

        // setGone(id, true) shows a view and false removes it from the layout, so the historical
        // icon is shown only for the newest paper.
        if (item.isNewest()) {
            helper.setGone(R.id.exam_historical_icon, true);
        } else {
            helper.setGone(R.id.exam_historical_icon, false);
        }

        List<ExamListEntity.EntityBean.SubjectMapBean> subjectMap = item.getSubjectMap();
        StringBuilder stringBuilder = new StringBuilder(new String());
        // Joins subject names with "·" between them but not after the last, so Math, English,
        // Physics gives "Math·English·Physics"; an empty list gives an empty string.
        for (int i = 0; i < subjectMap.size(); i++) {
            if (i != subjectMap.size() - 1) {
                stringBuilder.append(subjectMap.get(i).getSubjectName() + "·");
            } else {
                stringBuilder.append(subjectMap.get(i).getSubjectName());
            }
        }
        helper.setText(R.id.real_exam_subname, stringBuilder.toString())
                .setText(R.id.real_exam_queNum, String.valueOf(item.getQuestionCount()))
                .setText(R.id.real_totalScore, String.valueOf(item.getScore()))
                .setText(R.id.real_exam_in_Num, String.valueOf(item.getCount()))
                .setText(R.id.real_exam_average_score, String.valueOf(item.getAverage()))
                .setText(R.id.real_exam_Name, item.getExamName());
        double price = item.getPrice();
        // A price of exactly zero shows the free label and hides the money sign and the price. Any
        // other value, including a negative one, shows the price text.
        if (price == 0) {
            helper.setGone(R.id.real_exam_free, true)
                    .setGone(R.id.real_exam_money, false)
                    .setGone(R.id.real_exam_price, false);
        } else {
            helper.setGone(R.id.real_exam_free, false)
                    .setGone(R.id.real_exam_money, true)
                    .setGone(R.id.real_exam_price, true)
                    .setText(R.id.real_exam_price, String.valueOf(item.getPrice()));
        }
        // Registered on every bind, even for hidden buttons; a gone button cannot be tapped, so
        // visibility alone decides which events can occur.
        helper.addOnClickListener(R.id.open_member)
                .addOnClickListener(R.id.buy_now)
                .addOnClickListener(R.id.exam_now_in);

        if (price == 0.00) {
            helper.setGone(R.id.open_member, false)
                    .setGone(R.id.buy_now, false)
                    .setGone(R.id.exam_now_in, false);
        } else {
            // A bought paper shows only the enter button, whatever its sale mode.
            if (item.isBuy()) {
                helper.setGone(R.id.open_member, false)
                        .setGone(R.id.buy_now, false)
                        .setGone(R.id.exam_now_in, true);
            } else {
                // Mode 1 offers only buying. Mode 2 shows the enter button when getMemberExam() is
                // 1 and otherwise offers buying. Mode 3 shows open-membership plus buy when
                // getMemberExam() is 1, and buy alone otherwise. Any other value leaves the three
                // buttons as they were.
                switch (item.getSelaSwitch()) {
                    case 1:
                        helper.setGone(R.id.open_member, false)
                                .setGone(R.id.buy_now, true)
                                .setGone(R.id.exam_now_in, false);
                        break;
                    case 2:
                        if (item.getMemberExam() == 1) {
                            helper.setGone(R.id.open_member, false)
                                    .setGone(R.id.buy_now, false)
                                    .setGone(R.id.exam_now_in, true);
                        } else {
                            helper.setGone(R.id.open_member, false)
                                    .setGone(R.id.buy_now, true)
                                    .setGone(R.id.exam_now_in, false);
                        }
                        break;
                    case 3:
                        if (item.getMemberExam() == 1) {
                            helper.setGone(R.id.open_member, true)
                                    .setGone(R.id.buy_now, true)
                                    .setGone(R.id.exam_now_in, false);
                        } else {
                            helper.setGone(R.id.open_member, false)
                                    .setGone(R.id.buy_now, true)
                                    .setGone(R.id.exam_now_in, false);
                        }
                        break;
                }
            }
        }
    }


}
