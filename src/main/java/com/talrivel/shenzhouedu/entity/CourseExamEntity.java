/*
 * Holds one reply carrying a set of exercises: a success flag and a message, plus an EntityBean
 * whose list holds the questions. Each question may hold its own options and a list of
 * sub-questions, and each sub-question holds its own options. The option type is defined once,
 * inside the sub-question class, and the question level reuses it, so questions and sub-questions
 * expose options the same way. Every class here only stores and returns values; nothing validates,
 * copies or derives anything.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课后习题(随堂练习)
 */
public class CourseExamEntity {

    /**
     * False until set, so a reply that never sets it reads as a failure; check it before trusting
     * entity.
     */
    private boolean success;
    private String message;
    /**
     * Null until set, so callers reaching questionMapList must guard this level first and then the
     * list itself.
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

    /**
     * Unlike its wrapper, this bean and each type nested in it implement Serializable, so they can
     * be serialized on their own.
     */
    public static class EntityBean implements Serializable {
        private List<QuestionMapListBean> questionMapList;

        /**
         * Returns the stored list itself rather than a copy, so changes made through it change
         * this bean.
         */
        public List<QuestionMapListBean> getQuestionMapList() {
            return questionMapList;
        }

        public void setQuestionMapList(List<QuestionMapListBean> questionMapList) {
            this.questionMapList = questionMapList;
        }

        /**
         * 一道习题. type: 1单选,2多选,3判断,4填空,其它为含小题的大题
         */
        public static class QuestionMapListBean implements Serializable {
            private int id;
            /**
             * Left at 0 when unset, which matches none of the codes 1 to 4 in the class comment
             * and so falls under its catch-all case for questions with sub-questions.
             */
            private int type;
            private String typeName;
            private String trunk;
            private String answer;
            /**
             * Typed as the option class nested under SubTrunksBean, the same type sub-questions
             * use for their own options.
             */
            private List<SubTrunksBean.OptionsBean> options;
            /**
             * Expected for the catch-all type in the class comment, but nothing here enforces
             * that, so it may be null or empty for any type.
             */
            private List<SubTrunksBean> subTrunks;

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

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTrunk() {
                return trunk;
            }

            public void setTrunk(String trunk) {
                this.trunk = trunk;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public List<SubTrunksBean.OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<SubTrunksBean.OptionsBean> options) {
                this.options = options;
            }

            public List<SubTrunksBean> getSubTrunks() {
                return subTrunks;
            }

            public void setSubTrunks(List<SubTrunksBean> subTrunks) {
                this.subTrunks = subTrunks;
            }

            /**
             * 大题中的小题
             */
            public static class SubTrunksBean implements Serializable {
                private String trunk;
                private int type;
                private String answer;
                /**
                 * Null until set; a sub-question without options yields null here, not an empty
                 * list.
                 */
                private List<OptionsBean> options;

                public String getTrunk() {
                    return trunk;
                }

                public void setTrunk(String trunk) {
                    this.trunk = trunk;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public static class OptionsBean implements Serializable {
                    private String key;
                    private String value;
                    /**
                     * False until setClick is called; unlike key and value, it records state set
                     * by callers rather than question content.
                     */
                    private boolean click;

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public boolean isClick() {
                        return click;
                    }

                    public void setClick(boolean click) {
                        this.click = click;
                    }
                }
            }
        }
    }
}
