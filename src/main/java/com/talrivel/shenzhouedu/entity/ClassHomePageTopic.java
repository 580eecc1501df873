/*
 * Wraps a topic reply: a success flag, a message and an entity holding the topic list. Each topic
 * has the author's avatar and nickname, a time, a title, content and a list of image strings, and
 * only getters are provided, so values stay as they were filled.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * Topics of the old class home page.
 */
public class ClassHomePageTopic {
    private boolean success;
    private String message;
    private Entity entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        private List<Topics> topics;

        public List<Topics> getTopics() {
            return topics;
        }

        public static class Topics {
            private int id;
            private String avatar;
            private String nickName;
            private String createTime;
            private String title;
            private String content;
            /**
             * Image entries are kept as plain strings. The list itself may be null, which is
             * distinct from an empty list.
             */
            private List<String> htmlImagesList;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public List<String> getHtmlImagesList() {
                return htmlImagesList;
            }
        }
    }
}
