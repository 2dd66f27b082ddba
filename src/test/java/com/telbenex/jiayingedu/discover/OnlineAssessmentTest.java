/*
 * Drives the 在线测评 flow. On the type screen, grade, subject and class type are chosen in that order
 * from popups, and missing steps are reported by toast. The chosen paper then opens as ViewPager
 * pages, one question per page. Answers are given by clicking option views or filling EditTexts on
 * the current page. The server's score leads either to the success page, whose school and time
 * spinners lead to an examination order, or to the fail page. A countdown, moved forward by the
 * shadow clock a minute at a time, submits the paper when time runs out, and the back key asks
 * before leaving.
 */
package com.telbenex.jiayingedu.discover;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.SchoolExamTimeBean;
import com.telbenex.jiayingedu.ui.activity.OnlineTestFailActivity;
import com.telbenex.jiayingedu.ui.activity.OnlineTestSuccessActivity;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 在线测评: choosing the paper, answering it, the server's score into the success or fail page, signing up for the exam. */
public class OnlineAssessmentTest extends DiscoverBase {
    /** As on a device a pick reaches the listener once, on layout (by default Robolectric also calls it at once). */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    @After
    public void defaultSpinner() {
        // System properties last for the whole JVM, so clearing this after every test stops the
        // setting from leaking past the test that needs it.
        System.clearProperty(REAL_SPINNER);
    }

    @Test
    public void eachChoiceNeedsThePreviousOneThenThePaperStarts() {
        OnlineAssessmentTypeActivity type = open(R.id.btn_online_assessment, OnlineAssessmentTypeActivity.class);
        click(type, R.id.btn_common_submit);
        // Submitting with nothing chosen reports the first missing step, the grade.
        toast("请选择年级");
        click(type, R.id.btn_class_subject);
        // Subject cannot be opened before a grade is chosen.
        toast("请选择年级");
        click(type, R.id.btn_class_grade);
        pick("初一");
        click(type, R.id.btn_class_type);
        // Class type cannot be opened before a subject is chosen.
        toast("请选择科目");
        click(type, R.id.btn_class_subject);
        pick("数学");
        click(type, R.id.btn_common_submit);
        toast("请选择班型");
        click(type, R.id.btn_class_type);
        pick("培优班");
        click(type, R.id.btn_common_submit);
        OnlineAssessmentActivity exam = next(OnlineAssessmentActivity.class);
        waitFor("paper", () -> "初一数学培优班入学测评".contentEquals(((TextView) exam.findViewById(R.id.tv_toolbar_title)).getText()));
        // The paper has three pages, one for each question.
        waitFor("3 pages", () -> ((ViewPager) exam.findViewById(R.id.vp_page)).getAdapter().getCount() == 3);
    }

    /** Choosing an earlier step again clears the later ones, which must then be chosen again. */
    @Test
    public void choosingAStepAgainClearsTheLaterOnes() {
        OnlineAssessmentTypeActivity type = open(R.id.btn_online_assessment, OnlineAssessmentTypeActivity.class);
        // The last pair picks a different subject after the class type has been chosen, which
        // clears the class type.
        for (Object[] choice : new Object[][]{{R.id.btn_class_grade, "初一"}, {R.id.btn_class_subject, "数学"}, {R.id.btn_class_type, "培优班"},
                {R.id.btn_class_subject, "英语"}}) {
            click(type, (Integer) choice[0]);
            pick((String) choice[1]);
        }
        click(type, R.id.btn_common_submit);
        toast("请选择班型");
        // Choosing the grade again, even with the same value, clears the subject as well.
        click(type, R.id.btn_class_grade);
        pick("初一");
        click(type, R.id.btn_common_submit);
        toast("请选择科目");
    }

    @Test
    public void rightAnswersPassAndLeadToExamSignUpAndPayment() {
        OnlineAssessmentActivity exam = paper();
        // Options are the children of ll_input in order, so index 1 is B.
        choose(exam, 1);                                     // 2 × (-4) = ? → B
        // This question takes more than one option, so after A and C the page's confirm button is
        // pressed.
        choose(exam, 0);                                     // even numbers → A and C, then confirm
        choose(exam, 2);
        tap(page(exam), R.id.btn_common_submit);
        ((EditText) page(exam).findViewById(R.id.etvt_content)).setText(" -5 ");
        tap(page(exam), R.id.btn_common_submit);
        // The final submit button appears only once the last question has been confirmed.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.btn_submit).getVisibility());
        click(exam, R.id.btn_submit);

        OnlineTestSuccessActivity result = next(OnlineTestSuccessActivity.class);
        assertEquals("100", text(result, R.id.tv_number));
        Spinner school = result.findViewById(R.id.sp_school), time = result.findViewById(R.id.sp_time);
        waitFor("times of the first school", () -> time.getAdapter() != null && time.getAdapter().getCount() == 1);
        click(result, R.id.btn_common_submit);
        toast("请选择考试地点");
        // The property is set only now, so the school pick below takes the device path.
        System.setProperty(REAL_SPINNER, "true");
        school.setSelection(1);                              // 城东校区
        // The second school's time list is reloaded, and the wait checks it by the time of its
        // first entry.
        waitFor("its exam time", () -> "2030-07-11 14:00".equals(((SchoolExamTimeBean.DataBean) time.getAdapter().getItem(0)).getExamTime()));
        click(result, R.id.btn_common_submit);
        toast("请选择考试时间");
        time.setSelection(0);
        TextView hint = result.findViewById(R.id.tv_hint);
        // After a time is picked, the hint shows the room, the address and the fee from the chosen
        // exam paper.
        waitFor("examPaper1003 hint", () -> hint.getText().toString().startsWith("301教室（东湖路12号），报名费40元。"));
        click(result, R.id.btn_common_submit);
        JsonObject order = order(next(PaySelectTypeActivity.class));
        assertEquals("examination", order.get("orderType").getAsString());
        // refId is the exam's id; the order type constant is checked as well, and picking a time
        // and paying finishes the success page.
        assertEquals("3", order.get("refId").getAsString());
        assertEquals(1, AppConfig.ORDER_EXAMINATION_TYPE);
        assertTrue(result.isFinishing());
    }

