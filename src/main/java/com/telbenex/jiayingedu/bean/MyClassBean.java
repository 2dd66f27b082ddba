/*
 * Read-only holder for the user's classes. Each has a classId, receiverId, name, teacher name and
 * image url. Ints read 0 and strings null when missing from the reply.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * The user's classes.
 */
public class MyClassBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int classId;
        /**
         * Kept separate from classId; both are plain ints.
         */
        private int receiverId;
        private String name;
        private String teacherUserName;
        private String imageUrl;

        public int getClassId() {
            return classId;
        }

        public int getReceiverId() {
            return receiverId;
        }

        public String getName() {
            return name;
        }

        public String getTeacherUserName() {
            return teacherUserName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
