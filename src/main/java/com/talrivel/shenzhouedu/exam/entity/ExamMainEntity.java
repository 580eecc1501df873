/*
 * Carries the question-bank home page statistics inside a response envelope made of a success
 * flag, a message and one EntityBean of figures. It has only getters and setters. Nothing
 * validates or derives a value, so each field holds exactly what was last set.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @description: 题库首页统计数据
 */
public class ExamMainEntity {

    private boolean success;
    private String message;
    /**
     * Null until it is set, so a caller must check it before reading any statistic through
     * getEntity().
     */
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private int totalCount;//总题数
        private double accuracy;//正确率
        private int examCount;//模拟考试次数
        private double avgScore;//平均分数
        private int rank;//排名
        /**
         * Kept as a String rather than a number, so a caller that needs the 0 to 1 ratio for the
         * wave height must parse it itself. No conversion or range check happens here.
         */
        private String rankPercent;//排名百分比(0~1), 水波纹高度

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRankPercent() {
            return rankPercent;
        }

        public void setRankPercent(String rankPercent) {
            this.rankPercent = rankPercent;
        }
    }
}
