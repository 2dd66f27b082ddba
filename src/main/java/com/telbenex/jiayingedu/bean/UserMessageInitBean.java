/*
 * Plain data holder for three values: refreshDuration and totalMessageCount as ints and
 * invertedStartId as a string, each with a getter and setter. The int fields stay 0 until set, and
 * invertedStartId stays null.
 */
package com.telbenex.jiayingedu.bean;

public class UserMessageInitBean {

    private int refreshDuration;
    private String invertedStartId;
    private int totalMessageCount;

    public int getRefreshDuration() {
        return refreshDuration;
    }

    public void setRefreshDuration(int refreshDuration) {
        this.refreshDuration = refreshDuration;
    }

    public String getInvertedStartId() {
        return invertedStartId;
    }

    public void setInvertedStartId(String invertedStartId) {
        this.invertedStartId = invertedStartId;
    }

    public int getTotalMessageCount() {
        return totalMessageCount;
    }

    public void setTotalMessageCount(int totalMessageCount) {
        this.totalMessageCount = totalMessageCount;
    }
}
