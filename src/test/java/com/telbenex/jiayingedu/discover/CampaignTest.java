/*
 * Walks the 活动 list and a campaign's details screen against the test server. The first row, a
 * campaign that has not started, offers sign-up, which opens payment for an "activity" order. Once
 * the server marks that order paid, opening the row again shows the applied state together with
 * the list of signed-up users. The second row, a campaign that has ended, hides the sign-up
 * button.
 */
package com.telbenex.jiayingedu.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 活动: the list, a campaign's details and its sign-up, in each of its states. */
public class CampaignTest extends DiscoverBase {

    /** Open → 报名 → payment; once the order is paid the details show the user signed up. */
    @Test
    public void signUpGoesToPaymentAndShowsAppliedOncePaid() {
        CampaignActivity list = open(R.id.btn_activity, CampaignActivity.class);
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_list)).getRefreshableView();
        row(rows, 0).performClick();                             // 暑期科技夏令营, not started yet
        CampaignDetailsActivity details = loaded(next(CampaignDetailsActivity.class), "暑期科技夏令营");
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_submit).getVisibility());
        click(details, R.id.btn_submit);
        JsonObject order = order(next(PaySelectTypeActivity.class));
        assertEquals("activity", order.get("orderType").getAsString());
        // The order is found in the server's records by the payment screen's orderId extra; refId
        // carries the campaign's id.
        assertEquals("1", order.get("refId").getAsString());

        // Only the server's record changes, and the open details screen is not reloaded, so the
        // row is tapped again to get a fresh details screen.
        server.markPaid(order.get("orderId").getAsInt());
        row(rows, 0).performClick();
        CampaignDetailsActivity applied = loaded(next(CampaignDetailsActivity.class), "暑期科技夏令营");
        // The button's text changes only after the details load, so it is waited for before its
        // visibility is checked.
        waitFor("applied state", () -> "已报名".contentEquals(((TextView) applied.findViewById(R.id.btn_submit)).getText()));
        assertEquals(View.INVISIBLE, applied.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.VISIBLE, applied.findViewById(R.id.ll_user_lable).getVisibility());
        assertTrue(((ViewGroup) applied.findViewById(R.id.ll_user)).getChildCount() > 0);
    }

    @Test
    public void endedCampaignTakesNoSignUp() {
        CampaignActivity list = open(R.id.btn_activity, CampaignActivity.class);
        row(((PullToRefreshRecyclerView) list.findViewById(R.id.rv_list)).getRefreshableView(), 1).performClick();
        CampaignDetailsActivity details = loaded(next(CampaignDetailsActivity.class), "春季亲子阅读会");
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btn_submit).getVisibility());
        // The time line joins the start and end of the campaign with 到.
        assertEquals("2024-03-01到2024-03-02", ((TextView) details.findViewById(R.id.tv_time)).getText().toString());
    }

    private CampaignDetailsActivity loaded(CampaignDetailsActivity details, String name) {
        // A title equal to the name means the details request has been answered; the wait's label
        // stays the same whatever name is passed.
        waitFor("activity1001", () -> name.contentEquals(((TextView) details.findViewById(R.id.tv_title)).getText()));
        return details;
    }
}
