/*
 * Holds a success flag, a message and one payload describing a catalog entry: its id, name,
 * material type key, play link, creation time, study count, article text and a nested material
 * with an id and a student code. Setters store and getters return each value unchanged. Nothing
 * here ties the content fields to the type key; each may be null whatever the key holds.
 */
package com.talrivel.shenzhouedu.entity;


/**
 * Reply of getVideoPlayCode: the material of one catalog (type, NSK play code, article body, live room code).
 */
public class PlayInfoEntity {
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
        private int id;
        private String catalogName;
        /**
         * Free text; nothing here maps it to a fixed set of kinds.
         */
        private String materialTypeKey;
        private String playUrl;
        private String createTime;
        /**
         * An int that reads 0 when unset; nothing here increments it.
         */
        private int studyNum;
        private String articleContext;
        /**
         * Null until setMaterial is called, so reading studentCode needs a check on material
         * first.
         */
        private MaterialBean material;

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

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public void setMaterialTypeKey(String materialTypeKey) {
            this.materialTypeKey = materialTypeKey;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public String getArticleContext() {
            return articleContext;
        }

        public void setArticleContext(String articleContext) {
            this.articleContext = articleContext;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public static class MaterialBean {
            /**
             * The material's own id, held apart from the entry's id; nothing here links the two.
             */
            private int id;
            private String studentCode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public void setStudentCode(String studentCode) {
                this.studentCode = studentCode;
            }

        }

    }

}
