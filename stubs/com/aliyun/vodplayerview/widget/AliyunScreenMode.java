package com.aliyun.vodplayerview.widget;

/**
 * Stand-in for the Aliyun player view's AliyunScreenMode (not served here): small or full screen.
 */
public enum AliyunScreenMode {
    Small, Full
}
