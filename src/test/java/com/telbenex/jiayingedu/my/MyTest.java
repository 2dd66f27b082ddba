/*
 * Drives the 我的 tab and the screens it opens, starting each test from the app's start through
 * AppTest's sign-in or sign-up and its local server. The helpers find fragment views once they
 * exist, and lay out list rows so they can be tapped. They also tap dialog buttons and popup
 * entries by label, catch started activities by their intent, and fake long presses and
 * pull-to-refresh drags with raw touch events. Many tests check both the UI and the records the
 * server stores, through mine. Several log out and back in through relogin, to show that a change
 * was kept.
 */
package com.telbenex.jiayingedu.my;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.AppTest;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.ui.activity.my.AboutUsActivity;
import com.telbenex.jiayingedu.ui.activity.my.ChangeGradeActivity;
import com.telbenex.jiayingedu.ui.activity.my.ChangePasswordActivity;
import com.telbenex.jiayingedu.ui.activity.my.ChangePhoneActivity;
import com.telbenex.jiayingedu.ui.activity.my.ChangeSchoolActivity;
import com.telbenex.jiayingedu.ui.activity.my.ChangeTrueNameActivity;
import com.telbenex.jiayingedu.ui.activity.my.FeedbackActivity;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.ui.activity.my.MessageActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyGradesActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyGradesDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyIntegralActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyIntegralDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.my.SettingsActivity;
import com.telbenex.jiayingedu.ui.activity.my.UserEditActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.ElectronicWorkActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.UserMessageActivity;
import com.telbenex.jiayingedu.ui.fragemnt.discover.DiscoverFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.MessageConversationListFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.MyFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.PushMessageFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 我的 tab and its screens (but 我的订单 and logout) from the app's start: messages, grades, points,
 * profile edits that the next login reads back, settings and feedback.
 */
public class MyTest extends AppTest {

    // ---------- helpers ----------

    private PreferencesInit prefs() {
        // The app's preferences, read here for the uid, phone and avatar it keeps.
        return PreferencesInit.getInstance(app);
    }

    /** Logs in on the login screen; returns the main screen. */
    private MainActivity login(Activity login, String phone, String pwd) {
        // Only the main screen is awaited after submit, so the caller must pass working
        // credentials; the password test checks a refused login separately.
        type(login, R.id.etvt_phone, phone);
        type(login, R.id.etvt_pwd, pwd);
        click(login, R.id.btn_common_submit);
        return next(MainActivity.class);
    }

    /** Logs out in 设置 and logs in again. */
    private MainActivity relogin(MainActivity main, String phone, String pwd) {
        // The submit button of 设置 is the logout, and it asks for confirmation before the login
        // screen opens.
        click(open(main, R.id.btn_setting, SettingsActivity.class), R.id.btn_common_submit);
        confirm("确定");
        return login(next(LoginActivity.class), phone, pwd);
    }

