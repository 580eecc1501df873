/*
 * Groups the three replies a course detail screen draws from, each wrapped as a success flag, a
 * message and an entity. The detail part nests course info, image strings, a buy count and
 * teachers. The directory part is a tree of courses, chapters and sub-items, and the chapter and
 * sub-item classes plug into an expandable list adapter by reporting item types and a level. The
 * comment part pairs a comment list with paging counters. Only the directory chain implements
 * Serializable, so it alone can go through Java serialization.
 */
package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.adapter.CourseDetailDirectoryAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * The course detail screen data: the detail reply (getCourseDetail), the directory reply (getCourseDirectory, one entry per course, several for a package) and the comment reply (getCourseComment).
 */
public class CourseDetailEntity {
    /**
     * Each of the three parts starts null and is set on its own; nothing here requires them to be
     * set together or in any order.
     */
    private DetailEntity detailEntity;
    private DirectoryEntity directoryEntity;
    private FeedBackEntity feedBackEntity;

    public DetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(DetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public DirectoryEntity getDirectoryEntity() {
        return directoryEntity;
    }

    public void setDirectoryEntity(DirectoryEntity directoryEntity) {
        this.directoryEntity = directoryEntity;
    }

    public FeedBackEntity getFeedBackEntity() {
        return feedBackEntity;
    }

    public void setFeedBackEntity(FeedBackEntity feedBackEntity) {
        this.feedBackEntity = feedBackEntity;
    }

    /**
     * Detail reply. Unlike DirectoryEntity it does not implement Serializable, so it cannot be
     * written with Java serialization.
     */
    public static class DetailEntity {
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
             * shareUrl and orderNo are raw strings with no format checks, and either may be null.
             */
            private String shareUrl;
            private String orderNo;
            /**
             * Because the field is named isbuy, the JavaBeans pattern makes its getter isIsbuy and
             * its setter setIsbuy.
             */
            private boolean isbuy;
            private boolean activationCourse;
            /**
             * memberDiscounts is a double, and memberCourse and selaSwitch are ints. Their ranges
             * and meanings are not checked here, and absent values read 0 or 0.0.
             */
            private double memberDiscounts;
            private int memberCourse;
            private int selaSwitch;
            /**
             * course is null when the reply carries none, so check getCourse() before reading any
             * course field.
             */
            private CourseBean course;

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public boolean isIsbuy() {
                return isbuy;
            }

            public void setIsbuy(boolean isbuy) {
                this.isbuy = isbuy;
            }

            public boolean isActivationCourse() {
                return activationCourse;
            }

            public void setActivationCourse(boolean activationCourse) {
                this.activationCourse = activationCourse;
            }

            public double getMemberDiscounts() {
                return memberDiscounts;
            }

            public void setMemberDiscounts(double memberDiscounts) {
                this.memberDiscounts = memberDiscounts;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public void setMemberCourse(int memberCourse) {
                this.memberCourse = memberCourse;
            }

            public int getSelaSwitch() {
                return selaSwitch;
            }

            public void setSelaSwitch(int selaSwitch) {
                this.selaSwitch = selaSwitch;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * This CourseBean is a different class from the one in DirectoryEntity. That one holds
             * the catalog list instead of prices and teachers, so neither can stand in for the
             * other.
             */
            public static class CourseBean {
                private int id;
                private String courseName;
                private String courseTypeKey;
                private String summary;
                private String details;
                /**
                 * realPrice is a double, so arithmetic on it carries binary rounding: 0.1 * 3
                 * gives 0.30000000000000004. Round before showing the result.
                 */
                private double realPrice;
                /**
                 * courseNum and useNum are int counts that read 0 when absent. The buy count is
                 * kept separately, in courseProfile.
                 */
                private int courseNum;
                private int useNum;
                /**
                 * imageMap, courseProfile and teacherList are separate nested references, and each
                 * may be null on its own.
                 */
                private ImageMapBean imageMap;
                private CourseProfileBean courseProfile;
                /**
                 * Teachers are kept in the order received; the list is null when absent and may be
                 * empty.
                 */
                private List<TeacherListBean> teacherList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public void setCourseTypeKey(String courseTypeKey) {
                    this.courseTypeKey = courseTypeKey;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getDetails() {
                    return details;
                }

                public void setDetails(String details) {
                    this.details = details;
                }

                public double getRealPrice() {
                    return realPrice;
                }

                public void setRealPrice(double realPrice) {
                    this.realPrice = realPrice;
                }

                public int getCourseNum() {
                    return courseNum;
                }

                public void setCourseNum(int courseNum) {
                    this.courseNum = courseNum;
                }

                public int getUseNum() {
                    return useNum;
                }

                public void setUseNum(int useNum) {
                    this.useNum = useNum;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }

                public CourseProfileBean getCourseProfile() {
                    return courseProfile;
                }

                public void setCourseProfile(CourseProfileBean courseProfile) {
                    this.courseProfile = courseProfile;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                public void setTeacherList(List<TeacherListBean> teacherList) {
                    this.teacherList = teacherList;
                }

                /**
                 * TeacherListBean reuses this image holder. A teacher's picture is read through
                 * the same getMobileUrlMap(), then getLarge() or getSmall(), path as the course
                 * image, so a change here affects both.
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
                     * large and small are kept as separate strings; either may be null while the
                     * other is set.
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

                /**
                 * Only the buy count is carried. It reads 0 when the profile is present but the
                 * count is absent, and the profile itself may be null.
                 */
                public static class CourseProfileBean {
                    private int buyCount;

                    public int getBuyCount() {
                        return buyCount;
                    }

                    public void setBuyCount(int buyCount) {
                        this.buyCount = buyCount;
                    }

                }

                public static class TeacherListBean {
                    private int id;
                    private String teacherName;
                    /**
                     * isQuestion is an int, not a boolean, and nothing here defines which values
                     * count as set.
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

                }

            }

        }

    }

    /**
     * This class, its entries and its course and catalog classes all implement Serializable, so
     * the whole directory tree can go through Java serialization. Each class in the chain must
     * stay Serializable, or writing fails with NotSerializableException.
     */
    public static class DirectoryEntity implements Serializable {
        private boolean success;
        private String message;
        /**
         * One entry per element, kept in the order received. The list is null when absent, so
         * check it before iterating.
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

        public static class EntityBean implements Serializable {
            /**
             * The entry's own id is separate from course.getId(), and this code does not link the
             * two.
             */
            private int id;
            private CourseBean course;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * Directory-side course: it carries the chapter list rather than the price and teacher
             * fields of the detail-side CourseBean.
             */
            public static class CourseBean implements Serializable {
                private int id;
                private String courseName;
                private String courseTypeKey;
                /**
                 * The chapter list is the top level of the tree, and each chapter carries its own
                 * children in subCatalogList.
                 */
                private List<CatalogListBean> catalogList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public void setCourseTypeKey(String courseTypeKey) {
                    this.courseTypeKey = courseTypeKey;
                }

                public List<CatalogListBean> getCatalogList() {
                    return catalogList;
                }

                public void setCatalogList(List<CatalogListBean> catalogList) {
                    this.catalogList = catalogList;
                }

                /**
                 * Chapter row for the expandable list adapter: it extends the library's
                 * AbstractExpandableItem, typed to SubCatalogListBean, and reports its item type
                 * and level below. The inherited sub-item list is a separate field from
                 * subCatalogList, so children show under the chapter in the adapter only once they
                 * are added to the inherited list. If that superclass is not Serializable, Java
                 * serialization rebuilds its state through its no-argument constructor, so
                 * inherited state is not carried across.
                 */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean> implements MultiItemEntity, Serializable {
                    private int id;
                    private String catalogName;
                    private int materialId;
                    private String materialTypeKey;
                    /**
                     * questionIds is one string, not a list; nothing here splits or checks it.
                     */
                    private String questionIds;
                    /**
                     * audition is an int whose values are not defined here, and it reads 0 when
                     * absent.
                     */
                    private int audition;
                    /**
                     * SubCatalogListBean has a parentCatalogIndex field of the same int type, but
                     * nothing here fills it from this value or checks it against this value.
                     */
                    private int catalogIndex;
                    /**
                     * Children are kept as received and may be null or empty when the chapter has
                     * none. This list is distinct from the inherited sub-item list that the
                     * adapter reads.
                     */
                    private List<SubCatalogListBean> subCatalogList;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getCatalogName() {
                        return catalogName;
                    }

                    public void setCatalogName(String catalogName) {
                        this.catalogName = catalogName;
                    }

                    public int getMaterialId() {
                        return materialId;
                    }

                    public void setMaterialId(int materialId) {
                        this.materialId = materialId;
                    }

                    public String getMaterialTypeKey() {
                        return materialTypeKey;
                    }

                    public void setMaterialTypeKey(String materialTypeKey) {
                        this.materialTypeKey = materialTypeKey;
                    }

                    public String getQuestionIds() {
                        return questionIds;
                    }

                    public void setQuestionIds(String questionIds) {
                        this.questionIds = questionIds;
                    }

                    public int getAudition() {
                        return audition;
                    }

                    public void setAudition(int audition) {
                        this.audition = audition;
                    }

                    public int getCatalogIndex() {
                        return catalogIndex;
                    }

                    public void setCatalogIndex(int catalogIndex) {
                        this.catalogIndex = catalogIndex;
                    }

                    public List<SubCatalogListBean> getSubCatalogList() {
                        return subCatalogList;
                    }

                    public void setSubCatalogList(List<SubCatalogListBean> subCatalogList) {
                        this.subCatalogList = subCatalogList;
                    }

                /**
                 * UI state only (the row is the one being played), never sent by the server.
                 */
                private transient boolean play;

                /**
                 * Because play is transient, a copy made through Java serialization always starts
                 * with play false, whatever the value was when it was written.
                 */
                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                /**
                 * Marks every chapter with TYPE_CHAPTER, the value the adapter uses to tell
                 * chapter rows from sub-item rows. It must stay different from TYPE_PROGRAM, which
                 * the sub-items return.
                 */
                @Override
                public int getItemType() {
                    return CourseDetailDirectoryAdapter.TYPE_CHAPTER;
                }

                /**
                 * Level 0 puts chapters at the top of the expandable tree. Sub-items define no
                 * level, since they do not extend the expandable base.
                 */
                @Override
                public int getLevel() {
                    return 0;
                }

                    /**
                     * Leaf row: it implements MultiItemEntity only, not the expandable base, so it
                     * cannot expand and has no children of its own. It repeats the chapter's
                     * material fields.
                     */
                    public static class SubCatalogListBean implements MultiItemEntity, Serializable {
                        private int id;
                        private String catalogName;
                        private int materialId;
                        private String materialTypeKey;
                        private String questionIds;
                        private int audition;
                        private int catalogIndex;
                        /**
                         * parentCatalogIndex and parentName are stored values only; nothing here
                         * checks them against a chapter's catalogIndex or catalogName.
                         */
                        private int parentCatalogIndex;
                        private String parentName;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getCatalogName() {
                            return catalogName;
                        }

                        public void setCatalogName(String catalogName) {
                            this.catalogName = catalogName;
                        }

                        public int getMaterialId() {
                            return materialId;
                        }

                        public void setMaterialId(int materialId) {
                            this.materialId = materialId;
                        }

                        public String getMaterialTypeKey() {
                            return materialTypeKey;
                        }

                        public void setMaterialTypeKey(String materialTypeKey) {
                            this.materialTypeKey = materialTypeKey;
                        }

                        public String getQuestionIds() {
                            return questionIds;
                        }

                        public void setQuestionIds(String questionIds) {
                            this.questionIds = questionIds;
                        }

                        public int getAudition() {
                            return audition;
                        }

                        public void setAudition(int audition) {
                            this.audition = audition;
                        }

                        public int getCatalogIndex() {
                            return catalogIndex;
                        }

                        public void setCatalogIndex(int catalogIndex) {
                            this.catalogIndex = catalogIndex;
                        }

                        public int getParentCatalogIndex() {
                            return parentCatalogIndex;
                        }

                        public void setParentCatalogIndex(int parentCatalogIndex) {
                            this.parentCatalogIndex = parentCatalogIndex;
                        }

                        public String getParentName() {
                            return parentName;
                        }

                        public void setParentName(String parentName) {
                            this.parentName = parentName;
                        }

                    /**
                     * UI state only (the row is the one being played), never sent by the server.
                     */
                    private transient boolean play;

                    /**
                     * play is transient here too, so Java serialization drops it and a
                     * deserialized copy reads false. The chapter flag and the sub-item flags are
                     * independent fields, so setting one does not clear another.
                     */
                    public boolean isPlay() {
                        return play;
                    }

                    public void setPlay(boolean play) {
                        this.play = play;
                    }

                    /**
                     * Returns TYPE_PROGRAM so the adapter can tell these rows from chapters, which
                     * return TYPE_CHAPTER.
                     */
                    @Override
                    public int getItemType() {
                        return CourseDetailDirectoryAdapter.TYPE_PROGRAM;
                    }

                    }

                }

            }

        }

    }

    /**
     * Comment reply. Unlike the directory tree it is not Serializable.
     */
    public static class FeedBackEntity {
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
             * commentMapList holds one page of comments and page holds the paging counters; either
             * can be null when absent.
             */
            private List<CommentMapListBean> commentMapList;
            private PageBean page;

            public List<CommentMapListBean> getCommentMapList() {
                return commentMapList;
            }

            public void setCommentMapList(List<CommentMapListBean> commentMapList) {
                this.commentMapList = commentMapList;
            }

            public PageBean getPage() {
                return page;
            }

            public void setPage(PageBean page) {
                this.page = page;
            }

            public static class CommentMapListBean {
                private int id;
                private String createTime;
                private String comment;
                /**
                 * stars is an int with no range check here, and it reads 0 when absent.
                 */
                private int stars;
                private UserBean user;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public int getStars() {
                    return stars;
                }

                public void setStars(int stars) {
                    this.stars = stars;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                /**
                 * Equality rests on id alone, so beans with different text, stars or user but the
                 * same id are equal. List.contains, List.remove and HashSet all treat such beans
                 * as one.
                 */
                @Override
                public boolean equals(Object o) {
                    // The same comment (same id) arriving on a repeated page is one comment.
                    if (this == o) return true;
                    // Uses instanceof rather than a class check, so a subclass instance with the
                    // same id also compares equal. A null argument fails instanceof and returns
                    // false.
                    if (!(o instanceof CommentMapListBean)) return false;
                    return id == ((CommentMapListBean) o).id;
                }

                /**
                 * Returning id keeps hashCode consistent with equals, since equal beans share an
                 * id and so share a hash. Because id has a setter, changing it while the bean is
                 * in a HashSet or is a HashMap key leaves the bean in the wrong bucket.
                 */
                @Override
                public int hashCode() {
                    return id;
                }

                /**
                 * Author of the comment. It may be null, and its nickname and avatar are plain
                 * strings.
                 */
                public static class UserBean {
                    private int id;
                    private String avatar;
                    private String nickname;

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

                }

            }

            /**
             * Paging counters are ints that all read 0 when absent. An empty reply therefore gives
             * currentPage 0 and totalPageSize 0, and a loop that loads while currentPage <
             * totalPageSize stops at once, since 0 < 0 is false.
             */
            public static class PageBean {
                private int currentPage;
                private int totalCount;
                private int totalPageSize;

                public int getCurrentPage() {
                    return currentPage;
                }

                public void setCurrentPage(int currentPage) {
                    this.currentPage = currentPage;
                }

                public int getTotalCount() {
                    return totalCount;
                }

                public void setTotalCount(int totalCount) {
                    this.totalCount = totalCount;
                }

                public int getTotalPageSize() {
                    return totalPageSize;
                }

                public void setTotalPageSize(int totalPageSize) {
                    this.totalPageSize = totalPageSize;
                }

            }

        }

    }

}
