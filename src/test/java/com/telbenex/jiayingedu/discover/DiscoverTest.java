/*
 * Checks the 发现 tab after sign-in. The four fixed entries each start their screen. Rows the server
 * adds to ll_layout open a campaign's details or a video. The apply image opens a WebView page
 * whose "Android" JavaScript interface is called by reflection, as the page's script would call
 * it, to start a "train" order or to show an alert.
 */
package com.telbenex.jiayingedu.discover;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.SyllabusTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.WorksShowActivity;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The 发现 tab: its fixed entries, the rows sys1004 adds, and the apply image with the course sign-up page. */
public class DiscoverTest extends DiscoverBase {

    @Test
    public void fixedEntriesOpenTheirScreens() {
        // One tab view serves all four taps, since each entry only starts a new screen on top of
        // the tab.
        View tab = discover();
        tap(tab, R.id.btn_online_assessment);
        assertNotNull(next(OnlineAssessmentTypeActivity.class));
        tap(tab, R.id.btn_course_description);
        assertNotNull(next(SyllabusTypeActivity.class));
        tap(tab, R.id.btn_activity);
        assertNotNull(next(CampaignActivity.class));
        tap(tab, R.id.btn_works_show);
        assertNotNull(next(WorksShowActivity.class));
    }

    @Test
    public void serverRowsOpenTheirTargets() {
        ViewGroup rows = discover().findViewById(R.id.ll_layout);
        // Waiting for one row's text means the whole row list has arrived.
        waitFor("sys1004 rows", () -> withText(rows, "有理数入门") != null);
        ((View) withText(rows, "暑期夏令营").getParent()).performClick();
        CampaignDetailsActivity campaign = next(CampaignDetailsActivity.class);
        waitFor("campaign 1", () -> "暑期科技夏令营".contentEquals(((TextView) campaign.findViewById(R.id.tv_title)).getText()));
        ((View) withText(rows, "有理数入门").getParent()).performClick();
        // A video row hands its id to the video screen through the PARAMS_VIDEO_ID extra.
        assertEquals("vid0001", next(VideoDetailsActivity.class).getIntent().getStringExtra(VideoDetailsActivity.PARAMS_VIDEO_ID));
    }

    /** The apply advert leads to the course sign-up page, whose script talks to the app through Android.showToast. */
    @Test
    public void applyImageOpensSignUpPageWhoseBridgeOrdersCourses() throws Exception {
        PreferencesInit prefs = PreferencesInit.getInstance(app);
        View tab = discover();
        // The image is tapped only after the stored apply-advert image URL is non-empty, that is,
        // once the advert has been loaded.
        waitFor("apply advert of sys1003", () -> !prefs.getProperty("advert.apply.imageUrl").isEmpty());
        tab.findViewById(R.id.iv_photo).performClick();
        WebViewActivity page = next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.wv_view);
        assertEquals(AppConfig.BASE_URL + "app/toApplyTrain", shadowOf(web).getLastLoadedUrl());

        // The bridge object is fetched by the name it was registered under; its class is not
        // visible to the test, so showToast is looked up and called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        java.lang.reflect.Method showToast = bridge.getClass().getMethod("showToast", String.class);
        // setAccessible lets invoke succeed even when the bridge's class is not public.
        showToast.setAccessible(true);
        // A "course" message turns its trainItemIds into a "train" order whose refId is the same
        // id list; the total of 2180 for the two items comes from the server.
        showToast.invoke(bridge, "{\"type\":\"course\",\"trainItemIds\":\"1,2\"}");
        JsonObject order = order(next(PaySelectTypeActivity.class));
        assertEquals("train", order.get("orderType").getAsString());
        assertEquals("1,2", order.get("refId").getAsString());
        assertEquals(2180, order.get("totalMoney").getAsInt());

        // An "alert" message makes no order and instead shows its message in an AlertDialog.
        showToast.invoke(bridge, "{\"type\":\"alert\",\"message\":\"请选择课程\"}");
        waitFor("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请选择课程", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
