/** Stand-in for the Aliyun VOD player SDK's BaseRequest (not served here): only its result listener. */
package com.aliyun.vodplayer.core.requestflow;

public class BaseRequest {
    public interface OnRequestListener<T> {
        void onSuccess(T result);

        void onFail(int code, String msg);
    }
}
