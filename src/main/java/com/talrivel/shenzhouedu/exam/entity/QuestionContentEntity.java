/*
 * Holds an exam paper as a Serializable object tree. The response envelope wraps an EntityBean
 * with an error text, a RecordBean with the attempt's metadata and scores, and the questions
 * grouped by type. Each group (QuestionsBeanX) holds QuestionsBean items with options and optional
 * sub-questions. Every nested class implements Serializable so the whole paper can be written out
 * at once, which requires the runtime List instances and any newly added field type to be
 * serializable too, or writing throws NotSerializableException. No class declares
 * serialVersionUID, so the JVM derives one from each class's shape, and changing fields makes
 * earlier serialized copies unreadable.
 */
package com.talrivel.shenzhouedu.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 考试试卷(记录 + 按题型分组的试题), 也用作练习报告与解析的数据
 */
public class QuestionContentEntity implements Serializable {

    private boolean success;
    private String message;
    /**
     * Null until set. Every read of the record or the questions goes through it, so check it
     * first.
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

    public static class EntityBean implements Serializable {
        /**
         * 服务器拒绝开始考试时给用户看的说明
         */
        private String ERROR;
        private RecordBean record;
        /**
         * The outer list has one entry per question type. The total number of questions is the sum
         * of the inner list sizes: a group of 10 single-choice and a group of 5 fill-in give 15.
         */
        private List<QuestionsBeanX> questions;

        public String getERROR() {
            return ERROR;
        }

        public void setERROR(String ERROR) {
            this.ERROR = ERROR;
        }

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public List<QuestionsBeanX> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBeanX> questions) {
            this.questions = questions;
        }

        /**
         * 考试记录
         */
        public static class RecordBean implements Serializable {
            private int id;
            /**
             * Any int is kept as given, so an unknown code passes through unchanged.
             */
            private int type;//1真题,2练习(考点),3错题,4自由组卷
            private int mode;//1真实考试(倒计时),2练习
            private String examName;
            /**
             * Minutes here versus seconds in examTime, so convert before comparing. A 90-minute
             * limit is 5400 seconds, and 5400 minus examTime gives the seconds left.
             */
            private int answerTime;//限时(分)
            private long examTime;//已用时长(秒)
            /**
             * Stored rather than counted from the question groups, so it can differ from the
             * actual number of questions held.
             */
            private int questionCount;
            private int userScore;
            /**
             * Stored on its own. Nothing here derives it from rightCount and questionCount, so the
             * three stay consistent only if the setter calls keep them so.
             */
            private double accuracy;
            private int rightCount;
            /**
             * Kept as raw HTML markup; turning it into display text is left to whoever shows it.
             */
            private String lorePointHtml;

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

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public String getExamName() {
                return examName;
            }

            public void setExamName(String examName) {
                this.examName = examName;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public void setAnswerTime(int answerTime) {
                this.answerTime = answerTime;
            }

            public long getExamTime() {
                return examTime;
            }

            public void setExamTime(long examTime) {
                this.examTime = examTime;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(double accuracy) {
                this.accuracy = accuracy;
            }

            public int getRightCount() {
                return rightCount;
            }

            public void setRightCount(int rightCount) {
                this.rightCount = rightCount;
            }

            public String getLorePointHtml() {
                return lorePointHtml;
            }

            public void setLorePointHtml(String lorePointHtml) {
                this.lorePointHtml = lorePointHtml;
            }
        }

        /**
         * 一种题型(单选、填空...)及其试题
         */
        public static class QuestionsBeanX implements Serializable {
            /**
             * Each question in the group also carries its own typeName, and nothing keeps the two
             * in step.
             */
            private String typeName;
            private List<QuestionsBean> questions;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public void setQuestions(List<QuestionsBean> questions) {
                this.questions = questions;
            }

            /**
             * 一道试题. type: 1单选,2多选,3判断,4填空,5简答,其它为含小题(subTrunks)的大题
             */
            public static class QuestionsBean implements Serializable {
                private int id;
                /**
                 * Per the doc above, codes outside 1 to 5 mean a composite question whose parts
                 * live in subTrunks. Check this code before relying on options or subTrunks, since
                 * either may be null for a given type.
                 */
                private int type;
                private String typeName;
                private String trunk;
                private List<OptionsBean> options;
                /**
                 * Each sub-question carries its own answer, user answer, analysis and correctness,
                 * so marking or reviewing a composite question means walking this list.
                 */
                private List<SubTrunksBean> subTrunks;
                /**
                 * The correct answer and the user's answer are both plain Strings. No comparison
                 * between them happens here.
                 */
                private String answer;
                private String userAnswer;
                private String analysis;
                private String lorePointHtml;
                /**
                 * Whole points only, so a fractional mark cannot be stored in a question.
                 */
                private int score;
                /**
                 * Set from outside. isRight never compares answer with userAnswer, so the flag is
                 * only as current as its last setter call.
                 */
                private boolean right;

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

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public List<SubTrunksBean> getSubTrunks() {
                    return subTrunks;
                }

                public void setSubTrunks(List<SubTrunksBean> subTrunks) {
                    this.subTrunks = subTrunks;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getUserAnswer() {
                    return userAnswer;
                }

                public void setUserAnswer(String userAnswer) {
                    this.userAnswer = userAnswer;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public String getLorePointHtml() {
                    return lorePointHtml;
                }

                public void setLorePointHtml(String lorePointHtml) {
                    this.lorePointHtml = lorePointHtml;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public boolean isRight() {
                    return right;
                }

                public void setRight(boolean right) {
                    this.right = right;
                }

                /**
                 * 选项; click 为用户是否选中
                 */
                public static class OptionsBean implements Serializable {
                    private String key;
                    private String value;
                    /**
                     * Selection state travels with the serialized data, so a copy taken after the
                     * user chose options keeps those choices. For single choice, the caller must
                     * clear the other options' flags when one is set, since nothing here enforces
                     * one selection.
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

                /**
                 * 大题中的小题
                 */
                public static class SubTrunksBean implements Serializable {
                    private String trunk;
                    /**
                     * A sub-question has its own type code, so one composite question can mix
                     * kinds. It reuses the parent level's OptionsBean for its choices.
                     */
                    private int type;
                    private List<OptionsBean> options;
                    private String answer;
                    private String userAnswer;
                    private String analysis;
                    /**
                     * Separate from the parent question's right flag. Nothing here rolls
                     * sub-question results up into the parent.
                     */
                    private boolean right;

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

                    public List<OptionsBean> getOptions() {
                        return options;
                    }

                    public void setOptions(List<OptionsBean> options) {
                        this.options = options;
                    }

                    public String getAnswer() {
                        return answer;
                    }

                    public void setAnswer(String answer) {
                        this.answer = answer;
                    }

                    public String getUserAnswer() {
                        return userAnswer;
                    }

                    public void setUserAnswer(String userAnswer) {
                        this.userAnswer = userAnswer;
                    }

                    public String getAnalysis() {
                        return analysis;
                    }

                    public void setAnalysis(String analysis) {
                        this.analysis = analysis;
                    }

                    public boolean isRight() {
                        return right;
                    }

                    public void setRight(boolean right) {
                        this.right = right;
                    }
                }
            }
        }
    }
}
