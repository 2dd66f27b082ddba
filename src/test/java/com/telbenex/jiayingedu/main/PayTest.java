/*
 * Drives the payment screen through its UI and checks that neither Alipay nor WeChat marks an
 * order paid. The first test walks the method checks: submitting with no method chosen, the two
 * boxes acting as one choice, Alipay failing, and WeChat first missing and then refused by its
 * SDK. The second test has the server mark the order paid and then feeds in a WeChat success
 * result. It then follows the paid video to its details, to the video orders, and back to the
 * reloaded 更多 list, where tapping the video no longer opens payment.
 */
package com.telbenex.jiayingedu.main;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.VideoListActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.fragemnt.order.VideoOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment screen and WeChat's result screen: no payment completes here, only a test marks an order paid. */
public class PayTest extends MainBase {

    @Test
    public void aMethodIsNeededAlipayAndWeChatLeaveTheOrderUnpaid() {
        // Tapping this unbought video on the home list opens the payment screen with an order made
        // for it, and the order is read back through order(pay) at the end.
        row(homeVideos(signIn()), "《有理数的混合运算》").performClick();
        PaySelectTypeActivity pay = next(PaySelectTypeActivity.class);
        // Both boxes are kept so each tap can be checked against the other, since choosing one
        // method must clear the other.
        CheckBox weChat = pay.findViewById(R.id.cbx_weixin), alipay = pay.findViewById(R.id.cbx_zhifubao);
        // With neither box checked, submit is refused with a toast that is already showing when
        // the click returns.
        click(pay, R.id.btn_common_submit);
        assertEquals("请选择一种支付方式！", ShadowToast.getTextOfLatestToast());
        // Tapping the Alipay row and then the WeChat row leaves only WeChat checked, so the rows
        // work as one choice just as the boxes do.
        click(pay, R.id.rl_zhifubao_pay);
        click(pay, R.id.rl_weixin_pay);
        assertTrue(weChat.isChecked() && !alipay.isChecked());
        alipay.performClick();
        assertTrue(alipay.isChecked() && !weChat.isChecked());
        click(pay, R.id.btn_common_submit);                  // payment2000, then the Alipay stand-in: not paid
        // The failure toast follows the request, so it is awaited, and the screen stays open for
        // another try.
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        click(pay, R.id.rl_weixin_pay);
        click(pay, R.id.btn_common_submit);
        // Without a package named com.tencent.mm installed, the WeChat submit stops at this toast.
        assertEquals("手机未安装微信！", ShadowToast.getTextOfLatestToast());
        PackageInfo weChatApp = new PackageInfo();           // an app named com.tencent.mm, not signed by WeChat
        weChatApp.packageName = "com.tencent.mm";
        weChatApp.signatures = new Signature[]{new Signature("0102")};
        // Installing the package lets the installed-app check pass, while its signature is not
        // WeChat's.
        shadowOf(app.getPackageManager()).installPackage(weChatApp);
        // The toast is reset so the null check below proves that no toast at all followed this
        // submit.
        ShadowToast.reset();
        click(pay, R.id.btn_common_submit);                  // wechat2000, PayReq: the SDK refuses to send it
        // The latest dialog right after the click is the progress of the wechat2000 request, and
        // its closing marks the request's end.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("wechat2000", () -> !progress.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // Each WeChat result code finishes the result screen: -1 shows a failure toast and -2 a
        // cancel toast.
        assertTrue(weChatResult(-1).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(weChatResult(-2).isFinishing());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // The order read back from the server still has payStatus 0, so none of the paths above
        // paid it.
        assertEquals(0, order(pay).get("payStatus").getAsInt());
    }

    @Test
    public void aPaidVideoOpensAfterPaymentAndFromTheOrderList() {
        // The main screen is kept because its home list is used again at the end.
        MainActivity main = signUp();
        row(homeVideos(main), "《有理数入门》").findViewById(R.id.btn_more).performClick();
        VideoListActivity videos = next(VideoListActivity.class);
        PullToRefreshRecyclerView refresh = videos.findViewById(R.id.rv_list);
        row(refresh.getRefreshableView(), "《有理数的混合运算》").performClick();
        PaySelectTypeActivity pay = next(PaySelectTypeActivity.class);
        // The order id arrives as a string extra. The server marks that order paid directly, and
        // markPaid must return true for the rest of the test to count.
        assertTrue(server.markPaid(Integer.parseInt(pay.getIntent().getStringExtra("orderId"))));

        // A WeChat result of 0 shows the success toast and opens the details screen.
        weChatResult(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        VideoDetailsActivity details = next(VideoDetailsActivity.class);
        // intentType 2, rather than the default of 1 given here, is what the details screen
        // receives after payment.
        assertEquals(2, details.getIntent().getIntExtra("intentType", 1));
        TextView player = (TextView) ((AliyunVodPlayerView) details.findViewById(R.id.video_view)).getChildAt(0);
        // The player's first child is a TextView naming the video id and its state, so this waits
        // until the paid vid0002 is playing.
        waitFor("the stand-in player", () -> player.getText().toString().equals("视频 vid0002\n播放中"));
        navigation(details).performClick();                  // after payment: to the video orders
        MyOrderActivity orders = next(MyOrderActivity.class);
        // The video order's row opens the same video's details, with vtid 2.
        row(orders(orders, VideoOrderFragment.class), "有理数的混合运算").findViewById(R.id.relativeLayout).performClick();
        assertEquals("2", next(VideoDetailsActivity.class).getIntent().getStringExtra("vtid"));

        // Scrolling to the top first lets the downward pull start a refresh of the 更多 list.
        refresh.getRefreshableView().scrollToPosition(0);
        pull(refresh, 300);
        RecyclerView list = refresh.getRefreshableView();
        // Finding a row that shows 已付款 is the check that the refreshed list shows the purchase.
        row(list, "已付款");
        row(list, "《有理数的混合运算》").performClick();        // bought: no new order
        assertEquals("vid0002", next(VideoDetailsActivity.class).getIntent().getStringExtra("vid"));
        row(homeVideos(main), "《有理数的混合运算》").performClick(); // the home list orders type 1 videos
        // The toast is awaited rather than read at once.
        waitForToast("您已购买该视频");
    }
}
