/*
 * Combines two separate replies for one screen: a teacher profile reply and a reply holding one
 * page of that teacher's questions. Each half keeps its own success flag and message, so one half
 * can report failure while the other succeeds, and a caller has to check both. The outer class has
 * no logic; its constructors only store the two references, and every nested class is a static
 * bean with getters and setters.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * The expert page data: the teacher profile (getExperDetailData) zipped with one page of his answered questions (getExperQuestionListData).
 */
public class ExpertDetailsEntity {
    /**
     * Profile half; stays null after the no-argument constructor until setExpertEntity is called.
     */
    private ExpertEntity expertEntity;
    /**
     * Question-page half; stays null after the no-argument constructor until
     * setExpertQuestionListEntity is called.
     */
    private ExpertQuestionListEntity expertQuestionListEntity;

    public ExpertEntity getExpertEntity() {
        return expertEntity;
    }

    public void setExpertEntity(ExpertEntity expertEntity) {
        this.expertEntity = expertEntity;
    }

    public ExpertQuestionListEntity getExpertQuestionListEntity() {
        return expertQuestionListEntity;
    }

    public void setExpertQuestionListEntity(ExpertQuestionListEntity expertQuestionListEntity) {
        this.expertQuestionListEntity = expertQuestionListEntity;
    }

    /**
     * Leaves both halves null, so both setters must run before any nested value is read.
     */
    public ExpertDetailsEntity() {
    }

    /**
     * Stores the two references exactly as given, with no copy and no null check.
     */
    public ExpertDetailsEntity(ExpertEntity expertEntity, ExpertQuestionListEntity expertQuestionListEntity) {
        this.expertEntity = expertEntity;
        this.expertQuestionListEntity = expertQuestionListEntity;
    }

    /**
     * Profile reply whose entity is a single bean, not a list, with its own success flag and
     * message.
     */
    public static class ExpertEntity {
        private boolean success;
        private String message;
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
         * Same teacher fields as ExperListEntity.EntityBean, but a separate class, so changing one
         * leaves the other as it is; this one also has setters and exposes the small image URL.
         */
        public static class EntityBean {
            private int id;
            private String teacherName;
            private String depict;
            private int userNum;
            private int questionNum;
            /**
             * Kept as a double; nothing here rounds it.
             */
            private double questionFee;
            /**
             * Raw int passed through unchanged; no values are named or checked.
             */
            private int isQuestion;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public double getQuestionFee() {
                return questionFee;
            }

            public void setQuestionFee(double questionFee) {
                this.questionFee = questionFee;
            }

            public int getIsQuestion() {
                return isQuestion;
            }

            public void setIsQuestion(int isQuestion) {
                this.isQuestion = isQuestion;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            /**
             * Image path is imageMap, then mobileUrlMap, then large or small, and any hop is null
             * when its key is absent.
             */
            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                /**
                 * large and small are separate strings, so either can be null while the other is
                 * set.
                 */
                public static class MobileUrlMapBean {
                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }

                }

            }

        }

    }

    /**
     * Question-page reply; its entity wraps the total count and the rows of the current page.
     */
    public static class ExpertQuestionListEntity {
        private boolean success;
        private String message;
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
            /**
             * Counts all of the teacher's questions, while questionList holds one page, so the
             * list can be shorter: with 23 in total and 10 per page, the third page lists 3 rows.
             */
            private int totalCount;
            /**
             * Null when the reply omits the key and empty when the page has no rows, so a caller
             * has to tell the two apart before iterating.
             */
            private List<QuestionListBean> questionList;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public List<QuestionListBean> getQuestionList() {
                return questionList;
            }

            public void setQuestionList(List<QuestionListBean> questionList) {
                this.questionList = questionList;
            }

            public static class QuestionListBean {
                private int id;
                /**
                 * Because the field itself is named isAttend, bean naming gives the getter
                 * isIsAttend and the setter setIsAttend, while a field-based JSON reader binds the
                 * key isAttend directly.
                 */
                private boolean isAttend;
                /**
                 * Kept as the raw string from the reply; nothing here parses it.
                 */
                private String createTime;
                private String context;
                /**
                 * A separate int from isAttend; setting one does not update the other.
                 */
                private int attendNum;
                private UserMapBean userMap;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public boolean isIsAttend() {
                    return isAttend;
                }

                public void setIsAttend(boolean isAttend) {
                    this.isAttend = isAttend;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public int getAttendNum() {
                    return attendNum;
                }

                public void setAttendNum(int attendNum) {
                    this.attendNum = attendNum;
                }

                public UserMapBean getUserMap() {
                    return userMap;
                }

                public void setUserMap(UserMapBean userMap) {
                    this.userMap = userMap;
                }

                /**
                 * Asker's profile: an int id and strings for avatar, nickname, email and mobile,
                 * each null when the reply leaves it out.
                 */
                public static class UserMapBean {
                    private int id;
                    private String avatar;
                    private String nickname;
                    private String email;
                    private String mobile;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getEmail() {
                        return email;
                    }

                    public void setEmail(String email) {
                        this.email = email;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                }

            }

        }

    }

}
