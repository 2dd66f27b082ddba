/*
 * Looks up a video's downloadable streams and turns each one into a download descriptor. A
 * play-auth object sends get() straight to the media request and allows only encrypted streams. A
 * data source first fetches the video config, and its download mode decides which streams may be
 * chosen. Both paths end in downloadMedia, which builds a BaseFlow; on success it caches the media
 * info and quality chooser and then notifies the listener. getDownloadInfos reads those cached
 * values, so it only gives results after onSuccess has fired.
 */
package com.aliyun.vodplayer.core.downloader;

import android.content.Context;

import com.alivc.player.TBMPlayer;
import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.downloader.bean.DownloadMediaInfo;
import com.aliyun.vodplayer.core.downloader.bean.VideoConfig;
import com.aliyun.vodplayer.core.downloader.request.GetVideoConfigRequest;
import com.aliyun.vodplayer.core.requestflow.BaseFlow;
import com.aliyun.vodplayer.core.requestflow.BaseRequest;
import com.aliyun.vodplayer.core.requestflow.mtsrequest.bean.PlayInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.utils.VcPlayerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取网络视频信息的管理类
 */
public abstract class DownloadNetFlow {


    /**
     * 回调接口
     */
    public interface OnDownloadFlowListener {
        /**
         * Called once the media request has succeeded; after this, getDownloadInfos can build
         * results.
         */
        void onSuccess();

        /**
         * Carries either the config request's error or the media flow's error; a disabled download
         * mode is reported as 8009.
         */
        void onFail(int errorCode, String msg);
    }

    public enum FlowType {
        prepare,
        start
    }

    private FlowType mAuthFlowType;
    private AliyunPlayAuth mPlayAuth;
    private AliyunDataSource mDataSource;

    private BaseFlow baseFlow;
    private QualityChooser mQualityChooser;
    private boolean runinThread = true;
    private QualityChooser.ChoosePriority choosePriority = QualityChooser.ChoosePriority.EncryptionNormal;
    private OnDownloadFlowListener onDownloadFlowListener;
    private AliyunMediaInfo mAliyunMediaInfo;

    /**
     * Rebuilds the caller's source from the context, copying only quality, access keys, play key
     * and video id, and forces the chosen quality.
     */
    public DownloadNetFlow(Context context, AliyunDataSource dataSource) {
        AliyunDataSource.AliyunDataSourceBuilder dataSourceBuilder = new AliyunDataSource.AliyunDataSourceBuilder(context);
        dataSourceBuilder.setQuality(dataSource.getQuality());
        dataSourceBuilder.setForceQuality(true);
        dataSourceBuilder.setAccessKeySecret(dataSource.getAccessKeySecret());
        dataSourceBuilder.setPlayKey(dataSource.getPlayKey());
        dataSourceBuilder.setVideoId(dataSource.getVideoId());
        dataSourceBuilder.setAccessKeyId(dataSource.getAccessKeyId());
        mDataSource = dataSourceBuilder.build();
    }

    /**
     * In downloadMedia, the type decides whether the given auth is used as is (prepare) or first
     * replaced through refreshPlayAuth (start).
     */
    public DownloadNetFlow(AliyunPlayAuth playAuth, FlowType type) {
        mPlayAuth = playAuth;
        mAuthFlowType = type;
    }

    /**
     * The flag is read when each request or flow is created, so it must be set before get() to
     * take effect.
     */
    public void setRuninMainThread(boolean run) {
        runinThread = run;
    }

    /**
     * Play auth is checked first. Only the data-source path makes the extra config request before
     * the media request.
     */
    public void get() {
        if (mPlayAuth != null) {
            downloadByPlayAuth();
        } else if (mDataSource != null) {
            downloadByDataSource();
        }
    }

    private void downloadByPlayAuth() {
        choosePriority = QualityChooser.ChoosePriority.EncryptionOnly;
        downloadMedia();
    }