    @Test
    public void confirmingAFillInLocksEveryBlank() {
        OnlineAssessmentActivity exam = paper("英语", "提高班");
        choose(exam, 1);                                     // cat → B, then the two blanks in one row
        // The first child of ll_input is a single row that holds two blanks side by side.
        ViewGroup row = (ViewGroup) ((ViewGroup) page(exam).findViewById(R.id.ll_input)).getChildAt(0);
        ((EditText) row.getChildAt(0).findViewById(R.id.etvt_content)).setText("red");
        ((EditText) row.getChildAt(1).findViewById(R.id.etvt_content)).setText("blue");
        tap(page(exam), R.id.btn_common_submit);
        assertFalse("the second blank is locked too", row.getChildAt(1).findViewById(R.id.etvt_content).isEnabled());
    }

    @Test
    public void timeUpSubmitsTheUnansweredPaperWhichFailsAndCanBeRetaken() {
        OnlineAssessmentActivity exam = paper();
        // The minutes are shown as two TextViews, one per digit, joined here.
        minutes(29);
        assertEquals("00", text(exam, R.id.tv_minute) + text(exam, R.id.tv_minute2));
        // The thirtieth minute ends the time; the unanswered paper is submitted, scores 0 and
        // falls in grade C, the 0~59 band.
        minutes(1);
        OnlineTestFailActivity fail = next(OnlineTestFailActivity.class);
        assertEquals("0", text(fail, R.id.tv_number));
        assertEquals("等级C(0~59)", text(fail, R.id.tv_title));
        assertEquals("复习后再次测评", text(fail, R.id.tv_learn_advice));
        assertTrue(exam.isFinishing());
        click(fail, R.id.btn_common_submit);
        assertNotNull(next(OnlineAssessmentTypeActivity.class));
    }

    @Test
    public void leavingMidExamAsksFirst() {
        OnlineAssessmentActivity exam = paper();
        // The paper shows a dialog when it opens, so it is kept here to tell it apart from the one
        // the back key brings up.
        Dialog hint = ShadowDialog.getLatestDialog();
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotSame(hint, ask);
        // btn_next keeps the exam running; btn_cancel, used below, leaves it.
        ask.findViewById(R.id.btn_next).performClick();      // 继续答题
        assertFalse(ask.isShowing());
        assertFalse(exam.isFinishing());
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(exam.isFinishing());
    }

    /** The 初一 数学 培优班 paper (3 questions, 30 minutes), loaded. */
    private OnlineAssessmentActivity paper() {
        return paper("数学", "培优班");
    }

    /** The 初一 paper of this subject and class type, loaded. */
    private OnlineAssessmentActivity paper(String subject, String classType) {
        // The grade is always 初一; only the subject and class type vary between papers.
        OnlineAssessmentTypeActivity type = open(R.id.btn_online_assessment, OnlineAssessmentTypeActivity.class);
        click(type, R.id.btn_class_grade);
        pick("初一");
        click(type, R.id.btn_class_subject);
        pick(subject);
        click(type, R.id.btn_class_type);
        pick(classType);
        click(type, R.id.btn_common_submit);
        OnlineAssessmentActivity exam = next(OnlineAssessmentActivity.class);
        // The wait ends once the pager has its first question page.
        waitFor("questions", () -> page(exam) != null);
        return exam;
    }

    /** Lets minutes pass a minute at a time (running every frame of them would take long). */
    private static void minutes(int n) {
        // Each minute is followed by idling the main looper, so that tasks due by the new time run
        // before the clock moves again.
        for (int i = 0; i < n; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view of the question shown. */
    private static View page(OnlineAssessmentActivity exam) {
        ViewPager pager = exam.findViewById(R.id.vp_page);
        // Returns null while the pager has no pages, which is what the loading wait relies on.
        return pager.getAdapter().getCount() == 0 ? null
                : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static void choose(OnlineAssessmentActivity exam, int option) {
        ((ViewGroup) page(exam).findViewById(R.id.ll_input)).getChildAt(option).performClick();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
