/*
 * Holds one page of works; each has an author, content, avatar, time, like and comment counts, a
 * liked flag and image paths. Both classes are Serializable, so a page or a single work can be put
 * whole into a Bundle or Intent.
 */
package com.telbenex.jiayingedu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Works page.
 */
public class WorksShowBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int workId;
        private String workerName;
        private String content;
        private String iconImageUrl;
        private String time;
        private int praiseCount;
        private int commentCount;
        private String isThumbUp;
        /**
         * Declared as ArrayList rather than List so the field's type is itself Serializable.
         */
        private ArrayList<String> imagePathsArray;

        public int getWorkId() {
            return workId;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getContent() {
            return content;
        }

        public String getIconImageUrl() {
            return iconImageUrl;
        }

        public String getTime() {
            return time;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * praiseCount and isThumbUp are the only settable fields, so a like can be shown by
         * changing the item in place.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getIsThumbUp() {
            return isThumbUp;
        }

        public void setIsThumbUp(String isThumbUp) {
            this.isThumbUp = isThumbUp;
        }

        public ArrayList<String> getImagePathsArray() {
            return imagePathsArray;
        }
    }
}