    private void downloadByDataSource() {
        //获取VideoConfig
        GetVideoConfigRequest getVideoConfigRequest = new GetVideoConfigRequest(mDataSource.getAccessKeyId(), mDataSource.getAccessKeySecret(), mDataSource.getVideoId(), new BaseRequest.OnRequestListener<VideoConfig>() {

            @Override
            public void onSuccess(VideoConfig videoConfig) {
                // The mode selects the stream filter: "off" fails with no download permission,
                // "on-normal" keeps plain streams and "on-encryption" keeps encrypted ones. The
                // priority is stored before downloadMedia runs so that getDownloadInfos filters
                // with it later.
                String downloadMode = videoConfig.getDownloadMode();
                if (downloadMode.equals("off")) {
                    if (onDownloadFlowListener != null) {
                        onDownloadFlowListener.onFail(8009, "无下载权限");
                    }
                } else if (downloadMode.equals("on-normal")) {
                    choosePriority = QualityChooser.ChoosePriority.NormalOnly;
                    downloadMedia();
                } else if (downloadMode.equals("on-encryption")) {
                    choosePriority = QualityChooser.ChoosePriority.EncryptionOnly;
                    downloadMedia();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (onDownloadFlowListener != null) {
                    onDownloadFlowListener.onFail(code, msg);
                }
            }
        });
        getVideoConfigRequest.setRuninThread(runinThread);
        getVideoConfigRequest.get();

    }

    private void downloadMedia() {
        if (mPlayAuth != null) {
            if (mAuthFlowType == FlowType.prepare) {
                baseFlow = BaseFlow.create(mPlayAuth);
            } else if (mAuthFlowType == FlowType.start) {
                // In start mode the refreshed auth replaces mPlayAuth, so later calls see the new
                // one; refreshPlayAuth runs synchronously here, on the thread that called get().
                mPlayAuth = refreshPlayAuth(mPlayAuth.getVideoId(), mPlayAuth.getQuality(), mPlayAuth.getFormat(), mPlayAuth.getTitle());
                baseFlow = BaseFlow.create(mPlayAuth);
            }
        } else {
            baseFlow = BaseFlow.create(mDataSource);
        }

        baseFlow.setOnFlowResultListener(new BaseFlow.OnFlowResultListener() {
            @Override
            public void onSuccess() {
                // Both fields must be set before the listener fires, because a listener that calls
                // getDownloadInfos right away reads them.
                mAliyunMediaInfo = baseFlow.getAliyunMediaInfo();
                mQualityChooser = baseFlow.createQualityChooser();
                if (onDownloadFlowListener != null) {
                    onDownloadFlowListener.onSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (onDownloadFlowListener != null) {
                    onDownloadFlowListener.onFail(errorCode, msg);
                }
            }
        });
        baseFlow.setRuninMainThread(runinThread);
        baseFlow.request();
    }

    /**
     * 设置监听
     *
     * @param onDownloadFlowListener
     */
    public void setOnDownloadFlowListener(OnDownloadFlowListener onDownloadFlowListener) {
        this.onDownloadFlowListener = onDownloadFlowListener;
    }

    public List<DownloadMediaInfo> getDownloadInfos() {
        // Builds one entry for each stream that matches the current priority; if none match, it
        // returns null rather than an empty list.
        List<PlayInfo> playInfos = mQualityChooser.getMatchPlayInfo(choosePriority);
        if (playInfos != null && !playInfos.isEmpty()) {
            List<DownloadMediaInfo> outDownloadInfos = new ArrayList<>();
            for (PlayInfo info : playInfos) {
                String rand = info.getRand();
                String plainText = info.getPlainText();
                // Every stream shares the chooser's single client rand. Each stream adds its own
                // rand and plain text to make the key, and its own complexity to make the circle
                // count.
                String clientRand = mQualityChooser.getClientRand();
                String complexity = info.getComplexity();
                String key = TBMPlayer.getKey(clientRand, rand, plainText);
                int circleCount = TBMPlayer.getCircleCount(clientRand, rand, complexity);

                DownloadMediaInfo mediaInfo = new DownloadMediaInfo();
                mediaInfo.setCircleCount(circleCount);
                mediaInfo.setKey(key);
                mediaInfo.setDownloadUrl(info.getURL());

                // The outward record starts at progress 0 with no save path and status Prepare.
                // Title, cover and vid come from the shared media info, so they are the same for
                // every entry.
                AliyunDownloadMediaInfo mediaInfoItem = new AliyunDownloadMediaInfo();
                mediaInfoItem.setProgress(0);
                mediaInfoItem.setSavePath(null);
                mediaInfoItem.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
                String qualityStr = QualityChooser.getQualityStr(info);
                mediaInfoItem.setQuality(qualityStr);
                mediaInfoItem.setFormat(info.getFormat());
                mediaInfoItem.setDuration(info.getDuration());
                mediaInfoItem.setSize(info.getSize());
                mediaInfoItem.setCoverUrl(mAliyunMediaInfo.getPostUrl());
                mediaInfoItem.setTitle(mAliyunMediaInfo.getTitle());
                mediaInfoItem.setVid(mAliyunMediaInfo.getVideoId());
                VcPlayerLog.d("aa", "downloadNetFlow ..title = " + mediaInfoItem.getTitle());
                mediaInfo.setOutMediaInfo(mediaInfoItem);
                outDownloadInfos.add(mediaInfo);
            }
            return outDownloadInfos;
        }
        return null;
    }

    /**
     * Subclasses must return a fresh auth for the same video, quality, format and title. Only the
     * start flow type calls it.
     */
    public abstract AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title);

}
