/*
 * Drives the signed-in main screen's home tab under Robolectric. It taps banner pages,
 * recommendation tiles and the apply image, and checks which activity each one opens. It pages and
 * refreshes the video list with synthetic drags, and opens one free and one paid video. It also
 * feeds simulated location fixes until the nearest-campus panel fills in. Each test starts from
 * signIn and reaches its views through the MainBase helpers shown, homeVideos and row.
 */
package com.telbenex.jiayingedu.main;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.SyllabusTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.WorksShowActivity;
import com.telbenex.jiayingedu.ui.fragemnt.home.HomeFragment;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 在线课堂 tab: adverts, the video list, buying, sharing and the nearest campus. */
public class HomeTest extends MainBase {

    @Test
    public void advertsOpenTheScreensTheyTarget() {
        View home = shown(signIn(), HomeFragment.class);
        ViewGroup recommends = home.findViewById(R.id.ll_home_layout);
        // The banner view's first child is the pager holding the pages. The wait requires three
        // tiles, two pages and a visible apply image because every click below picks its target by
        // index.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        waitFor("sys1003", () -> recommends.getChildCount() == 3 && banner.getChildCount() == 2
                && home.findViewById(R.id.iv_photo).getVisibility() == View.VISIBLE);
        // The last click expects WebViewActivity, so the stored apply target is checked first to
        // tie that expectation to this value.
        assertEquals("train", PreferencesInit.getInstance(app).getProperty("advert.apply.target"));
        banner.getChildAt(0).performClick();                 // activity 1
        // Zero is the default, so a campaign opened without its id extra fails here.
        assertEquals(1, next(CampaignDetailsActivity.class).getIntent().getIntExtra("id", 0));
        banner.getChildAt(1).performClick();                 // train
        next(WebViewActivity.class);
        recommends.getChildAt(0).performClick();             // testOnline
        next(OnlineAssessmentTypeActivity.class);
        recommends.getChildAt(1).performClick();             // course
        next(SyllabusTypeActivity.class);
        recommends.getChildAt(2).performClick();             // excellentWork
        next(WorksShowActivity.class);
        home.findViewById(R.id.iv_photo).performClick();     // apply: train
        next(WebViewActivity.class);
    }

    @Test
    public void videoListPagesToItsEndAndPullingDownReloadsIt() {
        MainActivity main = signIn();
        RecyclerView list = homeVideos(main);
        PullToRefreshScrollView refresh = shown(main, HomeFragment.class).findViewById(R.id.sv_refresh_sclv);
        // There are two upward drags and then one downward drag. Upward drags start at the bottom
        // and ask for the next page; the downward drag starts at the top and refreshes.
        for (float dy : new float[]{-300, -300, 300}) {
            // A non-empty marker is written before each drag, and the wait below treats its
            // clearing as the sign of an answer. This way each pass waits for its own reply and
            // not for one left over from the previous pass.
            PreferencesInit.getInstance(app).setAccessKeyId("old");
            // A target of 100000 lies beyond any content height, so it clamps to the bottom edge.
            // A target of 0 is the top edge, and each edge is where a drag in that direction is
            // taken as a pull.
            refresh.getRefreshableView().scrollTo(0, dy < 0 ? 100000 : 0);
            pull(refresh, dy);
            waitFor("index1001 answered", () -> PreferencesInit.getAccessKeyId().isEmpty());
            // The count stays 4 after all three drags: pages 2 and 3 add no rows, and the refresh
            // swaps page 1 for the same four rows.
            assertEquals(4, list.getAdapter().getItemCount()); // pages 2 and 3 are empty; page 1 replaces
        }
    }

    @Test
    public void freeVideoOpensItsDetailsAPaidOneIsOrderedAndARowIsShared() {
        RecyclerView list = homeVideos(signIn());
        View free = row(list, "《有理数入门》");
        free.findViewById(R.id.btn_share).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        free.performClick();
        VideoDetailsActivity details = next(VideoDetailsActivity.class);
        assertEquals("vid0001", details.getIntent().getStringExtra("vid"));
        assertEquals("1", details.getIntent().getStringExtra("vtid"));

        // A paid video opens the payment screen instead of the details screen. order() finds the
        // server record by the screen's orderId extra.
        row(list, "《有理数的混合运算》").performClick();
        PaySelectTypeActivity pay = next(PaySelectTypeActivity.class);
        JsonObject order = order(pay);
        assertEquals("video", order.get("orderType").getAsString());
        assertEquals("2", order.get("refId").getAsString());
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals("19.9", text(pay.getWindow().getDecorView(), R.id.tv_price));
    }

    /**
     * AMap's client runs here; it takes a fix from the system's providers, after first reporting its own failure (0, 0).
     * Its threads work in real time while the test runs the clock, so the providers report a fresh fix each second, as
     * they do for the client (it asks for one every 900 ms): a single fix, minutes old by the clock when a busy client
     * gets to it, goes unreported.
     */
    @Test
    public void nearestCampusFollowsTheLocation() {
        View home = shown(signIn(), HomeFragment.class);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Each pass simulates a fix on both the GPS and network providers, then idles the main
        // looper one second. The loop repeats until the campus name appears.
        waitFor("a fix through AMap", () -> {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location here = new Location(provider);
                here.setLatitude(36.7233);                   // by 郭店校区
                here.setLongitude(117.2392);
                here.setAccuracy(10);
                // Both the wall time and the elapsed-realtime stamp come from now, so every fix is
                // fresh when the client reads it.
                here.setTime(System.currentTimeMillis());
                here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(here);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the client's own timers
            return text(home, R.id.tv_name).equals("郭店校区");
        });
        assertEquals("示例路5号", text(home, R.id.tv_address));
        // Only the unit is checked, since the distance figure depends on how the client measures
        // it.
        assertTrue(text(home, R.id.tv_distance).endsWith("km"));
    }
}
