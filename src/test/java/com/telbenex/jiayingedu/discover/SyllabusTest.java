/*
 * Drives the course-description picker through its five choices: campus, phase, grade, subject and
 * class type. Choosing a later step before the earlier ones only toasts a prompt for the missing
 * step. Submitting with all five chosen opens the course page, whose HTML heading joins grade,
 * subject and class type. The second test shows that re-choosing a step resets the steps after it.
 */
package com.telbenex.jiayingedu.discover;

import android.webkit.WebView;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.discover.SyllabusActivity;
import com.telbenex.jiayingedu.ui.activity.discover.SyllabusTypeActivity;
import com.telbenex.jiayingedu.utils.AppConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 课程介绍: campus, phase, grade, subject and class type, each needing the ones before, then the course page and its sign-up page. */
public class SyllabusTest extends DiscoverBase {

    @Test
    public void eachStepNeedsThePreviousOnesThenTheCoursePageLeadsToSignUp() {
        SyllabusTypeActivity type = open(R.id.btn_course_description, SyllabusTypeActivity.class);
        // Phase is clicked before any campus is chosen, so the expected result is the campus
        // prompt instead of a picker.
        click(type, R.id.btn_phase);
        toast("请选择校区");
        click(type, R.id.btn_school);
        pick("本部校区");
        click(type, R.id.btn_grade);
        toast("请选择期别");
        click(type, R.id.btn_phase);
        pick("暑期班");
        click(type, R.id.btn_subject);
        toast("请选择年级");
        click(type, R.id.btn_grade);
        pick("初一");
        click(type, R.id.btn_class);
        toast("请选择科目");
        click(type, R.id.btn_subject);
        pick("数学");
        // Submitting with only the class type missing is refused with the class-type prompt.
        click(type, R.id.btn_common_submit);
        toast("请选择班型");
        click(type, R.id.btn_class);
        pick("培优班");
        click(type, R.id.btn_common_submit);

        SyllabusActivity course = next(SyllabusActivity.class);
        // The heading is grade + subject + class type, here 初一 + 数学 + 培优班.
        assertTrue(shadowOf((WebView) course.findViewById(R.id.wv_view)).getLastLoadData().data.contains("<h3>初一数学培优班</h3>"));
        click(course, R.id.btn_submit);
        WebView page = next(WebViewActivity.class).findViewById(R.id.wv_view);
        assertEquals(AppConfig.BASE_URL + "app/toApplyTrain", shadowOf(page).getLastLoadedUrl());
    }

    /** Choosing a step again clears the later ones, which must then be chosen again for that campus. */
    @Test
    public void choosingAStepAgainClearsTheLaterOnes() {
        SyllabusTypeActivity type = open(R.id.btn_course_description, SyllabusTypeActivity.class);
        int[] steps = {R.id.btn_school, R.id.btn_phase, R.id.btn_grade, R.id.btn_subject, R.id.btn_class};
        String[] first = {"本部校区", "暑期班", "初一", "数学", "培优班"};
        for (int i = 0; i < 5; i++) {
            click(type, steps[i]);
            pick(first[i]);
        }
        String[] asks = {"请选择期别", "请选择年级", "请选择科目", "请选择班型"};
        // asks[i] is the prompt for step i+1, the first step left empty once step i is re-picked.
        // At i=3, re-picking 数学 clears the class type, and submitting asks 请选择班型.
        for (int i = 3; i >= 0; i--) {                              // 数学, 初一, 暑期班, then the campus again
            click(type, steps[i]);
            // Only the campus pass picks a different value. Each other pass re-picks the same
            // value, which still clears the later steps.
            pick(i == 0 ? "城东校区" : first[i]);
            click(type, R.id.btn_common_submit);
            toast(asks[i]);
        }
        String[] second = {"城东校区", "春季班", "初一", "数学", "提高班"};
        // Starts at 1 because the last pass above already set the campus to 城东校区.
        for (int i = 1; i < 5; i++) {
            click(type, steps[i]);
            pick(second[i]);
        }
        click(type, R.id.btn_common_submit);
        SyllabusActivity course = next(SyllabusActivity.class);
        // The new campus's class type 提高班 now appears in the heading.
        assertTrue(shadowOf((WebView) course.findViewById(R.id.wv_view)).getLastLoadData().data.contains("<h3>初一数学提高班</h3>"));
    }
}
