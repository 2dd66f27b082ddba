/*
 * The three setters only store values. start() folds them into remainSeconds, shows the time, and
 * posts the tick runnable. Each tick subtracts one second, redraws, and posts itself again 1000 ms
 * later, until the count reaches zero.
 */
package com.telbenex.jiayingedu.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Count-down display: set hours, minutes and seconds, then start() shows HH:mm:ss and counts down
 * once a second until 00:00:00.
 */
public class FreeCountDownTextureView extends AppCompatTextView {

    private int timeHour;
    private int timeMinute;
    private int timeSecond;

    /**
     * 剩余秒数
     */
    private long remainSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero the chain stops without reposting, and the last tick has already shown
            // 00:00:00.
            if (remainSeconds > 0) {
                remainSeconds--;
                showTime();
                postDelayed(this, 1000);
            }
        }
    };

    public FreeCountDownTextureView(Context context) {
        super(context);
    }

    public FreeCountDownTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeHour(int timeHour) {
        this.timeHour = timeHour;
    }

    public void setTimeMinute(int timeMinute) {
        this.timeMinute = timeMinute;
    }

    public void setTimeSecond(int timeSecond) {
        this.timeSecond = timeSecond;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Removing any pending tick first stops a restart from running two chains, which would
        // count down twice per second.
        removeCallbacks(tick);
        // Uses long arithmetic. For example, 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
        remainSeconds = timeHour * 3600L + timeMinute * 60L + timeSecond;
        showTime();
        postDelayed(tick, 1000);
    }

    private void showTime() {
        // For 3725: 3725/3600 = 1, 125/60 = 2, 3725%60 = 5, which shows "01:02:05". Hours above 99
        // print with more digits.
        setText(String.format(Locale.US, "%02d:%02d:%02d", remainSeconds / 3600, remainSeconds % 3600 / 60, remainSeconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting tick once the view leaves the window.
        removeCallbacks(tick);
    }
}
