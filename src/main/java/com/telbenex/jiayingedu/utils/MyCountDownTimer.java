/*
 * CountDownTimer base whose onFinish does nothing, so a subclass only has to supply onTick.
 */
package com.telbenex.jiayingedu.utils;

import android.os.CountDownTimer;

/**
 * 倒计时（获取验证码、考试计时）；使用者重写 onTick 与 onFinish
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
    }
}
