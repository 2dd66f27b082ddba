/*
 * Robolectric tests of player helpers. They check that AuthTask reports failure and leaves all
 * three auth flags false, that DataSourceProxy takes the video id from the source most recently
 * set, that VideoAdjust writes the music stream volume and adds to the window brightness, and that
 * SwitchList keeps its array.
 */
package com.aliyun.vodplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.aliyun.vodplayer.authorize.AuthTask;
import com.aliyun.vodplayer.authorize.Switch;
import com.aliyun.vodplayer.authorize.SwitchList;
import com.aliyun.vodplayer.core.DataSourceProxy;
import com.aliyun.vodplayer.core.avmplayer.VideoAdjust;
import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The licence check, the source proxy, volume and brightness, and the switch list. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void authTaskIsRefused() throws Exception {
        AuthTask task = new AuthTask();
        final StringBuilder result = new StringBuilder();
        task.authInner("id", "secret", new AuthTask.AuthCallBack() {
            @Override
            public void onFail() {
                result.append("fail");
            }

            @Override
            public void onSuccess() {
                result.append("success");
            }
        });
        // Polls up to 250 times, 20 ms apart (about 5 s). Each round idles the main looper so a
        // callback posted there can run, and the loop ends once a result has been recorded.
        for (int i = 0; i < 250 && result.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An exact "fail" also shows that onSuccess was not called as well.
        assertEquals("fail", result.toString());
        assertFalse(task.isPlayerAuthed());
        assertFalse(task.isSoftDecodeAuthed());
        assertFalse(task.isInfoReportAuthed());
    }

    @Test
    public void dataSourceProxyPrefersAuthInfo() {
        DataSourceProxy proxy = new DataSourceProxy();
        // hasSetSource is false for a new proxy and becomes true once any source is set.
        assertFalse(DataSourceProxy.hasSetSource(proxy));
        proxy.setLocalSource(new AliyunLocalSource());
        assertTrue(DataSourceProxy.hasSetSource(proxy));
        // A local source supplies no video id.
        assertNull(proxy.getVideoId());
        proxy.setDataSource(new AliyunDataSource.AliyunDataSourceBuilder(context).setVideoId("v1").build());
        assertEquals("v1", proxy.getVideoId());
        proxy.setAuthInfo(new AliyunPlayAuth("v2", null, "FD", "mp4", "第二课", 0));
        // After setAuthInfo, the id comes from the auth ("v2") instead of the earlier data source
        // ("v1").
        assertEquals("v2", proxy.getVideoId());
    }

    @Test
    public void videoAdjustSetsVolumeAndBrightness() {
        // A real activity is needed because brightness is read back from its window attributes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        VideoAdjust adjust = new VideoAdjust(activity);
        adjust.setVolume(0.5f);
        // The volume is truncated to a stream step. For example, with a max of 15, 0.5 gives step
        // 7, and getVolume returns 7/15 ≈ 0.467.
        assertEquals((int) (0.5f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals((int) (0.5f * max) / (float) max, adjust.getVolume(), 0.001f);
        adjust.AdjustBrightnewss(0.3f); // from the window's default -1, clamped up to 0.1
        // Adds to the current value: 0.1 + 0.5 = 0.6.
        adjust.AdjustBrightnewss(0.5f);
        assertEquals(0.6f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void switchListHoldsItsSwitches() {
        SwitchList list = new SwitchList();
        // Returns null until an array is set.
        assertNull(list.getSwitch());
        Switch[] switches = {new Switch()};
        list.setSwitch(switches);
        // assertSame shows that the getter returns the very array that was passed in.
        assertSame(switches, list.getSwitch());
    }
}
