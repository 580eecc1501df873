/*
 * Maps a reply whose entity wraps one list of hot groups, each with an id, a name, a creation time
 * string, an image URL and an int whetherTheMembers. Hot classes are read by going from the reply
 * to Entity to hotGroupList. The two outer classes have only getters, so their fields get values
 * only by reflection, while HotGroupList also has setters.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * Hot classes of the old class list.
 */
public class HotClassList {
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
        /**
         * Null when the reply lacks the key, so check before iterating.
         */
        private List<HotGroupList> hotGroupList;

        public List<HotGroupList> getHotGroupList() {
            return hotGroupList;
        }

        public static class HotGroupList {
            private int id;
            private String name;
            /**
             * Raw string from the reply; nothing here parses it.
             */
            private String createTime;
            private String imageUrl;
            /**
             * Held as an int, not a boolean; nothing here limits it to particular values.
             */
            private int whetherTheMembers;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getWhetherTheMembers() {
                return whetherTheMembers;
            }

            public void setWhetherTheMembers(int whetherTheMembers) {
                this.whetherTheMembers = whetherTheMembers;
            }
        }
    }
}
