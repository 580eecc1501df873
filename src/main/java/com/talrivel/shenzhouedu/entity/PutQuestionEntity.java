/*
 * Models the reply to posting a question: a success flag, a message and one question record. The
 * record mixes typed fields (int ids, string times, a double price) with many Object fields. A
 * caller has to inspect those Object fields before using them. Every member is a plain field
 * behind a getter and setter with no validation, so values are stored and returned exactly as set.
 */
package com.talrivel.shenzhouedu.entity;

/**
 * func 提问的返回值
 */
public class PutQuestionEntity {
    /**
     * Starts false until set; read it together with message to tell an accepted question from a
     * rejected one.
     */
    private boolean success;
    private String message;
    /**
     * Null until setEntity is called; getEntity returns the stored object, not a copy.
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
     * Question record; int fields start at 0 and reference fields at null until set.
     */
    public static class EntityBean {

        /**
         * Int ids default to 0, so an id of 0 cannot be told apart from one that was never set.
         */
        private int id;
        private int status;
        /**
         * Times are kept as raw strings; no parsing or format check happens here.
         */
        private String createTime;
        private String updateTime;
        /**
         * Object-typed fields hold whatever runtime value was stored. Test with instanceof before
         * casting, because a wrong cast throws ClassCastException.
         */
        private Object imageJson;
        private Object imageMap;
        private int userId;
        private Object packageId;
        /**
         * Unlike userId and teacherId, these ids are Object, so they may be null or a non-integer
         * value.
         */
        private Object courseId;
        private Object catalogId;
        private int teacherId;
        private Object reply;
        private Object replyId;
        private Object replyTime;
        /**
         * Question text, stored as given; null is allowed.
         */
        private String context;
        /**
         * An int rather than a boolean; nothing here limits its values.
         */
        private int isFree;
        /**
         * A double, so an amount such as 0.1 is held inexactly and adding prices can leave tiny
         * remainders.
         */
        private double price;
        /**
         * Counters typed as Object: a count may be null or any numeric type, so convert through
         * Number before doing arithmetic.
         */
        private Object replyNum;
        private Object attendNum;
        private Object browseNum;
        private Object thumbNum;
        /**
         * Plain int codes with no range checks; 0 is also the unset value.
         */
        private int typeId;
        private Object tagIds;
        private int completeStatus;
        private int privacy;
        /**
         * Teacher price is Object while price is double, so the two cannot be compared without a
         * conversion first.
         */
        private Object teacherPrice;
        private Object tagList;
        private Object qaType;
        private Object teacherMap;
        private Object userMap;
        private Object addList;
        private Object imageStr;
        private Object isAttend;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored Object unchanged; the caller owns any cast.
         */
        public Object getImageJson() {
            return imageJson;
        }

        /**
         * Accepts any Object with no type check, so a later cast by a reader can fail.
         */
        public void setImageJson(Object imageJson) {
            this.imageJson = imageJson;
        }

        public Object getImageMap() {
            return imageMap;
        }

        public void setImageMap(Object imageMap) {
            this.imageMap = imageMap;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public Object getPackageId() {
            return packageId;
        }

        public void setPackageId(Object packageId) {
            this.packageId = packageId;
        }

        public Object getCourseId() {
            return courseId;
        }

        public void setCourseId(Object courseId) {
            this.courseId = courseId;
        }

        public Object getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(Object catalogId) {
            this.catalogId = catalogId;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public Object getReply() {
            return reply;
        }

        public void setReply(Object reply) {
            this.reply = reply;
        }

        public Object getReplyId() {
            return replyId;
        }

        public void setReplyId(Object replyId) {
            this.replyId = replyId;
        }

        public Object getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(Object replyTime) {
            this.replyTime = replyTime;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        /**
         * Image data exists in three untyped forms: imageJson, imageMap and imageStr. Nothing here
         * keeps them in step.
         */
        public Object getImageStr() {
            return imageStr;
        }

        public void setImageStr(Object imageStr) {
            this.imageStr = imageStr;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Object getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(Object replyNum) {
            this.replyNum = replyNum;
        }

        public Object getAttendNum() {
            return attendNum;
        }

        public void setAttendNum(Object attendNum) {
            this.attendNum = attendNum;
        }

        public Object getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(Object browseNum) {
            this.browseNum = browseNum;
        }

        public Object getThumbNum() {
            return thumbNum;
        }

        public void setThumbNum(Object thumbNum) {
            this.thumbNum = thumbNum;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getTagIds() {
            return tagIds;
        }

        public void setTagIds(Object tagIds) {
            this.tagIds = tagIds;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public int getPrivacy() {
            return privacy;
        }

        public void setPrivacy(int privacy) {
            this.privacy = privacy;
        }

        public Object getTeacherPrice() {
            return teacherPrice;
        }

        public void setTeacherPrice(Object teacherPrice) {
            this.teacherPrice = teacherPrice;
        }

        /**
         * The tag list and the tag ids are separate Object fields, and nothing links one to the
         * other.
         */
        public Object getTagList() {
            return tagList;
        }

        public void setTagList(Object tagList) {
            this.tagList = tagList;
        }

        public Object getQaType() {
            return qaType;
        }

        public void setQaType(Object qaType) {
            this.qaType = qaType;
        }

        public Object getTeacherMap() {
            return teacherMap;
        }

        public void setTeacherMap(Object teacherMap) {
            this.teacherMap = teacherMap;
        }

        /**
         * teacherMap and userMap are untyped; reading nested keys means casting to whatever map
         * type was actually stored.
         */
        public Object getUserMap() {
            return userMap;
        }

        public void setUserMap(Object userMap) {
            this.userMap = userMap;
        }

        public Object getAddList() {
            return addList;
        }

        public void setAddList(Object addList) {
            this.addList = addList;
        }

        /**
         * May be null or any type, so test it before treating it as a flag.
         */
        public Object getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(Object isAttend) {
            this.isAttend = isAttend;
        }
    }
}
