package com.telbenex.jiayingedu.discover;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbenex.jiayingedu.AppTest;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.fragemnt.discover.DiscoverFragment;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the 发现 tab tests: the tab, popups, lists, pulls and the orders the server kept. */
abstract class DiscoverBase extends AppTest {

    /** Signs in with the demo account and opens the 发现 tab; returns the tab's view. */
    protected View discover() {
        Activity main = signIn();
        ((RadioButton) main.findViewById(R.id.rbtn_discover)).performClick();
        View[] tab = new View[1];
        waitFor("发现 tab", () -> {
            DiscoverFragment f = (DiscoverFragment) ((android.support.v4.app.FragmentActivity) main)
                    .getSupportFragmentManager().findFragmentByTag(DiscoverFragment.class.getName());
            return (tab[0] = f == null ? null : f.getView()) != null;
        });
        return tab[0];
    }

    /** Opens a 发现 entry and returns the screen it starts. */
    protected <T extends Activity> T open(int entry, Class<T> screen) {
        discover().findViewById(entry).performClick();
        return next(screen);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** The toast a synchronous check has just shown. */
    protected static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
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

    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Row n of a list, once it has that many rows. */
    protected View row(RecyclerView list, int n) {
        waitFor("row " + n, () -> list.getAdapter().getItemCount() > n);
        layOut(list);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The row showing this text, once there is one. */
    protected View row(RecyclerView list, String text) {
        waitFor("row " + text, () -> withText(layOut(list), text) != null);
        View v = withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Lays the list out tall enough to hold all its rows. */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** Drags the view by dy (down > 0) as a finger would; a pull-to-refresh view refreshes. */
    protected static void pull(View v, float dy) {
        float x = v.getWidth() / 2f, y = dy > 0 ? 5 : v.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, y + dy * Math.min(i, 2) / 2, 0));
    }

    /** The server's record of the order a payment screen was opened for. */
    protected JsonObject order(Activity pay) {
        for (JsonElement o : server.records("orders"))
            if (o.getAsJsonObject().get("orderId").getAsString().equals(pay.getIntent().getStringExtra("orderId"))) return o.getAsJsonObject();
        throw new AssertionError("no order " + pay.getIntent().getStringExtra("orderId"));
    }
}
