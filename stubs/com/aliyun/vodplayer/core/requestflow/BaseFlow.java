/**
 * Stand-in for the Aliyun VOD player SDK's BaseFlow (not served here): the requests that turn a source
 * into media info and streams. With no VOD service here, a play auth resolves to the one stream whose
 * address it holds (see AliyunPlayAuth); a data source (vid and keys) cannot be resolved and fails.
 */
package com.aliyun.vodplayer.core.requestflow;

import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.requestflow.mtsrequest.bean.PlayInfo;
import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.util.Collections;

public class BaseFlow {
    public interface OnFlowResultListener {
        void onSuccess();

        void onFail(int errorCode, String msg);
    }

    private final AliyunPlayAuth mPlayAuth;
    private OnFlowResultListener mListener;
    private boolean mRunInThread;
    private AliyunMediaInfo mMediaInfo;
    private QualityChooser mQualityChooser;

    private BaseFlow(AliyunPlayAuth playAuth) {
        mPlayAuth = playAuth;
    }

    public static BaseFlow create(AliyunPlayAuth playAuth) {
        return new BaseFlow(playAuth);
    }

    public static BaseFlow create(AliyunDataSource dataSource) {
        return new BaseFlow(null);
    }

    public void setOnFlowResultListener(OnFlowResultListener listener) {
        mListener = listener;
    }

    /** As DownloadNetFlow uses it: true runs the request on its own thread, false on the caller's. */
    public void setRuninMainThread(boolean runInThread) {
        mRunInThread = runInThread;
    }

    public void request() {
        Runnable task = () -> {
            if (mPlayAuth == null || mPlayAuth.getPlayAuth() == null) {
                mListener.onFail(-1, "无法解析播放源");
                return;
            }
            mMediaInfo = new AliyunMediaInfo(mPlayAuth.getVideoId(), mPlayAuth.getTitle(), null);
            PlayInfo info = new PlayInfo(mPlayAuth.getPlayAuth(), mPlayAuth.getFormat(), mPlayAuth.getQuality(), mPlayAuth.getSize());
            mQualityChooser = new QualityChooser(Collections.singletonList(info));
            mListener.onSuccess();
        };
        if (mRunInThread) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }

    public AliyunMediaInfo getAliyunMediaInfo() {
        return mMediaInfo;
    }

    public QualityChooser createQualityChooser() {
        return mQualityChooser;
    }
}
