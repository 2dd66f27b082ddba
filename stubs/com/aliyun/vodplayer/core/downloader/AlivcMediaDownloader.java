/**
 * Stand-in for the Aliyun player core's AlivcMediaDownloader (native, not served here): downloads the
 * stream's URL as one file (http to this machine only) on a background thread into the save path, and
 * reports start, progress (percent), completion, stop and errors. Streams are not encrypted here, so the
 * key is not used, and there are no m3u8 segments, so no index updates.
 */
package com.aliyun.vodplayer.core.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AlivcMediaDownloader {
    public interface OnDownloadErrorListener {
        void onDownloadError(String downLoadSource, int errorCode, String errorMsg);
    }

    public interface OnDownloadCompletionListener {
        void onDownloadCompletion(String downLoadSource);
    }

    public interface OnDownloadProgressListener {
        void onDownloadProgress(String downLoadSource, int progress);
    }

    public interface OnDownloadStartListener {
        void onDownloadStart(String downLoadSource);
    }

    public interface OnDownloadStopListener {
        void onDownloadStop(String downLoadSource);
    }

    public interface OnDownloadM3u8IndexUpdateListener {
        void onDownloadM3u8IndexUpdate(String downLoadSource, int index);
    }

    private OnDownloadErrorListener errorListener;
    private OnDownloadCompletionListener completionListener;
    private OnDownloadProgressListener progressListener;
    private OnDownloadStartListener startListener;
    private OnDownloadStopListener stopListener;
    private String savePath;
    private volatile boolean stopped;

    public void setOnDownloadErrorListener(OnDownloadErrorListener l) {
        errorListener = l;
    }

    public void setOnDownloadCompletionListener(OnDownloadCompletionListener l) {
        completionListener = l;
    }

    public void setOnDownloadProgressListener(OnDownloadProgressListener l) {
        progressListener = l;
    }

    public void setOnDownloadStartListener(OnDownloadStartListener l) {
        startListener = l;
    }

    public void setOnDownloadStopListener(OnDownloadStopListener l) {
        stopListener = l;
    }

    /**
     * The index-update listener is dropped in this stub and never called, unlike the SDK's
     * downloader, which reports m3u8 segment indexes to it.
     */
    public void setOnDownloadM3u8IndexUpdateListener(OnDownloadM3u8IndexUpdateListener l) {
    }

    public void setDownloadSourceKey(String key, int circleCount) {
    }

    /**
     * This stub saves the URL's whole body into this one .m3u8-named file and fetches no segments,
     * unlike the SDK's downloader.
     */
    public void setSaveM3u8Path(String name, String dir) {
        savePath = new File(dir, name + ".m3u8").getAbsolutePath();
    }

    public void setSaveMp4Path(String path) {
        savePath = path;
    }

    /** Starts the download on its own thread and returns 0; the m3u8 index is not used. */
    public int startDownloadMedia(final String url, String format, int index) {
        stopped = false;
        new Thread(() -> download(url)).start();
        return 0;
    }

    public void stopDownloadMedia() {
        stopped = true;
    }

    public void clearDownloadMedia() {
        stopped = true;
        if (savePath != null) {
            new File(savePath).delete();
        }
    }

    private void download(String url) {
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            // This stub fetches only plain http from a loopback host, and any other address ends
            // in the error listener with code -1, unlike the SDK's downloader, which fetches
            // remote sources.
            if (!"http".equals(u.getProtocol()) || !u.getHost().matches("localhost|127(\\.\\d{1,3}){3}|\\[::1\\]")) {
                throw new IOException("只允许访问本机: " + url);
            }
            conn = (HttpURLConnection) u.openConnection();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                errorListener.onDownloadError(url, code, "HTTP " + code);
                return;
            }
            startListener.onDownloadStart(url);
            long total = conn.getContentLength();
            File file = new File(savePath);
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int last = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (stopped) {
                        stopListener.onDownloadStop(url);
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        progressListener.onDownloadProgress(url, percent);
                    }
                }
            }
            completionListener.onDownloadCompletion(url);
        } catch (IOException e) {
            errorListener.onDownloadError(url, -1, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
