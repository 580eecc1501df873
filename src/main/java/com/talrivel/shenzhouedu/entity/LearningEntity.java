/*
 * Holds a success flag, a message and one payload carrying two lists of id and subject name pairs.
 * Only getters exist, so nothing in these classes assigns a field; until filled from outside, each
 * field holds its Java default (false, null or 0).
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * The user's chosen majors (parentMaps) and subjects (subMps).
 */
public class LearningEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ParentMapsBean> parentMaps;
        private List<SubMpsBean> subMps;

        public List<ParentMapsBean> getParentMaps() {
            return parentMaps;
        }

        public List<SubMpsBean> getSubMps() {
            return subMps;
        }

        /**
         * ParentMapsBean and SubMpsBean have the same fields yet are separate types, so a list of
         * one can't be passed where the other is expected.
         */
        public static class ParentMapsBean {
            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }

        public static class SubMpsBean {
            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
