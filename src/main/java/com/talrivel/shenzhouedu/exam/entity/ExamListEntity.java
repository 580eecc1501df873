/*
 * Holds a list of exam papers. Each paper carries a name, subjects, question count, total score,
 * taker count, average, price, a purchase flag and two access codes. Every field has a plain
 * getter and setter with no validation, so out-of-range codes or negative counts pass straight
 * through.
 */
package com.talrivel.shenzhouedu.exam.entity;

import java.util.List;

/**
 * @description: 真题试卷列表
 */
public class ExamListEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * A fresh EntityBean has price 0.0, which by the field comment reads as free, and buy and
     * newest are false. selaSwitch and memberExam start at 0, a value outside the documented
     * codes, until they are set.
     */
    public static class EntityBean {
        private int id;
        private String examName;
        private boolean newest;//最新
        /**
         * Each subject is wrapped in its own bean holding only a name, and the list stays null if
         * it is never set.
         */
        private List<SubjectMapBean> subjectMap;
        private int questionCount;//题数
        private int score;//总分
        private int count;//参考人数
        /**
         * average is a separate double that nothing here computes from score or count, so it shows
         * whatever value was set.
         */
        private double average;//平均分
        private double price;//0 为免费
        private boolean buy;//已购买
        /**
         * selaSwitch and memberExam are independent ints that nothing here ties together. A caller
         * deciding access has to combine them with buy and price itself.
         */
        private int selaSwitch;//1 仅购买, 2 会员免费, 3 会员可购买
        private int memberExam;//1 会员可进入

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public boolean isNewest() {
            return newest;
        }

        public void setNewest(boolean newest) {
            this.newest = newest;
        }

        public List<SubjectMapBean> getSubjectMap() {
            return subjectMap;
        }

        public void setSubjectMap(List<SubjectMapBean> subjectMap) {
            this.subjectMap = subjectMap;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getAverage() {
            return average;
        }

        public void setAverage(double average) {
            this.average = average;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public int getSelaSwitch() {
            return selaSwitch;
        }

        public void setSelaSwitch(int selaSwitch) {
            this.selaSwitch = selaSwitch;
        }

        public int getMemberExam() {
            return memberExam;
        }

        public void setMemberExam(int memberExam) {
            this.memberExam = memberExam;
        }

        public static class SubjectMapBean {
            private String subjectName;

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
