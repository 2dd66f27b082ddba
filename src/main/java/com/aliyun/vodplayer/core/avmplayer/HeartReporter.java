/*
 * Sends playback reports every 30 seconds on a single background thread while started. Each tick
 * sends a report event with the interval in seconds and the current player position. It then sends
 * a delay event built from two player properties. Subclasses supply getPropertyLong and
 * getPlayerPosition, which are called on the executor thread.
 */
package com.aliyun.vodplayer.core.avmplayer;

import android.content.Context;

import com.aliyun.vodplayer.logreport.DelayEvent;
import com.aliyun.vodplayer.logreport.ReportEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class HeartReporter {
    /**
     * Interval in milliseconds; the report carries it as 30000 / 1000 = 30 seconds.
     */
    private static final int INFO_INTERVAL = 30 * 1000;
    private ScheduledExecutorService executorService;
    private Context mContext;

    public HeartReporter(Context context) {
        mContext = context;
    }

    public void start() {
        // A new executor is created only when none exists or the previous one was shut down;
        // otherwise the task is added to the running one.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadScheduledExecutor();
        }
        // Initial delay 0, so the first report is sent immediately on start.
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                ReportEvent.ReportEventArgs args = new ReportEvent.ReportEventArgs();
                args.interval = INFO_INTERVAL / 1000;
                args.videoTimeStampMs = getPlayerPosition();
                ReportEvent.sendEvent(args, mContext);

                DelayEvent.DelayEventArgs delayArgs = new DelayEvent.DelayEventArgs();
                // player property ids of the video and audio download-to-render durations
                long videoDownloadTime = getPropertyLong(20011, 0);
                // The raw property value is divided by 1000 before storing; for example 250000
                // becomes 250.
                delayArgs.videoDurationFromDownloadToRenderMs = videoDownloadTime / 1000;
                long audioDownloadTime = getPropertyLong(20017, 0);
                delayArgs.audioDurationFromDownloadToRenderMs = audioDownloadTime / 1000;
                DelayEvent.sendEvent(delayArgs, mContext);
            }
        }, 0, INFO_INTERVAL, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (executorService != null && !executorService.isShutdown()) {
            // shutdown stops further runs; nulling the field lets the next start create a fresh
            // executor.
            executorService.shutdown();
            executorService = null;
        }
    }

    public abstract long getPropertyLong(int ctrl , long defaultValue);

    public abstract int getPlayerPosition();
}
