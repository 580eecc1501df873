/*
 * Wraps one exam sub-trunk item, or a titled header row, as a SectionEntity, so a sectioned list
 * adapter can mix headers and questions.
 */
package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseExamSection extends SectionEntity<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> {
        /**
         * Header row carrying only its title text.
         */
        public CourseExamSection(boolean isHeader, String header) {
                super(isHeader, header);
        }

        /**
         * Content row wrapping one sub-trunk item.
         */
        public CourseExamSection(CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean subTrunksBean) {
                super(subTrunksBean);
        }
}
