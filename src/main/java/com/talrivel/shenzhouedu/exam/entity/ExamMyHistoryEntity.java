/*
 * Wraps the user's list of practice and exam records with a success flag and a message. Each
 * EntityBean stores coded int fields (type, status, marking) whose meanings are noted beside them.
 * The codes are stored exactly as given and none is checked. Only getters and setters exist, with
 * no derived state.
 */
package com.talrivel.shenzhouedu.exam.entity;

import java.util.List;

/**
 * @description: 我的练习/考试记录
 */
public class ExamMyHistoryEntity {

    private boolean success;
    private String message;
    /**
     * Null until set, so an unset list and an empty list are different states for whoever reads
     * it.
     */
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

    public static class EntityBean {
        private int id;
        /**
         * Any int is accepted, so a code outside 1 to 4 is kept unchanged rather than rejected.
         */
        private int type;//1真题,2考点练习,3错题,4自由组卷
        private String examName;
        /**
         * Raw text; no date format is parsed or enforced here.
         */
        private String createTime;
        private int questionCount;
        private int status;//1未交卷,2已交卷
        /**
         * Stored independently of status: nothing here ties a marking value such as 3 to a
         * particular status such as 2.
         */
        private int marking;//1待自评,2已批阅,3已评分

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMarking() {
            return marking;
        }

        public void setMarking(int marking) {
            this.marking = marking;
        }
    }
}
