/*
 * Sets media volume as a 0 to 1 fraction of the music stream's maximum and changes the brightness
 * of the Activity window it was given.
 */
package com.aliyun.vodplayer.core.avmplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

public class VideoAdjust {
    public static final int STREAM_MUSIC = 3;
    private AudioManager mAudioManage;// 声音调节器
    private int maxVolume = 0;
    private Context mContext = null;
    private WindowManager.LayoutParams lp;

    public VideoAdjust(Context context) {
        mContext = context;

        mAudioManage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(float volume) {
        // Truncates the scaled value: with a maximum of 15, a volume of 0.5 gives level 7. Flag 0
        // shows no system volume UI.
        mAudioManage.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(volume * maxVolume), 0);
    }

    public float getVolume() {
        // Because of that truncation, level 7 of 15 reads back as about 0.467, not 0.5.
        return 1.0f * mAudioManage.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
    }

    public void AdjustBrightnewss(float delta) {

        if (mContext == null) {
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) mContext;
        lp = activity.getWindow().getAttributes();
        lp.screenBrightness += delta;
        // Clamps brightness to 0.1 to 1.0, so the screen never goes fully dark. A window still on
        // the system default (-1) falls below 0.1 after a small delta, so its first adjustment
        // starts at 0.1.
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.1f) {
            lp.screenBrightness = 0.1f;
        }
        activity.getWindow().setAttributes(lp);
    }

}
