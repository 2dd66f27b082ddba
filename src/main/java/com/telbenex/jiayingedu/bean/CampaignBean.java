/*
 * Read-only holder for a page of campaigns. Each DataBean has an id, name, image url, remark,
 * price string, int status and a list of applyer strings. Unset fields read as null or 0.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Campaign (activity) list page.
 */
public class CampaignBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int activityId;
        private String activityName;
        private String activityImageUrl;
        private String remark;
        /**
         * The price is a string; parse it before any arithmetic.
         */
        private String activityPrice;
        private int status;
        /**
         * Plain strings; null when the reply omits the list.
         */
        private List<String> applyer;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityImageUrl() {
            return activityImageUrl;
        }

        public String getRemark() {
            return remark;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getApplyer() {
            return applyer;
        }
    }
}
