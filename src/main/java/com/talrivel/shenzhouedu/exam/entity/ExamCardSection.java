package com.talrivel.shenzhouedu.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * @description:答题卡列表数据sectionEntity
 */
public class ExamCardSection extends SectionEntity<ExamCardEntity> implements Serializable{
    /**
     * The foot/header constructor,do not include any t data.
     *
     * @param isHeader Whether the current section is a header.
     * @param header   The header content, this is the only data for this class.
     */
    public ExamCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item sections wrap a card entity, which is itself Serializable, so the payload can be
     * written along with the section.
     */
    public ExamCardSection(ExamCardEntity examCardEntity) {
        super(examCardEntity);
    }
}
