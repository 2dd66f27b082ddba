/*
 * Walks through a first start from the launcher. It waits for a key id from the key exchange,
 * accepts the policy, pages the guide to its last page and taps through to the login screen. Along
 * the way it checks the first-start flags that the app clears.
 */
package com.telbenex.jiayingedu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.synnapps.carouselview.CarouselView;

import com.telbenex.jiayingedu.ui.GuideActivity;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The first start: splash, key exchange, policy, guide, login. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsPolicyThenGuideThenLogin() {
        launch();
        // The key id stays empty until the exchange answers, so a non-empty key id means the
        // exchange is done.
        waitFor("key from sys1001", () -> !PreferencesInit.getInstance(app).getKeyId().isEmpty());
        Activity policy = next(PolicyActivity.class);
        click(policy, R.id.btn_continue);
        assertFalse(PreferencesInit.getInstance(app).getIsPolicyOne());
        GuideActivity guide = next(GuideActivity.class);
        assertFalse(PreferencesInit.getInstance(app).getIsStartOne());
        ((CarouselView) guide.findViewById(R.id.carouselView)).setCurrentItem(1);
        // The submit button is checked again after each run of the main looper, until the page
        // switch has shown it.
        waitFor("last guide page", () -> visible(guide.getWindow().getDecorView(), R.id.ibtn_submit) != null);
        assertTrue(visible(guide.getWindow().getDecorView(), R.id.ibtn_submit).performClick());
        assertNotNull(next(LoginActivity.class));
    }

    /** The shown view with this id (the carousel keeps both pages). */
    private static View visible(View view, int id) {
        // A hidden view hides its whole subtree, so the search skips it. The first match in
        // depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
