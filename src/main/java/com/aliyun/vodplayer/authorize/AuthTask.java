/*
 * Runs an authorization check on a background thread and reports the outcome on the main thread.
 * authInner stores the callback, creates a fresh AuthControl and starts a thread that calls
 * checkTopValid. The result is posted to a main-looper Handler, which calls onSuccess or onFail.
 * The isXxxAuthed queries delegate to the AuthControl from the latest authInner call.
 */
package com.aliyun.vodplayer.authorize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.vodplayer.utils.VcPlayerLog;

public class AuthTask {
    private static final String TAG = AuthTask.class.getSimpleName();

    private static final int WHAT_FAIL = 0;
    private static final int WHAT_SUCCESS = 1;

    private AuthControl mAuthControl = null;
    private AuthCallBack mAuthCallBack = null;
    /**
     * Bound to the main looper, so the callback runs on the UI thread even though the message is
     * sent from the worker thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mAuthCallBack != null) {
                switch (msg.what) {
                case WHAT_FAIL:
                    mAuthCallBack.onFail();
                    break;
                case WHAT_SUCCESS:
                    mAuthCallBack.onSuccess();
                    break;
                default:
                    break;
                }

                // Clearing the callback after dispatch means each stored callback gets at most one
                // result.
                mAuthCallBack = null;
            }
        }
    };

    public interface AuthCallBack {
        void onFail();

        void onSuccess();
    }

    public void authInner(final String id, final String secret, AuthCallBack authCallBack) {

        this.mAuthCallBack = authCallBack;
        // Replaces any earlier AuthControl, so the query methods reflect only the most recent
        // attempt.
        this.mAuthControl = new AuthControl();

        // 开启线程执行鉴权
        new Thread() {
            @Override
            public void run() {
                // 获取鉴权结果
                boolean isSuccess = mAuthControl.checkTopValid(id, secret);

                VcPlayerLog.d(TAG, "auth success = " + isSuccess);

                if (isSuccess) {
                    mMainHandler.sendEmptyMessage(WHAT_SUCCESS);
                } else {

                    mMainHandler.sendEmptyMessage(WHAT_FAIL);
                }
            }
        }.start();
    }

    /**
     * Returns false until authInner has been called at least once.
     */
    public boolean isPlayerAuthed() {
        if (this.mAuthControl != null) {
            return this.mAuthControl.isPlayerAuthed();
        }

        return false;
    }

    public boolean isSoftDecodeAuthed() {
        if (this.mAuthControl != null) {
            return this.mAuthControl.isSoftDecodeAuthed();
        }

        return false;
    }

    public boolean isInfoReportAuthed() {
        if (this.mAuthControl != null) {
            return this.mAuthControl.isInfoReportAuthed();
        }

        return false;
    }

}
