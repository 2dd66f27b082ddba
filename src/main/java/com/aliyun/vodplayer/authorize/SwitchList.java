/*
 * Holds an array of Switch values; the setter keeps the given reference as is.
 */
package com.aliyun.vodplayer.authorize;

public class SwitchList {

    private Switch[] mSwitch;

    public Switch[] getSwitch() {
        return mSwitch;
    }

    public void setSwitch(Switch[] mSwitch) {
        this.mSwitch = mSwitch;
    }
}
