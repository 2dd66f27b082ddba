/*
 * Holds one page of videos together with an access key id and secret that belong to the whole page
 * rather than to any single video. Each entry carries two string ids, display text, a picture URL,
 * price and purchase data, and grade and subject both as ids and as names.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Video list page plus the player's access keys.
 */
public class VideoListBean {
    private List<DataBean> data;
    private String accessKeyId;
    private String accessKeySecret;

    public List<DataBean> getData() {
        return data;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public static class DataBean {
        private String videoPlayId;
        private String videoTableId;
        private String name;
        private String detail;
        private String appPictureUrl;
        /**
         * price, endTime and isBuy are kept as strings, so any arithmetic, date or true/false
         * check must parse them first.
         */
        private String price;
        private String endTime;
        private String isBuy;
        /**
         * The int fields read 0 when the parsed data leaves them out.
         */
        private int type;
        private int gradeId;
        private int subjectId;
        private String gradeName;
        private String subjectName;

        public String getVideoPlayId() {
            return videoPlayId;
        }

        public String getVideoTableId() {
            return videoTableId;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getAppPictureUrl() {
            return appPictureUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public int getType() {
            return type;
        }

        public int getGradeId() {
            return gradeId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
