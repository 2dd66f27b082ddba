/*
 * Read-only holder for one campaign's detail: name, image, address, remark, apply and status
 * texts, price, start and end times, content, the apply value, an int status and the applicants'
 * photos. Nothing here sets the fields, so missing ones read as null or 0.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * One campaign's details.
 */
public class CampaignDetailsBean {
    private String activityName;
    private String activityImageUrl;
    private String address;
    private String remark;
    private String applyStr;
    private String statusStr;
    private String activityPrice;
    /**
     * Start and end times are raw strings; nothing here parses or orders them.
     */
    private String startTime;
    private String endTime;
    private String content;
    private String apply;
    /**
     * An int status, 0 when absent, kept apart from the string statusStr.
     */
    private int status;
    /**
     * Each entry wraps one photo path; null when the reply has no list.
     */
    private List<UserPhotoBean> userPhoto;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getApplyStr() {
        return applyStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public String getApply() {
        return apply;
    }

    public int getStatus() {
        return status;
    }

    public List<UserPhotoBean> getUserPhoto() {
        return userPhoto;
    }

    public static class UserPhotoBean {
        private String userPhotoPath;

        public String getUserPhotoPath() {
            return userPhotoPath;
        }
    }
}
