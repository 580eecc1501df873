/*
 * Holds a membership response: success and message, then an entity with an end time, a switch
 * value and a list of records, each pairing a creation time with a member name and price. Unlike
 * the topic entities, every field here has a public setter that assigns without checks. The object
 * can therefore be built or changed in code as well as parsed.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class UserMemberEntity {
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
     * endTime and createTime stay as raw strings. Nothing here parses or checks their format, so
     * callers get whatever text was set.
     */
    public static class EntityBean {
        private String endTime;
        private int selaSwitch;
        /**
         * records stays null if it was never set. Callers iterating it must check, since nothing
         * here substitutes an empty list.
         */
        private List<RecordsBean> records;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getSelaSwitch() {
            return selaSwitch;
        }

        public void setSelaSwitch(int selaSwitch) {
            this.selaSwitch = selaSwitch;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String createTime;
            private MemberBean member;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public MemberBean getMember() {
                return member;
            }

            public void setMember(MemberBean member) {
                this.member = member;
            }

            public static class MemberBean {
                private String memberName;
                /**
                 * price starts at 0.0, just as selaSwitch starts at 0, until a setter or parser
                 * assigns them.
                 */
                private double price;

                public String getMemberName() {
                    return memberName;
                }

                public void setMemberName(String memberName) {
                    this.memberName = memberName;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
