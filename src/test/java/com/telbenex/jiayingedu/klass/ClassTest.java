/*
 * Signs in or up through the main screen, opens the class tab and walks each screen in turn: the
 * class list with pull refresh and paging, the sign-up page, the homework list, the question
 * pager, track practice, and stage tests with their downloaded papers. Helpers click, then waitFor
 * asynchronous loads, then measure and lay the views out so rows and pages exist before lookups.
 * The main field is shared: freshAccount sets it by signing up, and classes() signs in only while
 * it is still null. So freshAccount must run first for answers to be recorded under a new uid.
 */
package com.telbenex.jiayingedu.klass;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.AppTest;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.PDFShowActivity;
import com.telbenex.jiayingedu.ui.activity.TrackPracticeActivity;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.ElectronicWorkActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.ExamSearchActivity;
import com.telbenex.jiayingedu.ui.activity.myClass.HomeWorkActivity;
import com.telbenex.jiayingedu.ui.fragemnt.MyClass.ClassFragment;
import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 我的班级 jobs from the app's start: class list, sign-up page, homework, questions (answer, submit,
 * explanation, track practice), stage tests with their Word or PDF paper.
 */
public class ClassTest extends AppTest {
    /**
     * Null until classes() or freshAccount() sets it. Later classes() calls in the same test reuse
     * this screen and click its class tab again.
     */
    private MainActivity main;

    // ---------- class list ----------

