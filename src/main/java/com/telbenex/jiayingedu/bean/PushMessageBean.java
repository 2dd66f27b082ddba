/*
 * Read-only holder for a page of push messages plus the overall total. Each message has an id,
 * type, classId, homeWorkId, title and teacher name; missing fields read as null or 0.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Push messages page.
 */
public class PushMessageBean {
    private List<DataBean> data;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private int id;
        private int type;
        /**
         * classId is a string while homeWorkId is an int, so compare each with the matching type.
         */
        private String classId;
        private int homeWorkId;
        private String title;
        private String teacherUserName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getClassId() {
            return classId;
        }

        public int getHomeWorkId() {
            return homeWorkId;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacherUserName() {
            return teacherUserName;
        }
    }
}
