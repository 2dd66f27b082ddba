package com.telbenex.jiayingedu.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.AppTest;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.PaySelectTypeActivity;
import com.telbenex.jiayingedu.ui.activity.my.MyOrderActivity;
import com.telbenex.jiayingedu.ui.fragemnt.home.HomeFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.MyFragment;
import com.telbenex.jiayingedu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the main screen, video, payment and order tests. */
abstract class MainBase extends AppTest {
    /** The toolbar's navigation button (back, or the sign-in icon). */
    protected static View navigation(Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    /** The view of the shown fragment of this type, once the screen shows it. */
    protected View shown(FragmentActivity a, Class<? extends Fragment> type) {
        View[] view = new View[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.isVisible()) return (view[0] = f.getView()) != null;
            return false;
        });
        return view[0];
    }

    /** Checks a bottom tab of the main screen; returns its fragment's view. */
    protected View tab(MainActivity main, int button, Class<? extends Fragment> type) {
        main.findViewById(button).performClick();
        return shown(main, type);
    }

    /** The home tab's video list, once index1001 filled it. */
    protected RecyclerView homeVideos(MainActivity main) {
        RecyclerView list = shown(main, HomeFragment.class).findViewById(R.id.lv_list);
        waitFor("index1001", () -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    /** 我的 → 我的订单. */
    protected MyOrderActivity myOrders(MainActivity main) {
        tab(main, R.id.rbtn_my, MyFragment.class).findViewById(R.id.btn_order).performClick();
        return next(MyOrderActivity.class);
    }

    /** The list of the order tab shown. */
    protected RecyclerView orders(MyOrderActivity a, Class<? extends Fragment> type) {
        return ((PullToRefreshRecyclerView) shown(a, type).findViewById(R.id.rv_list)).getRefreshableView();
    }

    /** The row showing this text, once the list has it, laid out tall enough to hold every row. */
    protected View row(RecyclerView list, String text) {
        View[] row = new View[1];
        waitFor("row " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            for (int i = 0; i < list.getChildCount(); i++)
                if (withText(list.getChildAt(i), text) != null) return (row[0] = list.getChildAt(i)) != null;
            return false;
        });
        return row[0];
    }

    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the popup the screen opens and taps its entry with this text. */
    protected void pick(String text) {
        View[] item = new View[1];
        waitFor("popup entry " + text, () -> {
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            return p != null && p.isShowing() && (item[0] = withText(p.getContentView(), text)) != null;
        });
        item[0].performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /** Drags the view by dy (down > 0) as a finger would; a pull-to-refresh view refreshes. */
    protected static void pull(View v, float dy) {
        float x = v.getWidth() / 2f, y = dy > 0 ? 5 : v.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, y + dy * Math.min(i, 2) / 2, 0));
    }

    /**
     * WeChat's pay result: WXPayEntryActivity started with the result's extras as WeChat would (the SDK drops them,
     * as no WeChat app signed them), then the result handed to onResp as the SDK would.
     */
    protected WXPayEntryActivity weChatResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXPayEntryActivity entry = start(new Intent(app, WXPayEntryActivity.class).putExtras(extras));
        entry.onResp(resp);
        return entry;
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void answer(String button) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
    }

    /** The server's record of the order a payment screen was opened for. */
    protected JsonObject order(PaySelectTypeActivity pay) {
        return order(pay.getIntent().getStringExtra("orderId"));
    }

    protected JsonObject order(String orderId) {
        for (JsonElement o : server.records("orders"))
            if (o.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return o.getAsJsonObject();
        throw new AssertionError("no order " + orderId);
    }
}
