/*
 * Holds one answer-card item: an index and a finished flag, both set in the constructor and
 * changeable through setters. It is Serializable, so it can be written through Java serialization
 * together with ExamCardSection.
 */
package com.talrivel.shenzhouedu.exam.entity;

import java.io.Serializable;

/**
 * @action 答题卡item数据
 */
public class ExamCardEntity implements Serializable{

    private int trueIndex;
    private boolean finish;

    public ExamCardEntity(int trueIndex, boolean finish) {
        this.trueIndex = trueIndex;
        this.finish = finish;
    }

    public int getTrueIndex() {
        return trueIndex;
    }

    public void setTrueIndex(int trueIndex) {
        this.trueIndex = trueIndex;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
