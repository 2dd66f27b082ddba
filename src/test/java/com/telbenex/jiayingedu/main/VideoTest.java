/*
 * Tests the 更多 video list and the video details screen through the UI, on top of MainBase's
 * sign-in and server. The list tests change grade and subject through two popups and check which
 * rows and labels follow, including after paging. videoList opens the list from the home row's 更多
 * button and waits until both popup lists have loaded, which each list test needs before tapping a
 * label. The details test covers playback, related videos, sharing, the landscape layout, and
 * where the related rows and the back arrow lead.
 */
package com.telbenex.jiayingedu.main;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.VideoListActivity;
import com.telbenex.jiayingedu.utils.AppConfig;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 更多 (the video list with its grade and subject popups) and the video details screen. */
public class VideoTest extends MainBase {

    @Test
    public void moreListsTheRowsGradeAndSubjectWhichThePopupsChange() {
        // The list starts on the grade and subject of the video whose 更多 button opened it, here 初一
        // and 数学.
        VideoListActivity screen = videoList(signIn());
        View root = screen.getWindow().getDecorView();
        assertEquals("初一", text(root, R.id.tv_grade));
        assertEquals("数学", text(root, R.id.tv_subject));
        RecyclerView list = list(screen);
        row(list, "《有理数的混合运算》");
        assertEquals(2, list.getAdapter().getItemCount());   // 初一 数学
        // Picking a subject reloads the list with the grade kept, and 初一 英语 has one video.
        click(screen, R.id.tv_subject);
        pick("英语");
        row(list, "《英语音标》");
        assertEquals(1, list.getAdapter().getItemCount());
        click(screen, R.id.tv_grade);
        pick("一年级");                                       // subject: the first of 初一's, 语文
        row(list, "《看图写话》");
        // The subject label changes only after the new grade's subject list comes back, so it is
        // awaited instead of read at once.
        waitFor("一年级's subjects", () -> text(root, R.id.tv_subject).equals("语文"));
        assertEquals("一年级", text(root, R.id.tv_grade));
        click(screen, R.id.tv_grade);
        pick("初二");                                         // 初二 数学: none
        // A grade and subject pair with no videos shows the empty view and clears the adapter
        // rather than keeping the old rows.
        waitFor("empty view", () -> screen.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A choice made after paging lists page 1 afresh, and a new grade lists the subject its label shows. */
    @Test
    public void aChoiceAfterPagingListsPageOneOfWhatTheLabelsShow() {
        VideoListActivity screen = videoList(signIn());
        View root = screen.getWindow().getDecorView();
        PullToRefreshRecyclerView refresh = screen.findViewById(R.id.rv_list);
        RecyclerView list = refresh.getRefreshableView();
        row(list, "《有理数入门》");
        // Scrolling to the second and last row and idling lets the list settle, so the upward pull
        // can start at its bottom.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(refresh, -300);                                 // page 2: none
        // The progress dialog of the page-2 request closes when that request answers, so the picks
        // below start only after paging has ended.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("video1000", () -> !progress.isShowing());
        click(screen, R.id.tv_subject);
        pick("英语");
        row(list, "《英语音标》");
        assertEquals(1, list.getAdapter().getItemCount());
        click(screen, R.id.tv_grade);
        pick("初二");
        // Picking 初二 moves the subject label to that grade's subject once its list arrives.
        waitFor("初二's subjects", () -> text(root, R.id.tv_subject).equals("数学"));
        waitFor("初二 数学: none", () -> screen.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        click(screen, R.id.tv_grade);
        pick("一年级");                                       // its first subject, 语文, not 初二's 数学
        row(list, "《看图写话》");
        assertEquals("语文", text(root, R.id.tv_subject));
    }

    @Test
    public void pullingUpFindsNoMorePagesAndPullingDownReloads() {
        VideoListActivity screen = videoList(signIn());
        PullToRefreshRecyclerView refresh = screen.findViewById(R.id.rv_list);
        row(refresh.getRefreshableView(), "《有理数入门》");
        // Two pull-ups and then one pull-down each send video1000 and end with the same two rows,
        // so page 2 adds nothing and the reload does not double the rows.
        for (float dy : new float[]{-300, -300, 300}) {
            // A pull-up starts from the last of the two rows and a pull-down from the top, so each
            // drag starts where the frame accepts it.
            refresh.getRefreshableView().scrollToPosition(dy < 0 ? 1 : 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pull(refresh, dy);
            Dialog progress = ShadowDialog.getLatestDialog();
            // A showing progress dialog right after the pull proves that the pull sent a request.
            assertTrue(progress.isShowing());                // video1000 went out
            waitFor("video1000", () -> !progress.isShowing());
            assertEquals(2, refresh.getRefreshableView().getAdapter().getItemCount());
        }
    }

    @Test
    public void aFreeVideoOpensItsDetailsAnUnboughtOneIsOrdered() {
        RecyclerView list = list(videoList(signIn()));
        row(list, "《有理数入门》").performClick();
        // A free video opens its details directly, carrying its vid.
        assertEquals("vid0001", next(VideoDetailsActivity.class).getIntent().getStringExtra("vid"));
        row(list, "《有理数的混合运算》").performClick();
        PaySelectTypeActivity pay = next(PaySelectTypeActivity.class);
        // The unbought video opens payment with an order whose refId is the video's id, 2.
        assertEquals("2", order(pay).get("refId").getAsString());
        assertEquals("vid0002", AppConfig.PARAMS_VIDEO_ID);  // for the details screen after payment
    }

    @Test
    public void detailsPlayTheVideoShowRelatedOnesAndShare() {
        row(homeVideos(signIn()), "《有理数入门》").performClick();
        VideoDetailsActivity details = next(VideoDetailsActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();     // video1002's, asked for last; the intent's text shows before
        View root = details.getWindow().getDecorView();
        TextView player = (TextView) ((AliyunVodPlayerView) details.findViewById(R.id.video_view)).getChildAt(0);
        waitFor("the stand-in player", () -> player.getText().toString().equals("视频 vid0001\n播放中"));
        waitFor("video1002", () -> !loading.isShowing());
        // The description is asserted only after the load closes, since the intent's text shows
        // before it.
        assertEquals("认识正数、负数和数轴", text(root, R.id.tv_description));
        RecyclerView related = details.findViewById(R.id.lv_list);
        row(related, "英语音标");                             // video1001: same grade or subject
        assertEquals(2, related.getAdapter().getItemCount());

        ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_message, 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Setting the qualifiers does not reach the activity by itself, so onConfigurationChanged
        // is called by hand: landscape hides the app bar and portrait shows it again.
        RuntimeEnvironment.setQualifiers("+land");
        details.onConfigurationChanged(details.getResources().getConfiguration());
        assertEquals(View.GONE, details.findViewById(R.id.app_bar).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        details.onConfigurationChanged(details.getResources().getConfiguration());
        assertEquals(View.VISIBLE, details.findViewById(R.id.app_bar).getVisibility());

        // Related rows follow the list's rule: 英语音标 opens details with vtid 3, while 有理数的混合运算
        // opens payment with refId 2.
        row(related, "英语音标").performClick();
        assertEquals("3", next(VideoDetailsActivity.class).getIntent().getStringExtra("vtid"));
        row(related, "有理数的混合运算").performClick();
        assertEquals("2", order(next(PaySelectTypeActivity.class)).get("refId").getAsString());
        navigation(details).performClick();
        assertTrue(details.isFinishing());                   // entered normally: no order list
        // No activity started on the way out, since intentType was the default.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Home → 更多 on 有理数入门 (初一 数学). */
    private VideoListActivity videoList(MainActivity main) {
        // The 更多 button inside the home row opens the list, rather than a tap on the row itself.
        row(homeVideos(main), "《有理数入门》").findViewById(R.id.btn_more).performClick();
        VideoListActivity screen = next(VideoListActivity.class);
        assertEquals("vid0001", screen.getIntent().getStringExtra(VideoListActivity.PARAMS_VIDEO_ID));
        // The tests tap the grade and subject labels straight away, so this waits until both
        // lists, read by field name through reflection, are filled.
        waitFor("grade1000 and subject1000", () -> ReflectionHelpers.getField(screen, "gradeListBeanList") != null
                && ReflectionHelpers.getField(screen, "subjectListBeen") != null);   // the popups list them
        return screen;
    }

    private static RecyclerView list(VideoListActivity screen) {
        // rv_list is the pull-to-refresh frame, and the rows live in the RecyclerView inside it.
        return ((PullToRefreshRecyclerView) screen.findViewById(R.id.rv_list)).getRefreshableView();
    }
}
