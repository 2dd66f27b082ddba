/*
 * Data holder for one video's details: play URL, play id, name, detail text, app and PC picture
 * URLs, a table id and an isBuy int, each with a getter and setter. Fields are declared in
 * scattered order, so videoPlayId sits below its own accessors; field order has no effect on
 * access.
 */
package com.telbenex.jiayingedu.bean;

public class VideoDetailsBean {


    private String playUrl;//视频在线播放地址

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
    private String detail;

    /**
     * As an int, videoTableId reads as 0 until set.
     */
    private int videoTableId;

    /**
     * isBuy is an int that reads 0 until set; this class gives its values no meaning.
     */
    private int isBuy;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getVideoTableId() {
        return videoTableId;
    }

    public void setVideoTableId(int videoTableId) {
        this.videoTableId = videoTableId;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    private String appPictureUrl;

    private String name;

    private String pcPictureUrl;

    public String getAppPictureUrl() {
        return appPictureUrl;
    }

    public void setAppPictureUrl(String appPictureUrl) {
        this.appPictureUrl = appPictureUrl;
    }

    public String getPcPictureUrl() {
        return pcPictureUrl;
    }

    public void setPcPictureUrl(String pcPictureUrl) {
        this.pcPictureUrl = pcPictureUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoPlayId() {
        return videoPlayId;
    }

    public void setVideoPlayId(String videoPlayId) {
        this.videoPlayId = videoPlayId;
    }

    private String videoPlayId;//播放id


}
