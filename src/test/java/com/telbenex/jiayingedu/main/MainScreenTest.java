/*
 * Exercises MainActivity after sign-in. It switches the four bottom tabs and checks the toolbar
 * title, navigation icon, message menu item and app bar visibility. It covers the update check
 * with a current app and with an older one whose download fails. It also covers permission results
 * and the double-back exit.
 */
package com.telbenex.jiayingedu.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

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
        // Only once the up-to-date log line exists has the check answered, so the dialog scan
        // below cannot pass merely because the check has not finished yet.
        waitFor("sys1002: flag 0", () -> ShadowLog.getLogsForTag("jiayingedu").stream().anyMatch(l -> l.msg.equals("已是最新版本")));
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog) assertNotEquals("有新的版本更新？", shadowOf((AlertDialog) d).getMessage());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The message item shows on the home tab and is hidden again on the class tab below.
        assertTrue(toolbar.getMenu().findItem(R.id.item_message).isVisible());

        tab(main, R.id.rbtn_class, ClassFragment.class);
        assertEquals("我的班级", text(main.getWindow().getDecorView(), R.id.tv_toolbar_title));
        assertNull(toolbar.getNavigationIcon());
        assertFalse(toolbar.getMenu().findItem(R.id.item_message).isVisible());
        tab(main, R.id.rbtn_discover, DiscoverFragment.class);
        assertEquals("发现", text(main.getWindow().getDecorView(), R.id.tv_toolbar_title));
        tab(main, R.id.rbtn_my, MyFragment.class);
        // The 我的 tab hides the whole app bar; switching back to 在线课堂 must restore it.
        assertEquals(View.GONE, main.findViewById(R.id.app_bar).getVisibility());
        tab(main, R.id.rbtn_online, HomeFragment.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_bar).getVisibility());
        assertEquals("在线课堂", text(main.getWindow().getDecorView(), R.id.tv_toolbar_title));

        // Runs the menu item's action as a tap would, without needing the overflow view.
        toolbar.getMenu().performIdentifierAction(R.id.item_message, 0);
        next(MessageActivity.class);
    }

    /** An older app than the server's: the user upgrades, but the server has no such file (404). */
    @Test
    public void updateThatFailsToDownloadKeepsTheApp() {
        // The version code is set before signIn, so the installed app already reads as older when
        // the update check runs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = signIn();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "升级") != null);
        answer("升级");
        waitFor("download fails", () -> ShadowLog.getLogsForTag("jiayingedu").stream().anyMatch(l -> l.msg.equals("下载失败")));
        // The failed download must not close the main screen.
        assertFalse(main.isFinishing());
    }

    /** The user grants the first permission asked for but denies another; an interrupted request answers nothing. */
    @Test
    public void deniedPermissionClosesTheMainScreen() {
        // Camera is denied before signIn so that the permission request made at start includes it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = signIn();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Empty arrays model an interrupted request; with nothing to evaluate, the screen must
        // stay open.
        main.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertFalse(main.isFinishing());
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so only the camera slot
        // reads denied (-1).
        int[] results = new int[request.requestedPermissions.length];
        results[Arrays.asList(request.requestedPermissions).indexOf(Manifest.permission.CAMERA)] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals("缺少主要权限, 无法运行", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = signIn();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms is just past the two-second window. A real sleep is used because running
        // Robolectric's clock would not move the wall clock the screen compares against.
        Thread.sleep(2100);                                  // the screen reads the wall clock
        ShadowToast.reset();
        // More than two seconds have passed, so this press counts as a first press again and only
        // repeats the toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the previous one, so the screen finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
