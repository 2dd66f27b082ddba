/** Stand-in for the Aliyun VOD player SDK's GetVideoConfigRequest (not served here): asks the VOD service for a video's download mode; there is no VOD service here, so it fails. */
package com.aliyun.vodplayer.core.downloader.request;

import com.aliyun.vodplayer.core.downloader.bean.VideoConfig;
import com.aliyun.vodplayer.core.requestflow.BaseRequest;

public class GetVideoConfigRequest {
    private final BaseRequest.OnRequestListener<VideoConfig> mListener;
    private boolean mRunInThread;

    public GetVideoConfigRequest(String accessKeyId, String accessKeySecret, String videoId, BaseRequest.OnRequestListener<VideoConfig> listener) {
        mListener = listener;
    }

    public void setRuninThread(boolean runInThread) {
        mRunInThread = runInThread;
    }

    public void get() {
        Runnable task = () -> mListener.onFail(-1, "无法连接视频服务");
        if (mRunInThread) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }
}
