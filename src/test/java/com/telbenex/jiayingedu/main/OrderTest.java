/*
 * Creates orders through the app's own screens: a paid video, a campaign sign-up, train course
 * items sent through the web page's JavaScript bridge, and a passed online exam. It then drives
 * 我的订单 to filter, pay again, cancel and refund them, checking both the rows shown and the server's
 * order records. The rbtn_not filter plus a type radio button choose the fragment whose list is
 * read. In these records a new order reads payStatus 0, one marked paid reads 1, a cancelled one 2
 * and a refunded one 90.
 */
package com.telbenex.jiayingedu.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.bean.SchoolExamTimeBean;
import com.telbenex.jiayingedu.ui.activity.OnlineTestSuccessActivity;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.ui.activity.my.ChangePasswordActivity;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.activity.my.UserEditActivity;
import com.telbenex.jiayingedu.ui.activity.order.OrderRefundActivity;
import com.telbenex.jiayingedu.ui.fragemnt.home.HomeFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.MyFragment;
import com.telbenex.jiayingedu.ui.fragemnt.order.ActivityOrderFragment;
import com.telbenex.jiayingedu.ui.fragemnt.order.AdmissionFragment;
import com.telbenex.jiayingedu.ui.fragemnt.order.CurriculaVariableFragmeng;
import com.telbenex.jiayingedu.ui.fragemnt.order.VideoOrderFragment;
import com.telbenex.jiayingedu.utils.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的订单: the status filter, the four order tabs, cancelling, paying again and refunds. */
public class OrderTest extends MainBase {

    @Test
    public void anUnpaidVideoOrderIsListedPaidAgainOrCancelled() {
        // Each order test signs up a new user; the empty-list and item-count checks below rely on
        // the account having no earlier orders.
        MainActivity main = signUp();
        row(homeVideos(main), "《有理数的混合运算》").performClick();
        // This id is kept so the paying-again screen can be shown to reopen the same order rather
        // than a new one.
        String orderId = next(PaySelectTypeActivity.class).getIntent().getStringExtra("orderId");
        MyOrderActivity orders = myOrders(main);
        // Filter first, then type: together they choose VideoOrderFragment, whose inner list
        // orders() returns.
        orders.findViewById(R.id.rbtn_not).performClick();
        orders.findViewById(R.id.rbtn_item_video).performClick();
        RecyclerView list = orders(orders, VideoOrderFragment.class);
        row(list, "有理数的混合运算").findViewById(R.id.btn_pay).performClick();
        PaySelectTypeActivity again = next(PaySelectTypeActivity.class);
        assertEquals(orderId, again.getIntent().getStringExtra("orderId"));
        assertEquals("video", again.getIntent().getStringExtra("orderType"));

        // The drag moves the list to page 2, which is empty. The cancel must then reload page 1,
        // so the wait for zero rows shows the cancelled row is gone, not merely left over from
        // before.
        pull((View) list.getParent(), -300);                 // up: page 2, empty; a cancel still reloads page 1
        row(list, "有理数的混合运算").findViewById(R.id.btn_cancel).performClick();
        answer("确定");
        waitForToast("订单取消成功!");
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, order(orderId).get("payStatus").getAsInt());

