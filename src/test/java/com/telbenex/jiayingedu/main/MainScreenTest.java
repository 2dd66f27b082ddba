package com.telbenex.jiayingedu.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.my.MessageActivity;
import com.telbenex.jiayingedu.ui.fragemnt.MyClass.ClassFragment;
import com.telbenex.jiayingedu.ui.fragemnt.discover.DiscoverFragment;
import com.telbenex.jiayingedu.ui.fragemnt.home.HomeFragment;
import com.telbenex.jiayingedu.ui.fragemnt.my.MyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its four tabs, the update check, the daily sign-in, the message menu and leaving. */
public class MainScreenTest extends MainBase {

    @Test
    public void tabsShowTheirFragmentsAndTheUpToDateAppAsksNothing() {
        MainActivity main = signIn();
        waitFor("sys1002: flag 0", () -> ShadowLog.getLogsForTag("jiayingedu").stream().anyMatch(l -> l.msg.equals("已是最新版本")));
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog) assertNotEquals("有新的版本更新？", shadowOf((AlertDialog) d).getMessage());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.item_message).isVisible());

        tab(main, R.id.rbtn_class, ClassFragment.class);
        assertEquals("我的班级", text(main.getWindow().getDecorView(), R.id.tv_toolbar_title));
        assertNull(toolbar.getNavigationIcon());
        assertFalse(toolbar.getMenu().findItem(R.id.item_message).isVisible());
        tab(main, R.id.rbtn_discover, DiscoverFragment.class);
        assertEquals("发现", text(main.getWindow().getDecorView(), R.id.tv_toolbar_title));
        tab(main, R.id.rbtn_my, MyFragment.class);
        assertEquals(View.GONE, main.findViewById(R.id.app_bar).getVisibility());
        tab(main, R.id.rbtn_online, HomeFragment.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_bar).getVisibility());
        assertEquals("在线课堂", text(main.getWindow().getDecorView(), R.id.tv_toolbar_title));

        toolbar.getMenu().performIdentifierAction(R.id.item_message, 0);
        next(MessageActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = signIn();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);                                  // the screen reads the wall clock
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
