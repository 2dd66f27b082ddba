package com.aliyun.vodplayer.media;

/**
 * Stand-in for the Aliyun VOD player SDK's IAliyunVodPlayer (not served here): only its prepared
 * callback, which the player view reports.
 */
public interface IAliyunVodPlayer {

    interface OnPreparedListener {

        void onPrepared();
    }
}