    /** The view of the screen's fragment of this type, once it has one. */
    private View fragment(Activity a, Class<? extends Fragment> type) {
        // A one-slot array carries the view out of the lambda, which may assign an array element
        // but not a local variable.
        View[] view = new View[1];
        waitFor(type.getSimpleName(), () -> {
            // Fragments attach and build their views later than the tap, so the search repeats
            // until one of this type has a view, and that root view is returned.
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && (view[0] = f.getView()) != null) return true;
            return false;
        });
        return view[0];
    }

    /** Taps an entry of the 我的 tab; returns the screen it starts. */
    private <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(R.id.rbtn_my).performClick();
        // performClick returns true only when a click listener ran, so an entry with no listener
        // fails here.
        assertTrue(fragment(main, MyFragment.class).findViewById(entry).performClick());
        return next(screen);
    }

    private static RecyclerView list(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    private static RecyclerView list(View root) {
        View v = root.findViewById(R.id.rv_list);
        // Some screens put rv_list inside a pull-to-refresh frame and others use a plain
        // RecyclerView, and both cases return the list that holds the rows.
        return v instanceof PullToRefreshRecyclerView ? ((PullToRefreshRecyclerView) v).getRefreshableView() : (RecyclerView) v;
    }

    /** Row n of a list, once it has that many rows. */
    private View row(RecyclerView list, int n) {
        // Positions start at 0, so row n exists once the count is above n.
        waitFor("row " + n, () -> list.getAdapter().getItemCount() > n);
        // The list is never laid out by a window in a test, so it is measured and laid out by hand
        // at 480 by 20000. This lets rows within that height get view holders, while a row beyond
        // it would have none and fail below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** All the text a view shows. */
    private static String text(View v) {
        // Each TextView's text ends with a bar, so checks can match whole pieces, as in 0分| or
        // 每日签到|5|.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Children are visited depth-first, so the text follows view order, and leaves that are
        // not TextViews add nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void shows(View v, String part) {
        String t = text(v);
        // The collected text is the failure message, so a failing check shows what the view held.
        assertTrue(t, t.contains(part));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View withText(View v, String label) {
        // contentEquals compares the label with any CharSequence, spanned text included.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        // The search is depth-first and the first match wins, so a label shown twice is found
        // where it first appears.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the button with this label in the dialog on top. */
    private void confirm(String label) {
        View[] button = new View[1];
        waitFor("dialog button " + label, () -> {
            // Only the latest dialog is searched, and only while it shows the button, because
            // dialogs open after a click or a reply is handled.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (button[0] = withText(d.getWindow().getDecorView(), label)) != null;
        });
        assertTrue(button[0].performClick());
    }

    /** Taps the entry with this text in the popup on top. */
    private void pick(String label) {
        View[] item = new View[1];
        waitFor("popup entry " + label, () -> {
            // Popups are searched the same way, through the latest popup window seen by the
            // application's shadow.
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            return p != null && p.isShowing() && (item[0] = withText(p.getContentView(), label)) != null;
        });
        assertTrue(item[0].performClick());
    }

    /** Waits until the app starts this activity; returns its intent without starting it. */
    private Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            // Each started intent is taken off the queue in order, and intents for other
            // activities are consumed on the way.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return (found[0] = i) != null;
            return false;
        });
        return found[0];
    }

    private static void longPress(RecyclerView list, View row) {
        // Only a down event is sent, 10 pixels in from the row's left edge at its middle height.
        // Idling a full second, past the platform's long-press timeout, lets the long press fire
        // without any up event.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Drags the list's pull-to-refresh frame by dy (down > 0) as a finger would, from its top or bottom edge. */
    private static void pull(RecyclerView list, float dy) {
        // Touches go to the list's parent, the pull-to-refresh frame, which handles the drag
        // itself.
        View v = (View) list.getParent();
        // A pull down starts 5 pixels below the top edge and a pull up starts 5 pixels above the
        // bottom edge.
        float x = v.getWidth() / 2f, y = dy > 0 ? 5 : v.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The four events are 10 ms apart: down at y, then moves at y + dy/2 and y + dy, then up
        // at y + dy. For example, dy -300 on a frame of height h gives h-5, h-155, h-305 and
        // h-305.
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, y + dy * Math.min(i, 2) / 2, 0));
    }

    /** Counts the list's full reloads (each page a reply puts in). */
    private static int[] reloads(RecyclerView list) {
        // The count lives in an array so the observer can raise it and the caller can read it
        // later.
        int[] n = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is counted, so notices about single items or ranges leave the
                // count alone.
                n[0]++;
            }
        });
        return n;
    }

    private List<String> mine(String kind, String key, String value) {
        List<String> l = new ArrayList<>();
        // One field of every stored record is compared as a string, so a numeric uid matches its
        // text form. Each match is kept as JSON text for contains checks.
        for (JsonElement e : server.records(kind)) if (e.getAsJsonObject().get(key).getAsString().equals(value)) l.add(e.toString());
        return l;
    }

    // ---------- 我的 ----------

    @Test
    public void myTabShowsPhoneAndReferralCode() {
        MainActivity main = signIn();
        main.findViewById(R.id.rbtn_my).performClick();
        View tab = fragment(main, MyFragment.class);
        // The signed-in account's phone number is what the tab shows as its name.
        assertEquals(PHONE, ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("推荐码:jy10000", ((TextView) tab.findViewById(R.id.tv_invitation_code)).getText().toString());
    }

    // ---------- 消息 ----------

    @Test
    public void notificationsOpenTheirHomeworkAndDeleteOneAfterAnother() {
        MainActivity main = signUp();
        // The uid is read first so this user's notifications can be counted on the server later.
        String uid = prefs().getUid();
        RecyclerView list = list(fragment(open(main, R.id.btn_message_setting, MessageActivity.class), PushMessageFragment.class));
        shows(row(list, 0), "新作业："); // one per homework of the classes, newest first
        int n = list.getAdapter().getItemCount(), math = 0;
        while (!text(row(list, math)).contains("新作业：有理数的加法|teacher9001")) math++;
        row(list, math).performClick();
        // The homework screen is only started here. Its extras carry the homework id as text, and
        // the class id and homework type as numbers.
        Intent work = started(ElectronicWorkActivity.class);
        assertEquals("101", work.getStringExtra("homeWorkId"));
        assertEquals(1, work.getIntExtra("classId", -1));
        assertEquals(0, work.getIntExtra("homeWorkType", -1));

        // Each pass deletes the top row by long press and confirm. left is the count that should
        // remain, both in the adapter and among the server's notifications for this uid.
        for (int left = n - 1; left >= 0; left--) { // one after another
            longPress(list, row(list, 0));
            confirm("确定");
            // This is a final copy, since the lambda cannot read the changing loop variable.
            int rows = left;
            waitFor("deleted", () -> list.getAdapter().getItemCount() == rows);
            assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
            assertEquals(left, mine("notifications", "uid", uid).size());
        }
        // Opening messages again shows that the server kept nothing, because the empty view
        // appears.
        View again = fragment(open(main, R.id.btn_message_setting, MessageActivity.class), PushMessageFragment.class);
        waitFor("empty view", () -> again.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(again).getAdapter().getItemCount());
    }

    @Test
    public void aFailedPullKeepsTheNotificationsAndTheNextPullLoads() {
        RecyclerView list = list(fragment(open(signUp(), R.id.btn_message_setting, MessageActivity.class), PushMessageFragment.class));
        row(list, 0);
        // The counter is attached after the first rows arrive, so only later reloads count.
        int[] reloads = reloads(list);
        AppConfig.BASE_URL = "http://127.0.0.1:1/";          // nothing listens there: the load-more fails
        pull(list, -300);
        // The address is put back right after the pull, so the pull-downs below reach the server.
        AppConfig.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        boolean[] hidden = {false};
        // The pull-down is repeated on each check until a reload lands, and every round records
        // whether the pull frame was hidden at that moment.
        waitFor("a pull-down after the failed pull-up", () -> {
            hidden[0] |= ((View) list.getParent()).getVisibility() != View.VISIBLE;
            pull(list, 300);
            return reloads[0] > 0;
        });
        assertFalse("the failed load-more hid the list", hidden[0]);
    }

    @Test
    public void teacherMessageThreadSendsAndPolls() {
        MainActivity main = signUp();
        int uid = Integer.parseInt(prefs().getUid());
        // The server stores a message from teacher 9001 to this user, so a conversation exists
        // before the list loads.
        server.teacherMessage(9001, uid, "明天交作业");
        Activity messages = open(main, R.id.btn_message_setting, MessageActivity.class);
        // The conversations are on the second tab of the messages screen.
        messages.findViewById(R.id.rbtn_message).performClick();
        View conversation = row(list(fragment(messages, MessageConversationListFragment.class)), 0);
        shows(conversation, "明天交作业");
        conversation.performClick();
        // The thread screen is built by hand from its started intent, and it is destroyed in
        // finally so it stops before later tests.
        ActivityController<UserMessageActivity> c = Robolectric.buildActivity(UserMessageActivity.class, started(UserMessageActivity.class)).setup();
        try {
            UserMessageActivity thread = c.get();
            RecyclerView list = list(thread);
            shows(row(list, 0), "明天交作业");
            click(thread, R.id.btn_submit);
            // An empty message is refused with this toast, which already shows when the click
            // returns.
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            type(thread, R.id.etvt_content, "好的，老师");
            click(thread, R.id.btn_submit);
            waitForToast("发送成功");
            shows(row(list, 1), "好的，老师");
            // The first message this user sent has teacher 9001 as its receiver.
            assertTrue(mine("messages", "senderId", String.valueOf(uid)).get(0).contains("\"receiverId\":9001"));
            server.teacherMessage(9001, uid, "记得复习");
            shows(row(list, 2), "记得复习"); // the 5-second poll
        } finally {
            c.destroy();
        }
    }

    @Test
    public void conversationsReloadOnPullDownAndPageOnPullUp() {
        MainActivity main = signUp();
        int uid = Integer.parseInt(prefs().getUid());
        server.teacherMessage(9001, uid, "明天交作业");
        Activity messages = open(main, R.id.btn_message_setting, MessageActivity.class);
        messages.findViewById(R.id.rbtn_message).performClick();
        RecyclerView list = list(fragment(messages, MessageConversationListFragment.class));
        shows(row(list, 0), "明天交作业");
        // A second teacher's newer message is stored after the first load, and the pull-down puts
        // it first.
        server.teacherMessage(9002, uid, "周五考试");
        pull(list, 300);
        shows(row(list, 1), "明天交作业");
        shows(row(list, 0), "周五考试");
        // Counting starts after that reload, so the one change awaited is the reply for page 2.
        int[] reloads = reloads(list);
        pull(list, -300);
        waitFor("page 2", () -> reloads[0] == 1);
        assertEquals("page 2 has none", 2, list.getAdapter().getItemCount());
    }

    // ---------- 我的成绩, 我的积分 ----------

    @Test
    public void gradesListTheOnlineTestAndItsAnswers() {
        MainActivity main = signUp();
        onlineTest(main, prefs().getUid(), 1);

        Activity grades = open(main, R.id.btn_grade, MyGradesActivity.class);
        View row = row(list(grades), 0);
        // The score is 0 because the test goes in unanswered.
        shows(row, "初一英语提高班入学测评|0分|");
        row.performClick();
        Activity details = next(MyGradesDetailsActivity.class);
        assertEquals("初一英语提高班入学测评", text(details, R.id.tv_title));
        waitFor("score", () -> text(details, R.id.tv_score).equals("0"));
        // Each question row shows an empty answer, the right answer, and 0 of 50 points.
        shows(row(list(details), 0), "第1题　cat 的意思是\n你的答案：　正确答案：B　得分：0/50");
        shows(row(list(details), 1), "第2题　“红色”的英文是 ____");
    }

    /** A pull down reloads the grades with a test taken since; a pull up asks for page 2, which has none. */
    @Test
    public void gradesPullDownReloadsAndPullUpAsksForTheNextPage() {
        MainActivity main = signUp();
        String uid = prefs().getUid();
        onlineTest(main, uid, 1);
        RecyclerView list = list(open(main, R.id.btn_grade, MyGradesActivity.class));
        row(list, 0);
        // A second test is taken before the pull, so the reload must show two rows.
        onlineTest(main, uid, 2);
        // Counting starts here: the first change is the pull-down reload and the second is page
        // 2's reply.
        int[] changes = reloads(list);
        pull(list, 300);
        waitFor("pull-down reload", () -> changes[0] == 1);
        assertEquals(2, list.getAdapter().getItemCount());
        pull(list, -300);
        waitFor("pull-up page 2", () -> changes[0] == 2);
        assertEquals("page 2 adds nothing", 2, list.getAdapter().getItemCount());
    }

    /** Takes the 初一英语提高班 online test, unanswered, until the server keeps the user's n-th test. */
    private void onlineTest(MainActivity main, String uid, int n) {
        // The test is reached through 发现, and its grade, subject and class type are chosen by
        // label in three popups.
        main.findViewById(R.id.rbtn_discover).performClick();
        fragment(main, DiscoverFragment.class).findViewById(R.id.btn_online_assessment).performClick();
        Activity type = next(OnlineAssessmentTypeActivity.class);
        click(type, R.id.btn_class_grade);
        pick("初一");
        click(type, R.id.btn_class_subject);
        pick("英语");
        click(type, R.id.btn_class_type);
        pick("提高班");
        click(type, R.id.btn_common_submit);
        Activity exam = next(OnlineAssessmentActivity.class);
        // The paper has loaded once its text includes the question count.
        waitFor("paper", () -> text(exam.getWindow().getDecorView()).contains("共2题"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21)); // time is up: the answers go in unanswered
        // n counts this user's stored tests, so a second call waits for a second record.
        waitFor("test record", () -> mine("tests", "uid", uid).size() == n);
    }

    @Test
    public void dailySignInGrowsPointsOncePerDay() {
        MainActivity main = signUp();
        Toolbar bar = main.findViewById(R.id.toolbar);
        View signIn = null;
        // The sign-in button is the toolbar's ImageButton child, and the last one found is used.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) signIn = bar.getChildAt(i);
        assertTrue(signIn.performClick());
        waitForToast("签到成功，积分+5");
        // A second tap on the same day is refused, so the points stay at 5.
        assertTrue(signIn.performClick());
        waitForToast("今天已签到");

        Activity points = open(main, R.id.btn_integral, MyIntegralActivity.class);
        View daily = row(list(points), 0);
        // The total and usable points are 5 each, and other points are 0.
        assertEquals("5", text(points, R.id.tv_integral));
        assertEquals("5", text(points, R.id.tv_usable_integral));
        assertEquals("0", text(points, R.id.tv_other_integral));
        shows(daily, "每日签到");
        daily.performClick();
        Activity details = next(MyIntegralDetailsActivity.class);
        // The bar separators show that the row holds exactly a title and 5, and the next line
        // shows it is the only row.
        assertEquals("每日签到|5|", text(row(list(details), 0)));
        assertEquals(1, list(details).getAdapter().getItemCount());
    }

    // ---------- 编辑资料 ----------

    @Test
    public void profileChangesShowInTheNextLogin() {
        // A fresh number is needed because this account is logged into again with its own phone.
        String phone = freshPhone();
        MainActivity main = signUp(phone);
        UserEditActivity edit = open(main, R.id.iv_edit, UserEditActivity.class);

        click(edit, R.id.rl_name);
        Activity name = next(ChangeTrueNameActivity.class);
        // The name screen refuses an empty name and then one that is not Chinese, both with toasts
        // already showing when the click returns.
        click(name, R.id.btn_common_submit);
        assertEquals("请输入学生真实姓名", ShadowToast.getTextOfLatestToast());
        type(name, R.id.etvt_name, "Li Si");
        click(name, R.id.btn_common_submit);
        assertEquals("学生真实姓名只能是中文!", ShadowToast.getTextOfLatestToast());
        type(name, R.id.etvt_name, "李四");
        click(name, R.id.btn_common_submit);
        // The screen finishes once the save succeeds, so isFinishing is the success signal here
        // and below.
        waitFor("name saved", name::isFinishing);

        click(edit, R.id.rl_school);
        Activity school = next(ChangeSchoolActivity.class);
        click(school, R.id.btn_common_submit);
        assertEquals("请输入学校名称", ShadowToast.getTextOfLatestToast());
        type(school, R.id.etvt_school, "实验中学");
        click(school, R.id.btn_common_submit);
        waitFor("school saved", school::isFinishing);

        click(edit, R.id.rl_grade);
        Activity grade = next(ChangeGradeActivity.class);
        click(grade, R.id.btn_common_submit);
        assertEquals("请输入年级", ShadowToast.getTextOfLatestToast());
        type(grade, R.id.etvt_grade, "初二3班");
        click(grade, R.id.btn_common_submit);
        waitFor("grade saved", grade::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A birthday in 2999 lies in the future and is refused, leaving the row enabled. A past
        // birthday is saved and disables the row, which the next login also shows.
        pickBirthday(edit, 2999);
        waitForToast("生日不能大于当前日期");
        assertTrue(edit.findViewById(R.id.rl_birthday).isEnabled());
        pickBirthday(edit, 2010);
        waitFor("birthday saved", () -> !edit.findViewById(R.id.rl_birthday).isEnabled());
        // The shown date has no leading zeros.
        assertEquals("2010-3-7", text(edit, R.id.tv_birthday));

        // Logging out and in again reads the profile back instead of reusing the screen just
        // edited.
        UserEditActivity again = open(relogin(main, phone, PASSWORD), R.id.iv_edit, UserEditActivity.class);
        assertEquals("李四", text(again, R.id.tv_name));
        assertEquals("实验中学", text(again, R.id.tv_school));
        assertEquals("初二3班", text(again, R.id.tv_class));
        assertEquals("2010-3-7", text(again, R.id.tv_birthday));
        assertFalse(again.findViewById(R.id.rl_birthday).isEnabled());
    }

    /** Picks 7 March of the year in the birthday's date picker and confirms it. */
    private void pickBirthday(UserEditActivity edit, int year) {
        click(edit, R.id.rl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, since DatePicker months start at 0.
        picker.updateDate(year, 2, 7);
        // The picker's OK button sets the date, and then the app asks for confirmation in a second
        // dialog.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm("确定");
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndTakesTheNextLogin() {
        String phone = freshPhone();
        UserEditActivity edit = open(signUp(phone), R.id.iv_edit, UserEditActivity.class);
        click(edit, R.id.tv_password);
        Activity change = next(ChangePasswordActivity.class);
        type(change, R.id.etvt_pwd, "wrong1");
        type(change, R.id.etvt_pwd2, "newpass2");
        type(change, R.id.etvt_pwd3, "newpass3");
        click(change, R.id.btn_common_submit);
        // A mismatch between the two new passwords shows its toast at once, with no wait, before
        // the old password is checked.
        assertEquals("两密码不一致！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etvt_pwd3, "newpass2");
        click(change, R.id.btn_common_submit);
        waitForToast("原密码错误");
        type(change, R.id.etvt_pwd, PASSWORD);
        click(change, R.id.btn_common_submit);
        // A successful change opens the login screen.
        Activity login = next(LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etvt_phone, phone);
        type(login, R.id.etvt_pwd, PASSWORD);
        click(login, R.id.btn_common_submit);
        // The old password no longer logs in, while the new one does in the next call.
        waitForToast("用户名或密码错误");
        login(login, phone, "newpass2");
    }

    @Test
    public void phoneChangeNeedsItsSmsCodeAndTakesTheNextLogin() {
        String phone = freshPhone(), newPhone = freshPhone();
        MainActivity main = signUp(phone);
        click(open(main, R.id.iv_edit, UserEditActivity.class), R.id.rl_change_phone);
        Activity change = next(ChangePhoneActivity.class);
        type(change, R.id.etvt_phone, phone);
        click(change, R.id.btn_code);
        // Asking for a code to the current number is refused at once.
        assertEquals("手机号与当前手机号相同！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etvt_phone, newPhone);
        click(change, R.id.btn_code);
        // The server records the code sent to the new number, and the test reads it there.
        waitFor("SMS code", () -> server.smsCode(newPhone) != null);
        String code = server.smsCode(newPhone);
        type(change, R.id.etvt_pwd, PASSWORD);
        // This code always differs from the real one: 000001 if the real code is 000000, and
        // 000000 otherwise.
        type(change, R.id.etvt_code, code.equals("000000") ? "000001" : "000000");
        click(change, R.id.btn_common_submit);
        waitForToast("验证码错误");
        type(change, R.id.etvt_code, code);
        click(change, R.id.btn_common_submit);
        waitFor("phone changed", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new phone is also written to the preferences.
        assertEquals(newPhone, prefs().getPhone());

        MainActivity again = relogin(main, newPhone, PASSWORD);
        again.findViewById(R.id.rbtn_my).performClick();
        assertEquals(newPhone, ((TextView) fragment(again, MyFragment.class).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void avatarFromAlbumOrCameraIsCroppedAndUploaded() throws Exception {
        // MediaScanner is registered under the media authority, so the platform's media call for
        // the camera file gets an answer.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        UserEditActivity edit = open(signIn(), R.id.iv_edit, UserEditActivity.class);
        ShadowActivity shadow = shadowOf(edit);
        File picked = new File(app.getFilesDir(), "picked.jpg");
        // A three-byte file is the image the album returns.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Both the album path and the camera path must lead to a crop and an upload.
        for (int button : new int[]{R.id.btn_photo, R.id.btn_camera}) {
            click(edit, R.id.rl_avatar);
            assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button).performClick());
            // The album and the camera are started for a result, and the test answers with
            // receiveResult instead of running them.
            Intent source = shadow.getNextStartedActivityForResult().intent;
            if (button == R.id.btn_photo) {
                assertEquals(Intent.ACTION_PICK, source.getAction());
                shadow.receiveResult(source, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            } else {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.getAction());
                // The camera writes its photo to the EXTRA_OUTPUT file, so the test writes two
                // bytes there and answers with no data intent.
                Files.write(new File(((Uri) source.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{4, 5});
                shadow.receiveResult(source, Activity.RESULT_OK, null);
            }
            Intent crop = shadow.getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            assertEquals(500, crop.getIntExtra("outputX", 0));
            // The crop output starts with the button id's low byte, so each round uploads
            // different bytes.
            byte[] cropped = {(byte) button, 9, 9};
            Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), cropped);
            // The avatar URL is read before the result so the wait can notice a new one.
            String before = prefs().getAvatar();
            shadow.receiveResult(crop, Activity.RESULT_OK, null);
            waitFor("uploaded avatar", () -> !prefs().getAvatar().equals(before));
            assertTrue(prefs().getAvatar().startsWith("http://127.0.0.1:" + server.port() + "/files/photo/"));
            // The uploaded file is fetched back from the server and must equal the cropped bytes.
            try (InputStream in = new URL(prefs().getAvatar()).openStream()) {
                assertArrayEquals(cropped, in.readAllBytes());
            }
        }
    }

    /** The system recreates the screen while the camera is open: the photo still goes to the crop. */
    @Test
    public void cameraPhotoIsCroppedAfterTheScreenIsRecreated() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MainActivity main = signIn();
        main.findViewById(R.id.rbtn_my).performClick();
        assertTrue(fragment(main, MyFragment.class).findViewById(R.id.iv_edit).performClick());
        // The activity is built by hand so it can be recreated while the camera is out.
        ActivityController<UserEditActivity> c = Robolectric.buildActivity(UserEditActivity.class, started(UserEditActivity.class)).setup();
        click(c.get(), R.id.rl_avatar);
        assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick());
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // The camera's result goes to the rebuilt activity, which must still know the camera's
        // output file, because the crop's data has to be that same Uri.
        UserEditActivity again = c.recreate().get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }

    // ---------- 设置 ----------

    @Test
    public void settingsShowAndClearTheCache() throws Exception {
        // 3 << 19 is 1,572,864 bytes, or 1.5 MiB, so the size shown afterwards should be at least
        // 1.5.
        Files.write(new File(app.getCacheDir(), "cached.bin").toPath(), new byte[3 << 19]);
        Activity settings = open(signIn(), R.id.btn_setting, SettingsActivity.class);
        // The label ends in M, and the number before it is compared.
        assertTrue(Double.parseDouble(text(settings, R.id.tv_cache_number).replace("M", "")) >= 1.5);
        click(settings, R.id.rl_cache);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // Clearing shows 0M and leaves the cache directory empty.
        assertEquals("0M", text(settings, R.id.tv_cache_number));
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void updateCheckSaysLatestVersion() {
        Activity settings = open(signIn(), R.id.btn_setting, SettingsActivity.class);
        click(settings, R.id.btn_update);
        // The answer arrives after the check is made, so the toast is awaited.
        waitForToast("已是最新版本");
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Activity settings = open(signIn(), R.id.btn_setting, SettingsActivity.class);
        click(settings, R.id.btn_about);
        Activity about = next(AboutUsActivity.class);
        assertEquals("佳英教育", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void feedbackIsSentAndEmptyRefused() {
        Activity settings = open(signIn(), R.id.btn_setting, SettingsActivity.class);
        click(settings, R.id.btn_feedback);
        Activity feedback = next(FeedbackActivity.class);
        click(feedback, R.id.btn_common_submit);
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the content unique, so mine finds only this test's record even if the
        // server kept earlier ones.
        String content = "希望增加错题本 " + System.nanoTime();
        type(feedback, R.id.etvt_content, content);
        click(feedback, R.id.btn_common_submit);
        waitForToast("反馈成功");
        // Sent feedback clears the input field.
        assertEquals("", text(feedback, R.id.etvt_content));
        List<String> sent = mine("feedback", "content", content);
        assertEquals(1, sent.size());
        // The record holds deviceType as the string "0".
        assertTrue(sent.get(0).contains("\"deviceType\":\"0\""));
    }

    /** The media provider, as far as the platform asks it here: to scan the camera's file: output, which it keeps. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The other operations take no part here and return null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
