package com.talrivel.shenzhouedu.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * @action 考试分小标题
 *  理论考试section
 */
    public class ExamSection extends SectionEntity<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean> {

        /**
         * The foot/header constructor,do not include any t data.
         *
         * @param isHeader Whether the current section is a header.
         * @param header   The header content, this is the only data for this class.
         */
        public ExamSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        /**
         * Followed by this item section for the same sub-question, so the list alternates header
         * and item.
         */
        public ExamSection(QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.SubTrunksBean aSectionEntity) {
            super(aSectionEntity);
        }
    }
