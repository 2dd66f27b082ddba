package com.telbenex.jiayingedu.discover;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.ShowImageActivity;
import com.telbenex.jiayingedu.ui.activity.discover.WorksShowActivity;
import com.telbenex.jiayingedu.ui.activity.discover.WorksShowDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 优秀作品展: the list with praise and share, a work's details with its images, comments and praise. */
public class WorksShowTest extends DiscoverBase {

    /** Praise toggles on the server: the list reloads with the count one up, then back down. */
    @Test
    public void praiseTogglesAndShareReports() {
        RecyclerView rows = works();
        String before = praise(rows);
        int n = Integer.parseInt(before.replaceAll("\\D", ""));
        tap(row(rows, 0), R.id.ll_praise);
        waitForToast("点赞成功");
        waitFor("count up", () -> praise(rows).equals("点赞(" + (n + 1) + ")"));
        tap(row(rows, 0), R.id.ll_praise);
        waitForToast("已取消点赞");
        waitFor("count down", () -> praise(rows).equals(before));
        tap(row(rows, 0), R.id.tv_share);
        waitForToast("分享成功");
    }

    /** Works come ten a page: pulled up at its end, the list adds the works of page 2. */
    @Test
    public void pullingUpAtTheEndShowsPageTwo() {
        RecyclerView rows = pulledUpAtTheEnd();
        row(rows, "小杰");
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /** The works list, pulled up at the end of its first page. */
    private RecyclerView pulledUpAtTheEnd() {
        RecyclerView rows = works();
        row(rows, 9);
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull((View) rows.getParent(), -300);
        return rows;
    }

    /** After paging on: praise on a page-2 work's details counts on its row; praise in the list reloads it from page 1. */
    @Test
    public void praiseAfterPullingUpCountsOnTheRightRows() {
        RecyclerView rows = pulledUpAtTheEnd();
        row(rows, "小杰").performClick();                          // row 11, on page 2
        WorksShowDetailsActivity details = next(WorksShowDetailsActivity.class);
        click(details, R.id.ll_praise);
        waitForToast("点赞成功");
        assertEquals("点赞(1)", ((TextView) row(rows, 11).findViewById(R.id.tv_praise_count)).getText().toString());
        String before = praise(rows);
        ShadowToast.reset();
        tap(row(rows, 0), R.id.ll_praise);
        waitForToast("点赞成功");
        waitFor("count up", () -> !praise(rows).equals(before));
        assertEquals(10, rows.getAdapter().getItemCount());        // page 1 again, not page 2 twice
    }

    /** Details of 小明's work: images open full screen, sharing; a reply and a new comment are listed after a refresh. */
    @Test
    public void detailsShowImagesAndTakeCommentsAndReplies() {
        RecyclerView rows = works();
        row(rows, 0).performClick();
        WorksShowDetailsActivity details = next(WorksShowDetailsActivity.class);
        assertEquals("小明", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView images = details.findViewById(R.id.lv_list);
        assertEquals(2, images.getAdapter().getItemCount());
        row(images, 1).findViewById(R.id.iv_photo).performClick();
        ViewPager pager = (ViewPager) ((ViewGroup) next(ShowImageActivity.class).findViewById(R.id.carouselView)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        click(details, R.id.tv_share);
        waitForToast("分享成功");

        RecyclerView comments = details.findViewById(R.id.lv_comment_list);
        click(details, R.id.btn_submit);                           // sent as it is, empty: the server refuses it
        waitForToast("评论内容不能为空");
        row(comments, "做得真好！").performClick();
        assertEquals("[回复]王同学", ((EditText) details.findViewById(R.id.etvt_content)).getHint().toString());
        send(details, "谢谢夸奖");
        send(details, "很有创意");
        JsonObject reply = comment("回复王同学：谢谢夸奖");
        assertFalse(reply.get("parentId").getAsString().isEmpty());
        assertEquals("", comment("很有创意").get("parentId").getAsString());
        pull(details.findViewById(R.id.sv_refresh), 300);
        waitFor("new comment on top", () -> withText(row(comments, 0), "很有创意") != null);
        assertEquals("回复王同学：谢谢夸奖", ((TextView) row(comments, 1).findViewById(R.id.tv_content)).getText().toString());
    }

    /** Comments come ten a page, newest first: pulling down reloads the first page, pulling up at the end adds the next. */
    @Test
    public void commentsPageByTen() {
        RecyclerView rows = works();
        row(rows, 1).performClick();                               // 小红's work
        WorksShowDetailsActivity details = next(WorksShowDetailsActivity.class);
        for (int i = 0; i < 11; i++) send(details, "第" + i + "条");
        int all = 0;
        for (JsonElement c : server.records("comments")) all += c.getAsJsonObject().get("workId").getAsInt() == 2 ? 1 : 0;
        int total = all;
        PullToRefreshScrollView refresh = details.findViewById(R.id.sv_refresh);
        RecyclerView comments = details.findViewById(R.id.lv_comment_list);
        pull(refresh, 300);
        TextView count = details.findViewById(R.id.tv_comment_list_count);
        waitFor("first page", () -> count.getText().toString().equals("评论(" + total + ")") && comments.getAdapter().getItemCount() == 10);
        for (int page = 2; page <= (total + 9) / 10; page++) {
            refresh.getRefreshableView().scrollTo(0, 1 << 20);
            pull(refresh, -300);
            int shown = Math.min(total, page * 10);
            waitFor("page " + page, () -> comments.getAdapter().getItemCount() == shown);
        }
        assertEquals("第0条", ((TextView) row(comments, total - 1).findViewById(R.id.tv_content)).getText().toString());
    }

    /** Praise on the details page counts there and, through event 5, on the list row. */
    @Test
    public void praiseOnDetailsUpdatesTheList() {
        RecyclerView rows = works();
        String before = praise(rows), after = "点赞(" + (Integer.parseInt(before.replaceAll("\\D", "")) + 1) + ")";
        row(rows, 0).performClick();
        WorksShowDetailsActivity details = next(WorksShowDetailsActivity.class);
        TextView count = details.findViewById(R.id.tv_praise_count);
        click(details, R.id.ll_praise);
        waitForToast("点赞成功");
        assertEquals(after, count.getText().toString());
        assertEquals(after, praise(rows));
        click(details, R.id.iv_praise);
        waitForToast("已取消点赞");
        assertEquals(before, count.getText().toString());
        assertEquals(before, praise(rows));
    }

    private RecyclerView works() {
        WorksShowActivity list = open(R.id.btn_works_show, WorksShowActivity.class);
        return ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_list)).getRefreshableView();
    }

    /** The praise label of the first work's row, "点赞(n)". */
    private String praise(RecyclerView rows) {
        return ((TextView) row(rows, 0).findViewById(R.id.tv_praise_count)).getText().toString();
    }

    private void send(WorksShowDetailsActivity details, String text) {
        ShadowToast.reset();
        type(details, R.id.etvt_content, text);
        click(details, R.id.btn_submit);
        waitForToast("评论成功");
        assertEquals("", ((EditText) details.findViewById(R.id.etvt_content)).getText().toString());
    }

    private JsonObject comment(String content) {
        for (JsonElement c : server.records("comments"))
            if (c.getAsJsonObject().get("content").getAsString().equals(content)) return c.getAsJsonObject();
        throw new AssertionError("no comment " + content);
    }
}