    @Test
    public void classListRefreshesPagesAndCachesTeacherProfiles() {
        RecyclerView list = classes();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("初一数学培优班", text(row(list, 0), R.id.tv_name));
        assertEquals("老师：teacher9001", text(row(list, 0), R.id.tv_teacher));
        // The second teacher's profile is cached under its id in the contactsUserList preferences.
        // Its value begins with that id, a key-value separator and an image URL on the test
        // server.
        String profile = app.getSharedPreferences("contactsUserList", 0).getString("teacher9002", "");
        assertTrue(profile, profile.startsWith("teacher9002key-value" + AppConfig.BASE_URL + "img/"));

        // A one-element array lets the anonymous observer change the count. Each drag below waits
        // for exactly one more onChanged.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        View pull = (View) list.getParent();
        drag(pull, true);
        waitFor("pull-down reload", () -> changes[0] == 1);
        assertEquals(2, list.getAdapter().getItemCount());
        drag(pull, false);
        waitFor("pull-up page 2", () -> changes[0] == 2);
        // Page 2 comes back empty, yet the adapter still notifies, so the count stays at 2.
        assertEquals("an empty page 2 leaves the list", 2, list.getAdapter().getItemCount());
        drag(pull, true);
        waitFor("pull-down after paging", () -> changes[0] == 3);
        // A pull-down after paging replaces the rows rather than appending them, so the count is
        // 2, not 4.
        assertEquals("page 1 replaces the rows", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void applyOpensTheSignUpPageOfThisServer() throws Exception {
        classes();
        fragment().getView().findViewById(R.id.btn_common_submit).performClick();
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("选课", text(web, R.id.tv_toolbar_title));
        String url = shadowOf((WebView) web.findViewById(R.id.wv_view)).getLastLoadedUrl();
        assertEquals(AppConfig.BASE_URL + "app/toApplyTrain", url);
        // Fetches the loaded URL from the test server to prove it serves the sign-up page, not
        // just that the address matches.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("选课报名"));
        }
    }

    @Test
    public void classOpensItsHomeworkList() {
        HomeWorkActivity homework = homework(0);
        assertEquals("初一数学培优班", text(homework, R.id.tv_toolbar_title));
        // The homework entries are plain children of ll_layout, in list order.
        View first = ((ViewGroup) homework.findViewById(R.id.ll_layout)).getChildAt(0);
        assertEquals("【有理数的加法】", text(first, R.id.tv_title));
        assertEquals("课后练习，共3题", text(first, R.id.tv_description));
        assertEquals("共3题", text(first, R.id.tv_topic_number));
    }

    // ---------- homework questions ----------

    @Test
    public void homeworkOpensItsQuestionsWithTheSwipeHintOncePerType() {
        // These are static AppConfig fields, so they keep any value set earlier in the same
        // process. Setting both here fixes the start state the hint checks below rely on.
        AppConfig.IS_ELECTRONIC_EXAM = AppConfig.IS_LENRNING_EXAM = true;
        HomeWorkActivity maths = homework(0);
        ElectronicWorkActivity work = work(maths, 0);
        assertEquals("有理数的加法", text(work, R.id.tv_toolbar_title));
        // The hint is the latest shown dialog holding iv_photo, and tapping that image dismisses
        // it.
        Dialog hint = dialog(R.id.iv_photo);
        hint.findViewById(R.id.iv_photo).performClick();
        assertFalse(hint.isShowing());
        assertEquals(3, pager(work).getAdapter().getCount());
        assertEquals("(-3) + 7 = ?", text(page(work, 0), R.id.tv_title));
        // Page 0 uses the choice layout (type2), and page 2 uses the fill-in layout (type1).
        assertEquals(View.VISIBLE, page(work, 0).findViewById(R.id.type2).getVisibility());
        assertEquals(View.VISIBLE, page(work, 2).findViewById(R.id.type1).getVisibility());

        work(maths, 0);
        // If a second hint had been shown, dialog() would return that newer one. Getting the same
        // object back means none appeared.
        assertSame("the hint shows once", hint, dialog(R.id.iv_photo));

        HomeWorkActivity english = homework(1);
        work(english, 0);
        assertTrue("type 1 homework has its own hint", dialog(R.id.iv_photo) != hint && dialog(R.id.iv_photo).isShowing());
        // The second English homework has no questions, so work() returns once the empty view
        // shows.
        ElectronicWorkActivity empty = work(english, 1);
        waitFor("empty view", () -> empty.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager(empty).getVisibility());
    }

    @Test
    public void answersAreSubmittedGradedAndScoredInTheStageTest() {
        // A new account starts with no answers, so the counts below are exactly 1, 2 and 3.
        String uid = freshAccount();
        HomeWorkActivity homework = homework(0);
        ElectronicWorkActivity work = work(homework, 0);
        ViewPager pager = pager(work);
        // Option 1 is the right answer. It is recorded as ["B"] true, and a right choice moves the
        // pager to page 1.
        option(page(work, 0), 1).performClick();
        waitFor("answer 1 graded", () -> answers(uid).size() == 1);
        assertEquals("a right choice turns the page", 1, pager.getCurrentItem());
        assertEquals("", ((TextView) option(page(work, 0), 1).findViewById(R.id.btn_option)).getText().toString());

        // Submitting with nothing chosen only toasts, and no answer record is added.
        page(work, 1).findViewById(R.id.btn_common_submit_type1).performClick();
        waitForToast("先做题,再确认");                         // nothing chosen: nothing locked
        // Option 0 is wrong and is recorded as ["A"] false. The pager stays on page 1.
        option(page(work, 1), 0).performClick();
        page(work, 1).findViewById(R.id.btn_common_submit_type1).performClick();
        waitFor("answer 2 graded", () -> answers(uid).size() == 2);
        assertEquals("已确认答案", text(page(work, 1), R.id.btn_common_submit_type1));
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        page(work, 2).findViewById(R.id.btn_common_submit_type1).performClick();
        waitForToast("先做题,再确认");
        ((TextView) page(work, 2).findViewById(R.id.etvt_content)).setText(" 6");
        page(work, 2).findViewById(R.id.btn_common_submit_type1).performClick();
        waitFor("answer 3 graded", () -> answers(uid).size() == 3);
        StringBuilder graded = new StringBuilder();
        // Joins each record's answer and correct fields in server order, each followed by a space.
        for (JsonElement a : answers(uid)) graded.append(a.getAsJsonObject().get("answer")).append(a.getAsJsonObject().get("correct")).append(' ');
        assertEquals("[\"B\"]true [\"A\"]false [\"6\"]true ", graded.toString());

        // Answering the last page shows a dialog with 继续作业 and an exit button. Exit finishes the
        // question screen.
        Dialog last = dialog(R.id.btn_exit);
        assertTrue("last page answered", last.isShowing());
        assertEquals("继续作业", ((TextView) last.findViewById(R.id.btn_look)).getText().toString());
        last.findViewById(R.id.btn_exit).performClick();
        assertTrue(work.isFinishing());

        homework.findViewById(R.id.fl_exam_search).performClick();
        RecyclerView exams = list(next(ExamSearchActivity.class));
        // Two of three right is 66.67%, shown as 67分, so the score is rounded rather than cut to
        // 66.
        assertEquals("2 of 3 right", "67分", text(row(exams, 0), R.id.tv_score));
    }

    @Test
    public void teacherExplanationNeedsAnAnswerThenToggles() {
        // On a fresh account page 0 has no earlier answer, so the explanation is refused at first.
        freshAccount();
        ElectronicWorkActivity work = work(homework(0), 0);
        View page = page(work, 0);
        page.findViewById(R.id.btn_teacher_type2).performClick();
        waitForToast("先做题,再看解析");
        assertEquals(View.GONE, page.findViewById(R.id.ll_answer).getVisibility());
        option(page, 0).performClick();
        assertEquals("a wrong choice stays on the page", 0, pager(work).getCurrentItem());
        page.findViewById(R.id.btn_teacher_type2).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_answer).getVisibility());
        // Shows the right answer 4 even though the chosen option 0 was wrong.
        assertEquals("4", text(page, R.id.tv_answer_item));
        assertEquals("异号两数相加，取绝对值较大的数的符号，7 - 3 = 4。", text(page, R.id.tv_answer_brief));
        // A second tap hides the explanation again.
        page.findViewById(R.id.btn_teacher_type2).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.ll_answer).getVisibility());
    }

    @Test
    public void trackPracticeIsAnsweredLocally() {
        // Practice must leave this server count unchanged.
        int answers = server.records("answers").size();
        ElectronicWorkActivity work = work(homework(0), 0);
        page(work, 0).findViewById(R.id.btn_track_type2).performClick();
        TrackPracticeActivity track = next(TrackPracticeActivity.class);
        assertEquals("跟踪练习", text(track, R.id.tv_toolbar_title));
        waitFor("practice", () -> pager(track).getAdapter().getCount() == 1);
        View page = page(track, 0);
        assertEquals("(-5) + 2 = ?", text(page, R.id.tv_title));
        page.findViewById(R.id.btn_teacher).performClick();
        // This prompt uses a full-width comma, unlike the question screen's explanation prompt.
        waitForToast("先做题，再看解析");
        page.findViewById(R.id.btn_affirm).performClick();
        waitForToast("先做题,再确认");
        option(page, 0).performClick();
        page.findViewById(R.id.btn_teacher).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_answer).getVisibility());
        assertEquals("-3", text(page, R.id.tv_answer_item));
        page.findViewById(R.id.btn_affirm).performClick();
        assertEquals("已确认答案", text(page, R.id.btn_affirm));
        // Confirming locks the options that were not chosen as well.
        assertFalse(option(page, 1).isEnabled());
        assertEquals("practice is not submitted", answers, server.records("answers").size());

        // Page 1's question has no practice questions, so that practice screen shows its empty
        // view.
        page(work, 1).findViewById(R.id.btn_track_type1).performClick();
        TrackPracticeActivity none = next(TrackPracticeActivity.class);
        waitFor("empty view", () -> none.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);

        page(work, 2).findViewById(R.id.btn_track_type1).performClick();
        TrackPracticeActivity blanks = next(TrackPracticeActivity.class);
        waitFor("two blanks", () -> pager(blanks).getAdapter().getCount() == 1);
        // Both blanks sit in the first child row of ll_input, so the row's children are the two
        // blanks.
        ViewGroup row = (ViewGroup) option(page(blanks, 0), 0);  // both blanks share one row
        for (int i = 0; i < 2; i++) ((TextView) row.getChildAt(i).findViewById(R.id.etvt_content)).setText("9");
        page(blanks, 0).findViewById(R.id.btn_affirm).performClick();
        assertFalse("the second blank is locked too", row.getChildAt(1).findViewById(R.id.etvt_content).isEnabled());
    }

    // ---------- stage tests ----------

    @Test
    public void stageTestWordPaperIsDownloadedAndShownAsHtml() throws Exception {
        HomeWorkActivity homework = homework(0);
        homework.findViewById(R.id.fl_exam_search).performClick();
        ExamSearchActivity exams = next(ExamSearchActivity.class);
        RecyclerView list = list(exams);
        assertEquals("第一阶段测评", text(row(list, 0), R.id.tv_title));
        assertEquals("考试时间:2024-04-20", text(row(list, 0), R.id.tv_time));
        row(list, 0).performClick();
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("测评详情", text(web, R.id.tv_toolbar_title));
        String url = shadowOf((WebView) web.findViewById(R.id.wv_view)).getLastLoadedUrl();
        File html = new File(url.substring("file://".length()));
        // The HTML sits in the app's external files directory, named after the paper with .html
        // appended.
        assertEquals(new File(exams.getExternalFilesDir(null), "exam1.doc.html"), html);
        String page = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Stage test 1 - Grade 7 Math") && page.contains("<img src=\"jiaying/0.png\""));
        // The image named in the HTML is written beside it under jiaying/ and must not be empty.
        assertTrue("the picture beside it", new File(html.getParentFile(), "jiaying/0.png").length() > 0);
    }

    @Test
    public void stageTestPdfPaperIsDownloadedAndShownWithItsPages() throws Exception {
        // The second class's stage test carries a PDF paper instead of a Word one.
        HomeWorkActivity homework = homework(1);
        homework.findViewById(R.id.fl_exam_search).performClick();
        RecyclerView list = list(next(ExamSearchActivity.class));
        row(list, 0).performClick();
        PDFShowActivity pdf = next(PDFShowActivity.class);
        assertEquals("测评详情", text(pdf, R.id.tv_toolbar_title));
        assertEquals(View.GONE, pdf.findViewById(R.id.view_empty).getVisibility());
        View view = pdf.findViewById(R.id.pdf_view);
        // The first child of the PDF view is a page label, here reading one page of one.
        assertEquals("第 1 / 1 页", ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString());
        File file = new File(pdf.getExternalFilesDir(null), "exam2.pdf");
        // ISO-8859-1 maps every byte to one char, so binary content cannot break the %PDF header
        // check.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    // ---------- helpers ----------

    /** Signs up a new account (no answers yet) and returns its uid; the main screen is kept in main. */
    private String freshAccount() {
        // Replaces main, so classes() will not sign in the default account afterwards.
        main = signUp();
        return PreferencesInit.getInstance(app).getUid();
    }

    /** The 我的班级 tab once its list has loaded. */
    private RecyclerView classes() {
        // Signs in only on first use. The tab is clicked on every call, which brings the class
        // list back.
        if (main == null) main = signIn();
        main.findViewById(R.id.rbtn_class).performClick();
        RecyclerView[] list = new RecyclerView[1];
        // The lambda stores the list in list[0] as it checks it. The wait passes only once the
        // fragment, its view and at least one row all exist.
        waitFor("class list", () -> fragment() != null && fragment().getView() != null
                && (list[0] = ((PullToRefreshRecyclerView) fragment().getView().findViewById(R.id.rv_list)).getRefreshableView())
                .getAdapter().getItemCount() > 0);
        // Lays out the pull-to-refresh parent so that row() finds view holders.
        layout((View) list[0].getParent());
        return list[0];
    }

    private ClassFragment fragment() {
        // The fragment is looked up by a tag equal to its class name.
        return (ClassFragment) main.getSupportFragmentManager().findFragmentByTag(ClassFragment.class.getName());
    }

    private HomeWorkActivity homework(int row) {
        row(classes(), row).performClick();
        HomeWorkActivity homework = next(HomeWorkActivity.class);
        // The homework entries load asynchronously, so this waits for the first entry to be added.
        waitFor("homework list", () -> ((ViewGroup) homework.findViewById(R.id.ll_layout)).getChildCount() > 0);
        return homework;
    }

    private ElectronicWorkActivity work(HomeWorkActivity homework, int row) {
        ((ViewGroup) homework.findViewById(R.id.ll_layout)).getChildAt(row).performClick();
        ElectronicWorkActivity work = next(ElectronicWorkActivity.class);
        // Either questions or the empty view ends the wait, so homework with no questions also
        // returns.
        waitFor("questions", () -> pager(work).getAdapter().getCount() > 0
                || work.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        // Lays out the whole window so the pager's page fragments get views.
        layout(work.getWindow().getDecorView());
        return work;
    }

    private RecyclerView list(ExamSearchActivity exams) {
        RecyclerView list = ((PullToRefreshRecyclerView) exams.findViewById(R.id.rv_list)).getRefreshableView();
        waitFor("stage tests", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    private static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.vp_page);
    }

    /** The view of the question on this page (all pages are kept). */
    private static View page(Activity a, int i) {
        PagerAdapter adapter = pager(a).getAdapter();
        // Calls the adapter's own getItem. This finds the live page only if getItem hands back the
        // fragment already attached, since a new fragment has no view.
        return (adapter instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) adapter).getItem(i)
                : ((FragmentStatePagerAdapter) adapter).getItem(i)).getView();
    }

    /** Option row i of a choice question. */
    private static View option(View page, int i) {
        // Options are children of ll_input in order, so index 0 is the first option.
        return ((ViewGroup) page.findViewById(R.id.ll_input)).getChildAt(i);
    }

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why lists are passed through layout() first.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private JsonArray answers(String uid) {
        JsonArray mine = new JsonArray();
        // The server's answers are filtered by uid, so records from other accounts do not count.
        for (int i = 0; i < server.records("answers").size(); i++) {
            JsonObject a = server.records("answers").get(i).getAsJsonObject();
            if (a.get("uid").getAsString().equals(uid)) mine.add(a);
        }
        return mine;
    }

    /** The last dialog shown with this view in it. */
    private static Dialog dialog(int id) {
        Dialog found = null;
        // Keeps the last match, so a newer dialog holding the same view replaces an older one. The
        // result is null if none match.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) found = d;
        return found;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void layout(View v) {
        // Uses an exact 480 by 800 size, so layout does not depend on a real screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** A finger drag over most of the view's height, down or up. */
    private static void drag(View v, boolean down) {
        // Down runs from 10% to 90% of the height, and up runs the other way. For an 800 px view,
        // down goes from 80 to 720.
        float from = v.getHeight() * (down ? 0.1f : 0.9f), to = v.getHeight() * (down ? 0.9f : 0.1f);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // Ten moves 10 ms apart, each one tenth of the way. For the 800 px example, down passes y
        // 144, 208 and so on up to 720.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        // The finger lifts 100 ms after it went down, at the end point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
    }
}
