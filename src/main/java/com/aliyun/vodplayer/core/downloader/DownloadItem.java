/*
 * Runs one video download job. When run() executes, it resolves the requested video through a
 * DownloadNetFlow built from either a play auth or a data source. It then picks the returned
 * stream whose vid, quality and format match the request, configures an AlivcMediaDownloader with
 * save paths and listeners, and starts it. The outer AliyunDownloadMediaInfo is the status and
 * progress object reported to the info listener; it is built from the request and cached info,
 * then replaced by the matched stream's outer info once downloading begins. The volatile
 * needDownload flag, cleared by stopDownloadMedia, cancels the job before or after resolution. The
 * info listener must be set before run(), because callbacks use it without a null check.
 */
package com.aliyun.vodplayer.core.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.core.downloader.bean.DownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.utils.VcPlayerLog;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DownloadItem implements Runnable {
    private static final String TAG = DownloadItem.class.getSimpleName();
    private Context mContext;
    private AliyunPlayAuth mPlayAuth;
    private AliyunDownloadConfig mDownloadConfig;
    private AliyunDataSource mDataSource;

    /**
     * Shared by every item; used to post error, start and stop notifications onto the main
     * thread's looper.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private InfoSaveHelper infoSaveHelper;
    private AliyunDownloadMediaInfo outDownloadMediaInfo;//外层使用到的下载信息
    private AliyunDownloadInfoListener downloadInfoListener = null;//外部传过来的listener
    private DownloadMediaInfo downloadMediaInfo;//内部创建的信息
    private AlivcMediaDownloader mediaDownloader;
    /**
     * Volatile because stopDownloadMedia can be called from a thread other than the one running
     * run(). It is read at the start of run(), again before the downloader is created, and before
     * reporting downloader errors.
     */
    private volatile boolean needDownload = true;
    /**
     * Consulted only by the play-auth flow, when DownloadNetFlow asks for a fresh auth.
     */
    private AliyunRefreshPlayAuthCallback mAuthCallback;

    /**
     * infoSaveHelper is assigned before newDownloadMediaInfoByVid, which reads it. The status
     * object is therefore usable through getDownloadMediaInfo before run() is ever called.
     */
    public DownloadItem(Context context, AliyunPlayAuth playAuth, AliyunDownloadConfig downloadConfig, AliyunRefreshPlayAuthCallback callback) {
        mContext = context;
        mPlayAuth = playAuth;
        mDownloadConfig = downloadConfig;
        infoSaveHelper = new InfoSaveHelper(mDownloadConfig.getDownloadDir());
        outDownloadMediaInfo = newDownloadMediaInfoByVid(mPlayAuth.getVideoId(), mPlayAuth.getQuality(), mPlayAuth.getFormat(), mPlayAuth.getTitle(), mPlayAuth.getSize());
        mAuthCallback = callback;
    }


    /**
     * There is no refresh callback here and mPlayAuth stays null, so run() takes the data-source
     * branch.
     */
    public DownloadItem(Context context, AliyunDataSource dataSource, AliyunDownloadConfig downloadConfig) {
        mContext = context;
        mDataSource = dataSource;
        mDownloadConfig = downloadConfig;
        infoSaveHelper = new InfoSaveHelper(mDownloadConfig.getDownloadDir());
        outDownloadMediaInfo = newDownloadMediaInfoByVid(mDataSource.getVideoId(), mDataSource.getQuality(), mDataSource.getFormat(), mDataSource.getTitle(), mDataSource.getSize());
    }

    /**
     * The returned object may be replaced in startDownloadFinally, so a reference taken before the
     * download starts can differ from the one later updated.
     */
    public AliyunDownloadMediaInfo getDownloadMediaInfo() {
        return outDownloadMediaInfo;
    }

    @Override
    public void run() {
        // A stop issued before the worker gets here skips the job entirely.
        if (!needDownload) {
            return;
        }
        // The play auth takes precedence over the data source; if neither is set, run() does
        // nothing.
        if (mPlayAuth != null) {
            runFlowByPlayAuth(mPlayAuth);
        } else if (mDataSource != null) {
            runFlowByDataSource(mDataSource);
        }

    }

    private void runFlowByPlayAuth(final AliyunPlayAuth playAuth) {
        // The override lets the flow obtain a new auth from the app's callback; it returns null
        // when there is no callback or the refresh fails.
        final DownloadNetFlow downloadNetFlow = new DownloadNetFlow(playAuth, DownloadNetFlow.FlowType.start) {
            @Override
            public AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title) {
                AliyunPlayAuth newAuth = null;
                if (mAuthCallback != null) {
                    newAuth = mAuthCallback.refreshPlayAuth(vid, quality, format, title);
                    // A refreshed auth replaces the stored one, so later isSame checks compare
                    // against it; a failed refresh (null) keeps the stored one.
                    if (newAuth != null) {
                        mPlayAuth = newAuth;
                    }
                }
                return newAuth;
            }
        };
        downloadNetFlow.setOnDownloadFlowListener(new DownloadNetFlow.OnDownloadFlowListener() {
            @Override
            public void onFail(final int code, final String msg) {
                VcPlayerLog.d(TAG, "getDownloadNetFlow onFail : " + msg);
                // The status is set to Error inside the posted runnable, so the listener sees
                // Error when onError arrives on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        outDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                        downloadInfoListener.onError(outDownloadMediaInfo, code, msg);
                    }
                });

            }

            @Override
            public void onSuccess() {
                // Takes the first stream whose outer info matches the requested format, quality
                // and vid by case-sensitive equals. For example, a request for vid "a", quality
                // "HD", format "mp4" skips an "a/SD/mp4" entry. If the list is null or empty, or
                // nothing matches, downloadMediaInfo stays null and startDownloadFinally reports
                // an error.
                List<DownloadMediaInfo> downloadMediaInfos = downloadNetFlow.getDownloadInfos();
                DownloadMediaInfo downloadMediaInfo = null;
                if (downloadMediaInfos != null && !downloadMediaInfos.isEmpty()) {
                    for (DownloadMediaInfo mediaInfo : downloadMediaInfos) {
                        AliyunDownloadMediaInfo mediaInfoOut = mediaInfo.getOutMediaInfo();
                        if (mediaInfoOut == null) {
                            continue;
                        }
                        if (mediaInfoOut.getFormat().equals(playAuth.getFormat()) && mediaInfoOut.getQuality().equals(playAuth.getQuality()) && mediaInfoOut.getVid().equals(playAuth.getVideoId())) {
                            downloadMediaInfo = mediaInfo;
                            // The save path is computed from the download directory before the
                            // cache fill, so cached values are looked up for this path's item.
                            mediaInfoOut.setSavePath(AliyunDownloadManager.createSavePath(mediaInfoOut, mDownloadConfig.getDownloadDir()));
                            infoSaveHelper.fillDownloadInfoFromCache(mediaInfoOut);
                            break;
                        }
                    }

                }

                VcPlayerLog.d(TAG, "getDownloadNetFlow onSuccess : " + downloadMediaInfo);
                startDownloadFinally(downloadMediaInfo);
            }
        });
        // Configured before get(), which starts the resolution request.
        downloadNetFlow.setRuninMainThread(false);
        downloadNetFlow.get();
    }

    private void runFlowByDataSource(final AliyunDataSource dataSource) {
        // A data source cannot be refreshed, so the override always returns null; this flow is
        // built from the Context rather than a flow type.
        final DownloadNetFlow downloadNetFlow = new DownloadNetFlow(mContext, dataSource) {
            @Override
            public AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title) {
                return null;
            }
        };
        downloadNetFlow.setOnDownloadFlowListener(new DownloadNetFlow.OnDownloadFlowListener() {
            @Override
            public void onFail(final int code, final String msg) {
                VcPlayerLog.d(TAG, "getDownloadNetFlow onFail : " + msg);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        outDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                        downloadInfoListener.onError(outDownloadMediaInfo, code, msg);
                    }
                });

            }

            @Override
            public void onSuccess() {
                // Same selection as the play-auth flow, matched against the data source's format,
                // quality and vid.
                List<DownloadMediaInfo> downloadMediaInfos = downloadNetFlow.getDownloadInfos();
                DownloadMediaInfo downloadMediaInfo = null;
                if (downloadMediaInfos != null && !downloadMediaInfos.isEmpty()) {
                    for (DownloadMediaInfo mediaInfo : downloadMediaInfos) {
                        AliyunDownloadMediaInfo mediaInfoOut = mediaInfo.getOutMediaInfo();
                        if (mediaInfoOut == null) {
                            continue;
                        }
                        if (mediaInfoOut.getFormat().equals(dataSource.getFormat()) && mediaInfoOut.getQuality().equals(dataSource.getQuality()) && mediaInfoOut.getVid().equals(dataSource.getVideoId())) {
                            downloadMediaInfo = mediaInfo;
                            mediaInfoOut.setSavePath(AliyunDownloadManager.createSavePath(mediaInfoOut, mDownloadConfig.getDownloadDir()));
                            infoSaveHelper.fillDownloadInfoFromCache(mediaInfoOut);
                            break;
                        }
                    }

                }

                VcPlayerLog.d(TAG, "getDownloadNetFlow onSuccess : " + downloadMediaInfo);
                startDownloadFinally(downloadMediaInfo);
            }
        });
        downloadNetFlow.setRuninMainThread(false);
        downloadNetFlow.get();
    }

    /**
     * needDownload is cleared first so that a resolution still in flight will not start a
     * downloader. Any running downloader is then stopped, and a stop notification is posted
     * through the same listener the downloader uses. If no stream has been chosen yet, that
     * listener finds downloadMediaInfo null and reports nothing.
     */
    public void stopDownloadMedia() {
        needDownload = false;
        if (mediaDownloader != null) {
            mediaDownloader.stopDownloadMedia();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadMediaInfo != null) {
                    downloadStopListener.onDownloadStop(downloadMediaInfo.getDownloadUrl());
                } else {
                    downloadStopListener.onDownloadStop(null);
                }
            }
        });

    }

    /**
     * This only acts once a downloader exists; the saved info for the outer media info is deleted
     * only in that case.
     */
    public void clearDownloadMedia() {
        if (mediaDownloader != null) {
            mediaDownloader.clearDownloadMedia();
            infoSaveHelper.deleteInfo(outDownloadMediaInfo);
        }
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener infoListener) {
        downloadInfoListener = infoListener;
    }


    /**
     * Defaults (Idle, 0 progress) are set before fillDownloadInfoFromCache, so values saved for
     * this item can overwrite them rather than be overwritten. The save path must be set first
     * because it is derived from the other fields and the download directory.
     */
    private AliyunDownloadMediaInfo newDownloadMediaInfoByVid(String vid, String quality, String format, String title, int size) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setStatus(AliyunDownloadMediaInfo.Status.Idle);
        info.setProgress(0);
        info.setVid(vid);
        info.setFormat(format);
        info.setQuality(quality);
        info.setTitle(title);
        info.setSize(size);
        info.setSavePath(AliyunDownloadManager.createSavePath(info, mDownloadConfig.getDownloadDir()));
        infoSaveHelper.fillDownloadInfoFromCache(info);
        VcPlayerLog.d(TAG, "newDownloadMediaInfoByVid ..title = " + info.getTitle());
        return info;
    }


    //根据新的playauth判断是否是同一个视频
    public boolean isSame(String vid, String quality, String format) {
        // When present, the play auth is compared, including one replaced by a refresh; otherwise
        // the data source is compared. The arguments have equals called on them, so vid, quality
        // and format must be non-null. The result is false when neither source is set.
        if (mPlayAuth != null) {

            if (!vid.equals(mPlayAuth.getVideoId()) ||
                    !quality.equals(mPlayAuth.getQuality()) ||
                    !format.equals(mPlayAuth.getFormat())) {
                return false;
            } else {
                return true;
            }
        } else if (mDataSource != null) {
            if (!vid.equals(mDataSource.getVideoId()) ||
                    !quality.equals(mDataSource.getQuality()) ||
                    !format.equals(mDataSource.getFormat())) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void startDownloadFinally(DownloadMediaInfo mediaInfo) {
        // Stopped while the stream was being resolved: the download is no longer wanted.
        if (!needDownload) {
            return;
        }
        // A null mediaInfo means resolution found no matching stream; this is reported as error
        // 8011 on the main thread.
        if (mediaInfo == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    outDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                    downloadInfoListener.onError(outDownloadMediaInfo, 8011, "无合适下载项");
                }
            });
            return;

        }

        // The matched stream's outer info gets the cached values merged in again and is marked
        // Wait. downloadMediaInfo is assigned before the start notification is posted, because
        // that runnable reads it.
        AliyunDownloadMediaInfo mediaInfoOut = mediaInfo.getOutMediaInfo();
        infoSaveHelper.fillDownloadInfoFromCache(mediaInfoOut);
        mediaInfoOut.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        downloadMediaInfo = mediaInfo;


        // Goes through downloadStartListener, which sets status Start and calls onStart; the
        // downloader is registered with the same listener.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadStartListener.onDownloadStart(downloadMediaInfo.getDownloadUrl());
            }
        });

        // A fresh downloader is created per start. All six listeners read the shared
        // downloadMediaInfo field rather than a captured value.
        mediaDownloader = new AlivcMediaDownloader();
        mediaDownloader.setOnDownloadErrorListener(downloadErrorListener);
        mediaDownloader.setOnDownloadProgressListener(downloadProgressListener);
        mediaDownloader.setOnDownloadCompletionListener(downloadCompletionListener);
        mediaDownloader.setOnDownloadStartListener(downloadStartListener);
        mediaDownloader.setOnDownloadStopListener(downloadStopListener);
        mediaDownloader.setOnDownloadM3u8IndexUpdateListener(downloadM3u8IndexUpdateListener);

        // From here on, getDownloadMediaInfo and the flow error posts refer to the matched
        // stream's info.
        outDownloadMediaInfo = downloadMediaInfo.getOutMediaInfo();
        // The key and circle count come from the resolved stream.
        mediaDownloader.setDownloadSourceKey(downloadMediaInfo.getKey(), downloadMediaInfo.getCircleCount());
        File saveFile = new File(outDownloadMediaInfo.getSavePath());
        // For m3u8, the downloader gets the file name without its extension plus the parent
        // directory; for example, /d/v.m3u8 gives "v" and "/d". The file name must contain a dot
        // for the substring to succeed.
        if ("m3u8".equalsIgnoreCase(outDownloadMediaInfo.getFormat())) {
            String name = saveFile.getName();
            name = name.substring(0, name.lastIndexOf("."));
            mediaDownloader.setSaveM3u8Path(name, saveFile.getParentFile().getAbsolutePath());
        }
        // The MP4 path is set for every format, m3u8 included.
        mediaDownloader.setSaveMp4Path(saveFile.getAbsolutePath());

        VcPlayerLog.e(TAG, "startDownloadMedia  url = " + downloadMediaInfo.getDownloadUrl());
        // Passes the stored download index, which downloadM3u8IndexUpdateListener keeps updated.
        // The return code is only logged.
        int ret = mediaDownloader.startDownloadMedia(downloadMediaInfo.getDownloadUrl(), outDownloadMediaInfo.getFormat(), outDownloadMediaInfo.getDownloadIndex());
        VcPlayerLog.e(TAG, "startDownloadMedia ret = " + ret + " , url = " + downloadMediaInfo.getDownloadUrl());
    }

    /**
     * The status always becomes Error, but the listener is told only while needDownload is set, so
     * errors arriving after stopDownloadMedia are silent.
     */
    private AlivcMediaDownloader.OnDownloadErrorListener downloadErrorListener = new AlivcMediaDownloader.OnDownloadErrorListener() {
        @Override
        public void onDownloadError(String downLoadSource, final int errorCode, final String errorMsg) {
            final AliyunDownloadMediaInfo mediaInfo = downloadMediaInfo.getOutMediaInfo();
            if (mediaInfo != null) {
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                if (needDownload) {
                    downloadInfoListener.onError(mediaInfo, errorCode, errorMsg);
                }
            }
        }
    };
    /**
     * Progress is forced to 100 regardless of the last reported value.
     */
    private AlivcMediaDownloader.OnDownloadCompletionListener downloadCompletionListener = new AlivcMediaDownloader.OnDownloadCompletionListener() {
        @Override
        public void onDownloadCompletion(String downLoadSource) {
            final AliyunDownloadMediaInfo mediaInfo = downloadMediaInfo.getOutMediaInfo();
            mediaInfo.setProgress(100);
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            downloadInfoListener.onCompletion(mediaInfo);
        }
    };

    /**
     * Stored progress only moves forward: with 40 stored and 35 reported, 40 is kept, but the
     * listener still receives the raw 35.
     */
    private AlivcMediaDownloader.OnDownloadProgressListener downloadProgressListener = new AlivcMediaDownloader.OnDownloadProgressListener() {
        @Override
        public void onDownloadProgress(String downLoadSource, final int progress) {
            final AliyunDownloadMediaInfo mediaInfo = downloadMediaInfo.getOutMediaInfo();
            if (mediaInfo != null) {
                if (progress > mediaInfo.getProgress()) {
                    mediaInfo.setProgress(progress);
                }
                downloadInfoListener.onProgress(mediaInfo, progress);
            }


        }
    };

    /**
     * Invoked both by the downloader and by the runnable posted in startDownloadFinally.
     */
    private AlivcMediaDownloader.OnDownloadStartListener downloadStartListener = new AlivcMediaDownloader.OnDownloadStartListener() {
        @Override
        public void onDownloadStart(String downLoadSource) {
            final AliyunDownloadMediaInfo mediaInfo = downloadMediaInfo.getOutMediaInfo();
            if (mediaInfo != null) {
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Start);
                downloadInfoListener.onStart(mediaInfo);
            }

        }
    };
    /**
     * Checks downloadMediaInfo for null because stopDownloadMedia can trigger this before any
     * stream has been chosen.
     */
    private AlivcMediaDownloader.OnDownloadStopListener downloadStopListener = new AlivcMediaDownloader.OnDownloadStopListener() {
        @Override
        public void onDownloadStop(String downLoadSource) {
            if (downloadMediaInfo != null) {
                final AliyunDownloadMediaInfo mediaInfo = downloadMediaInfo.getOutMediaInfo();
                if (mediaInfo != null) {
                    mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                    downloadInfoListener.onStop(mediaInfo);
                }
            }
        }
    };
    /**
     * Records the latest m3u8 index on the outer info; a later start reads it back through
     * getDownloadIndex.
     */
    private AlivcMediaDownloader.OnDownloadM3u8IndexUpdateListener downloadM3u8IndexUpdateListener = new AlivcMediaDownloader.OnDownloadM3u8IndexUpdateListener() {
        @Override
        public void onDownloadM3u8IndexUpdate(String downLoadSource, final int index) {
            final AliyunDownloadMediaInfo mediaInfo = downloadMediaInfo.getOutMediaInfo();
            if (mediaInfo != null) {
                mediaInfo.setDownloadIndex(index);
                downloadInfoListener.onM3u8IndexUpdate(mediaInfo, index);
            }

        }
    };
}
