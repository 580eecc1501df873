/*
 * Holds a success flag, a message and a list of orders; each order has a status, an order number,
 * a total and a list of detail lines. A detail line carries a price, a shop type and up to five
 * nested items: a question text, a course with a large picture link, an exam name, a member name
 * and an account price. Nothing here decides which of those nested items are set; each stays null
 * unless its setter is called, so readers must check every one.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;
import java.util.List;

public class MyOrderEntity {
    private boolean success;
    private String message;
    /**
     * Null until setEntity is called; nothing replaces it with an empty list.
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
        /**
         * Status is free text; nothing here limits it to known values.
         */
        private String orderStatus;
        private String orderNo;
        /**
         * A double that reads 0.0 when unset, so a zero total and a missing one look alike.
         */
        private double realPrice;
        private List<OrderDetailsListBean> orderDetailsList;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public List<OrderDetailsListBean> getOrderDetailsList() {
            return orderDetailsList;
        }

        public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) {
            this.orderDetailsList = orderDetailsList;
        }

        /**
         * This line and every type it references implement Serializable, and its String fields are
         * serializable, so Java serialization of one line reaches no non-serializable field; the
         * enclosing EntityBean and MyOrderEntity do not implement it, so a line, not a whole
         * order, is what can be serialized. No serialVersionUID is declared, so the JVM derives
         * one from the class shape, and adding or renaming a field changes that id so streams
         * written before no longer deserialize.
         */
        public static class OrderDetailsListBean implements Serializable {
            /**
             * The line's price, separate from the order's realPrice; nothing here sums lines into
             * the total.
             */
            private double price;
            /**
             * Free text; nothing here ties its value to which nested item is filled.
             */
            private String shopType;
            private QaBean qa;
            private CourseBean course;
            private ExamBean exam;
            private MemberBean member;
            private AccountBean account;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getShopType() {
                return shopType;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }

            public QaBean getQa() {
                return qa;
            }

            public void setQa(QaBean qa) {
                this.qa = qa;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public ExamBean getExam() {
                return exam;
            }

            public void setExam(ExamBean exam) {
                this.exam = exam;
            }

            public MemberBean getMember() {
                return member;
            }

            public void setMember(MemberBean member) {
                this.member = member;
            }

            public AccountBean getAccount() {
                return account;
            }

            public void setAccount(AccountBean account) {
                this.account = account;
            }

            public static class QaBean implements Serializable {
                private String context;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }
            }

            public static class CourseBean implements Serializable {
                private String courseName;
                private ImageMapBean imageMap;

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }

                public static class ImageMapBean implements Serializable {
                    private MobileUrlMapBean mobileUrlMap;

                    public MobileUrlMapBean getMobileUrlMap() {
                        return mobileUrlMap;
                    }

                    public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                        this.mobileUrlMap = mobileUrlMap;
                    }

                    /**
                     * Holds only the large link, unlike MyCourseEntity's type of the same name,
                     * which also keeps a small one.
                     */
                    public static class MobileUrlMapBean implements Serializable {
                        private String large;

                        public String getLarge() {
                            return large;
                        }

                        public void setLarge(String large) {
                            this.large = large;
                        }
                    }
                }
            }

            public static class ExamBean implements Serializable {
                private String examName;

                public String getExamName() {
                    return examName;
                }

                public void setExamName(String examName) {
                    this.examName = examName;
                }
            }

            public static class MemberBean implements Serializable {
                private String memberName;

                public String getMemberName() {
                    return memberName;
                }

                public void setMemberName(String memberName) {
                    this.memberName = memberName;
                }
            }

            public static class AccountBean implements Serializable {
                /**
                 * A second price inside the line, held apart from the line's own price field; both
                 * default to 0.0.
                 */
                private double price;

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
