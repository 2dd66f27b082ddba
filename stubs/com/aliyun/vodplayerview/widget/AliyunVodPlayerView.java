package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Stand-in for the Aliyun VOD player view (the player SDK is not served here and no video can be
 * decoded here): keeps the data source, reports it prepared to the OnPreparedListener and shows a
 * placeholder text with the video id and the playing state instead of the picture.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public interface ReplaySourceCallback {

        void setReplaySource();
    }

    private final TextView placeholder;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private ReplaySourceCallback replaySourceCallback;
    private AliyunDataSource dataSource;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean started;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        placeholder = new TextView(context);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void enableNativeLog() {
        // No native player here, so there is no native log to enable.
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setReplaySourceCallback(ReplaySourceCallback replaySourceCallback) {
        this.replaySourceCallback = replaySourceCallback;
    }

    /** Keeps the source and reports it prepared once the current UI work is done. */
    public void setDataSource(AliyunDataSource dataSource) {
        this.dataSource = dataSource;
        started = false;
        showState("已准备");
        post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        started = true;
        showState("播放中");
    }

    public void onResume() {
        if (started) {
            showState("播放中");
        }
    }

    public void onStop() {
        if (started) {
            showState("已暂停");
        }
    }

    public void onDestroy() {
        started = false;
        showState("已停止");
    }

    public void changeScreenMode(AliyunScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    private void showState(String state) {
        String vid = dataSource == null ? "" : dataSource.getVideoId();
        placeholder.setText("视频 " + vid + "\n" + state);
    }
}