        // Back from the order screen returns a MainActivity with the 我的 tab checked and its
        // fragment showing.
        navigation(orders).performClick();                   // back: to the 我的 tab
        MainActivity back = next(MainActivity.class);
        assertTrue(((RadioButton) back.findViewById(R.id.rbtn_my)).isChecked());
        shown(back, MyFragment.class);
    }

    @Test
    public void campaignOrdersArePaidAgainCancelledOrRefundedOnceThenListedUnderRefunds() {
        MainActivity main = signUp();
        View home = shown(main, HomeFragment.class);
        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        waitFor("banner", () -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();                 // campaign 1, open for sign-up
        CampaignDetailsActivity campaign = next(CampaignDetailsActivity.class);
        // The submit button becomes visible only once the campaign details reply has filled the
        // screen.
        waitFor("activity1001", () -> campaign.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        click(campaign, R.id.btn_submit);
        String unpaid = next(PaySelectTypeActivity.class).getIntent().getStringExtra("orderId");
        MyOrderActivity orders = myOrders(main);
        orders.findViewById(R.id.rbtn_not).performClick();
        orders.findViewById(R.id.rbtn_item_activity).performClick();
        RecyclerView list = orders(orders, ActivityOrderFragment.class);
        // The unpaid row is found by its status button's text and paid again through that button.
        row(list, "去支付").findViewById(R.id.btn_status).performClick();
        assertEquals("activity", next(PaySelectTypeActivity.class).getIntent().getStringExtra("orderType"));
        pull((View) list.getParent(), -300);                 // up: page 2, empty; a cancel still reloads page 1
        row(list, "去支付").findViewById(R.id.btn_cancel).performClick();
        answer("确定");
        waitForToast("订单取消成功!");
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, order(unpaid).get("payStatus").getAsInt());

        // The campaign screen is still open, so a second submit creates a second, separate order.
        click(campaign, R.id.btn_submit);                    // a new order, paid
        String orderId = next(PaySelectTypeActivity.class).getIntent().getStringExtra("orderId");
        // The server marks the order paid, and weChatResult(0) then delivers a success code the
        // way the SDK would.
        assertTrue(server.markPaid(Integer.parseInt(orderId)));
        weChatResult(0);
        next(CampaignActivity.class);
        // The paid filter reuses the same list object, which now shows the paid row with its
        // refund action.
        orders.findViewById(R.id.rbtn_already).performClick();
        row(list, "线上退款").findViewById(R.id.btn_status).performClick();
        OrderRefundActivity refund = next(OrderRefundActivity.class);
        assertEquals("退款金额:￥680.00", text(refund.getWindow().getDecorView(), R.id.tv_price));
        click(refund, R.id.btn_common_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("退款成功!");
        MyOrderActivity after = next(MyOrderActivity.class);
        // After the confirmed refund the server record reads 90 and a fresh MyOrderActivity is
        // shown.
        assertEquals(90, order(orderId).get("payStatus").getAsInt());

        // The older screen still shows the refunded row. The server refuses a second refund, and
        // the refund screen stays open.
        row(list, "线上退款").findViewById(R.id.btn_status).performClick(); // the row shown before the refund
        OrderRefundActivity again = next(OrderRefundActivity.class);
        click(again, R.id.btn_common_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("退款失败!");                            // refund1000: 该订单不可退款
        assertFalse(again.isFinishing());

        // The refunds filter forces the activity type: video is disabled, and the refunded
        // campaign is listed there.
        after.findViewById(R.id.rbtn_refunds).performClick();
        assertTrue(((RadioButton) after.findViewById(R.id.rbtn_item_activity)).isChecked());
        assertFalse(after.findViewById(R.id.rbtn_item_video).isEnabled());
        row(orders(after, ActivityOrderFragment.class), "暑期科技夏令营");
    }

    /** A refund the server refuses (the session ended, as a password change ends it) is not reported as done. */
    @Test
    public void aRefundTheServerRefusesIsNotReportedAsDone() {
        MainActivity main = signUp();
        ViewGroup banner = (ViewGroup) ((ViewGroup) shown(main, HomeFragment.class).findViewById(R.id.banner_view)).getChildAt(0);
        waitFor("banner", () -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        CampaignDetailsActivity campaign = next(CampaignDetailsActivity.class);
        waitFor("activity1001", () -> campaign.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        click(campaign, R.id.btn_submit);
        String orderId = next(PaySelectTypeActivity.class).getIntent().getStringExtra("orderId");
        // The order is marked paid on the server only; no WeChat result is delivered.
        assertTrue(server.markPaid(Integer.parseInt(orderId)));
        MyOrderActivity orders = myOrders(main);
        // No unpaid filter is chosen, so the default paid filter shows this order with its refund
        // action.
        orders.findViewById(R.id.rbtn_item_activity).performClick();
        row(orders(orders, ActivityOrderFragment.class), "线上退款").findViewById(R.id.btn_status).performClick();
        OrderRefundActivity refund = next(OrderRefundActivity.class);

        // Changing the password ends the session and lands on LoginActivity, while the refund
        // screen stays open behind it.
        tab(main, R.id.rbtn_my, MyFragment.class).findViewById(R.id.iv_edit).performClick();
        click(next(UserEditActivity.class), R.id.tv_password);
        Activity change = next(ChangePasswordActivity.class);
        type(change, R.id.etvt_pwd, PASSWORD);
        type(change, R.id.etvt_pwd2, "newpass2");
        type(change, R.id.etvt_pwd3, "newpass2");
        click(change, R.id.btn_common_submit);
        next(LoginActivity.class);

        click(refund, R.id.btn_common_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("退款失败!");                            // refund1000: 请先登录
        assertFalse(refund.isFinishing());
        // The refused refund leaves the record at paid (1).
        assertEquals(1, order(orderId).get("payStatus").getAsInt());
    }

    /** Opens the train sign-up page from the home banner; the function orders these course items there and gives the order id. */
    private Function<String, String> trainPage(MainActivity main) throws Exception {
        ViewGroup banner = (ViewGroup) ((ViewGroup) shown(main, HomeFragment.class).findViewById(R.id.banner_view)).getChildAt(0);
        waitFor("banner", () -> banner.getChildCount() == 2);
        // The second banner page opens the train sign-up page in WebViewActivity.
        banner.getChildAt(1).performClick();                 // train: the sign-up page
        WebView page = next(WebViewActivity.class).findViewById(R.id.wv_view);
        // The object registered under the JavaScript name "Android" is fetched. Its method is then
        // called by reflection with setAccessible, so the call does not depend on the bridge
        // class's access.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        Method showToast = bridge.getClass().getMethod("showToast", String.class);
        showToast.setAccessible(true);
        return ids -> {
            try {
                // Sends the same JSON a course sign-up would: type course with comma-separated
                // item ids. The payment screen that opens gives the new order's id.
                showToast.invoke(bridge, "{\"type\":\"course\",\"trainItemIds\":\"" + ids + "\"}");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return next(PaySelectTypeActivity.class).getIntent().getStringExtra("orderId");
        };
    }

    @Test
    public void courseOrderRowsShowTheirItemsAndAnEmptyListSaysSo() throws Exception {
        MainActivity main = signUp();
        // Items 1 and 2 are ordered together. The row total below is 2180.00, and one item shows
        // ￥1200, so the other comes to 980.
        String orderId = trainPage(main).apply("1,2");

        MyOrderActivity orders = myOrders(main);
        // The default tab is 课程 under the paid filter, which has no orders yet, so its empty view
        // shows.
        View course = shown(orders, CurriculaVariableFragmeng.class); // 课程, 已支付: none yet
        waitFor("empty view", () -> course.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        orders.findViewById(R.id.rbtn_not).performClick();
        RecyclerView list = orders(orders, CurriculaVariableFragmeng.class);
        View order = row(list, "本部校区");
        assertEquals("2180.00", text(order, R.id.tv_total_money));
        // The order row holds a nested list, one row per ordered item, searched the same way.
        row((RecyclerView) order.findViewById(R.id.rv_list), "初一数学培优班（暑期）  2030-07-01至2030-07-20 每天9:00  ￥1200");
        row(list, "本部校区").findViewById(R.id.btn_pay).performClick();
        PaySelectTypeActivity again = next(PaySelectTypeActivity.class);
        assertEquals(orderId, again.getIntent().getStringExtra("orderId"));
        assertEquals("train", again.getIntent().getStringExtra("orderType"));
        row(list, "本部校区").findViewById(R.id.btn_cancel).performClick();
        answer("确定");
        waitForToast("订单取消成功!");
        // Cancelling the only unpaid course order empties the list and brings the empty view back.
        waitFor("the empty view", () -> course.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(2, order(orderId).get("payStatus").getAsInt());

    }

    @Test
    public void courseOrdersReloadOnAPullDownAndACancelAfterPagingReloadsTheFirstPage() throws Exception {
        MainActivity main = signUp();
        Function<String, String> train = trainPage(main);
        // The function is built once and reused, so both orders come from the same sign-up page.
        train.apply("1");

        MyOrderActivity orders = myOrders(main);
        orders.findViewById(R.id.rbtn_not).performClick();
        RecyclerView list = orders(orders, CurriculaVariableFragmeng.class);
        row(list, "本部校区");
        // This order is placed after the list has loaded, so it appears only once the list
        // reloads.
        train.apply("3");
        pull((View) list.getParent(), 300);                  // down: page 1 again, with the new order
        row(list, "城东校区");
        pull((View) list.getParent(), -300);                 // up: page 2, empty
        row(list, "城东校区").findViewById(R.id.btn_cancel).performClick();
        answer("确定");
        waitForToast("订单取消成功!");
        // After paging, the cancel reloads page 1, which now holds only the first order.
        waitFor("page 1 without it", () -> list.getAdapter().getItemCount() == 1);
        row(list, "本部校区");
    }

    @Test
    public void anExamOrderIsListedUnderAdmissionPaidAgainOrCancelled() {
        MainActivity main = signUp();
        ViewGroup tiles = shown(main, HomeFragment.class).findViewById(R.id.ll_home_layout);
        waitFor("recommend tiles", () -> tiles.getChildCount() == 3);
        tiles.getChildAt(0).performClick();                  // testOnline
        OnlineAssessmentTypeActivity type = next(OnlineAssessmentTypeActivity.class);
        // Each pair is a button id and the popup entry to pick for it; pick() waits for that popup
        // and checks it closes.
        for (Object[] choice : new Object[][]{{R.id.btn_class_grade, "初一"}, {R.id.btn_class_subject, "数学"}, {R.id.btn_class_type, "培优班"}}) {
            click(type, (Integer) choice[0]);
            pick((String) choice[1]);
        }
        click(type, R.id.btn_common_submit);
        ViewPager pager = next(OnlineAssessmentActivity.class).findViewById(R.id.vp_page);
        waitFor("questions", () -> pager.getAdapter().getCount() == 3);
        // page() resolves the current page at every call, so each step acts on whichever question
        // is showing at that moment.
        for (int option : new int[]{1, 0, 2}) ((ViewGroup) page(pager).findViewById(R.id.ll_input)).getChildAt(option).performClick();
        page(pager).findViewById(R.id.btn_common_submit).performClick();
        ((EditText) page(pager).findViewById(R.id.etvt_content)).setText("-5");
        page(pager).findViewById(R.id.btn_common_submit).performClick();
        ((Activity) pager.getContext()).findViewById(R.id.btn_submit).performClick();
        OnlineTestSuccessActivity passed = next(OnlineTestSuccessActivity.class);
        Spinner school = passed.findViewById(R.id.sp_school), time = passed.findViewById(R.id.sp_time);
        // firstExam compares with the literal on the left, so the null it returns before an
        // adapter exists just fails the check.
        waitFor("the first school's exam", () -> "2030-07-10 09:00".equals(firstExam(time))); // asked for at start: a later reply would replace the choice's
        school.setSelection(1, false);                       // Robolectric's setSelection(int) calls the listener a second time
        waitFor("城东校区's exam", () -> "2030-07-11 14:00".equals(firstExam(time)));
        time.setSelection(0, false);
        // The hint fills in once the exam reply for the chosen time arrives, and the order is
        // submitted only after that.
        waitFor("examPaper1003", () -> text(passed.getWindow().getDecorView(), R.id.tv_hint).startsWith("301教室"));
        click(passed, R.id.btn_common_submit);
        String orderId = next(PaySelectTypeActivity.class).getIntent().getStringExtra("orderId");

        MyOrderActivity orders = myOrders(main);
        orders.findViewById(R.id.rbtn_not).performClick();
        orders.findViewById(R.id.rbtn_item_exam).performClick();
        RecyclerView list = orders(orders, AdmissionFragment.class);
        // The listed time is the second school's exam, confirming that the later selection was the
        // one ordered.
        assertEquals("2030-07-11 14:00", text(row(list, "301教室"), R.id.tv_time));
        row(list, "301教室").findViewById(R.id.btn_pay).performClick();
        PaySelectTypeActivity again = next(PaySelectTypeActivity.class);
        assertEquals("examination", again.getIntent().getStringExtra("orderType"));
        // Ties the examination order type to the constant value 2.
        assertEquals(2, AppConfig.ORDER_EXAMINATION_TYPE);
        pull((View) list.getParent(), -300);                 // up: page 2, empty; a cancel still reloads page 1
        row(list, "301教室").findViewById(R.id.btn_cancel).performClick();
        answer("确定");
        waitForToast("订单取消成功!");
        // The fragment view is looked up again on each poll instead of keeping one reference.
        waitFor("the empty view", () -> shown(orders, AdmissionFragment.class).findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(2, order(orderId).get("payStatus").getAsInt());
    }

    private static String firstExam(Spinner time) {
        // Returns null until the spinner has an adapter; otherwise it gives the exam time of the
        // first entry.
        return time.getAdapter() == null ? null : ((SchoolExamTimeBean.DataBean) time.getAdapter().getItem(0)).getExamTime();
    }

    private static View page(ViewPager pager) {
        // getItem returns the fragment for the pager's current position, and its view is where
        // that question's widgets live.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
