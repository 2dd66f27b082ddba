/*
 * Drives the account screens against the stub server that the base class starts. Helpers fill in
 * forms, tap dialog buttons and read the user records the server stored. Each test walks one path
 * and checks toasts, the next started activity, stored preferences and server records. Phone
 * numbers come from freshPhone except where the demo account is needed, so registrations from
 * different tests do not collide. Waits go through waitFor because server replies arrive on other
 * threads.
 */
package com.telbenex.jiayingedu.account;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.telbenex.jiayingedu.AppTest;
import com.telbenex.jiayingedu.MainActivity;
import com.telbenex.jiayingedu.PolicyActivity;
import com.telbenex.jiayingedu.PolicyDetailActivity;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.my.BindActivity;
import com.telbenex.jiayingedu.ui.activity.my.FinishRegisterActivity;
import com.telbenex.jiayingedu.ui.activity.my.ForgetPasswordOneActivity;
import com.telbenex.jiayingedu.ui.activity.my.ForgetPasswordTwoActivity;
import com.telbenex.jiayingedu.ui.activity.my.LoginActivity;
import com.telbenex.jiayingedu.ui.activity.my.PerfectUserInfoActivity;
import com.telbenex.jiayingedu.ui.activity.my.RegisterActivity;
import com.telbenex.jiayingedu.ui.activity.my.SettingsActivity;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.httpUtils.MessageCodeHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start: splash routing and silent re-login, policy link, login and its
 * branches, register (plain, with full info, by a third-party account), binding, password reset, logout and
 * forced logout. (The policy's "不同意" calls System.exit, which can't run inside the test JVM.)
 */
public class AccountTest extends AppTest {

    private PreferencesInit prefs() {
        return PreferencesInit.getInstance(app);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps "获取验证码" and returns the code the server sent once the countdown runs. */
    private String smsCode(Activity a, String phone) {
        click(a, R.id.btn_code);
        // Waiting for the button to become disabled means the code request has gone out before the
        // server is asked for the code.
        waitFor("countdown", () -> !a.findViewById(R.id.btn_code).isEnabled());
        return server.smsCode(phone);
    }

    /** Taps the button with this label in the dialog on top. */
    private void clickDialog(String label) {
        View[] found = new View[1];
        waitFor("dialog button " + label, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The assignment inside the condition keeps the matching button for the click after
            // the wait. If the dialog is closed or has no button with this label, the wait goes
            // on.
            return d != null && d.isShowing() && (found[0] = find(d.getWindow().getDecorView(), label)) != null;
        });
        assertTrue(found[0].performClick());
    }

    private static View find(View v, String label) {
        // Matches a Button only by its exact text and searches depth-first, returning the first
        // match. For a view that is not a group, the loop ends at once.
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    /** On the register screen: phone, SMS code, optional recommend code, then the given button. */
    private void fillRegister(Activity register, String phone, String recommend, int button) {
        type(register, R.id.etvt_phone, phone);
        // The code is taken from the server through smsCode, so the phone must be typed before it.
        type(register, R.id.etvt_code, smsCode(register, phone));
        // The recommend code is typed even when it is empty, which clears whatever an earlier
        // attempt left in the field.
        type(register, R.id.etvt_recommend_code, recommend);
        click(register, button);
    }

    /** On the set-password screen: password twice, agreement, submit. */
    private MainActivity finishRegister(Activity finish, String pwd) {
        type(finish, R.id.etvt_pwd, pwd);
        type(finish, R.id.etvt_pwd2, pwd);
        finish.findViewById(R.id.cbx_agreement).performClick();
        click(finish, R.id.btn_common_submit);
        // Returns only once the app starts the main screen.
        return next(MainActivity.class);
    }

    private JsonObject user(String phone) {
        // A linear scan of the users records. It throws AssertionError when no record has this
        // phone.
        for (int i = 0; i < server.records("users").size(); i++) {
            JsonObject u = server.records("users").get(i).getAsJsonObject();
            if (u.get("phone").getAsString().equals(phone)) return u;
        }
        throw new AssertionError("no user " + phone);
    }

    @Test
    public void policyLinkOpensPolicyText() {
        launch();
        PolicyActivity policy = next(PolicyActivity.class);
        TextView content = policy.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        PolicyDetailActivity detail = next(PolicyDetailActivity.class);
        assertTrue(text(detail, R.id.tv_text).contains("隐私"));
    }

    @Test
    public void rememberedSessionReLogsInSilently() {
        signInRemembered();
        // Ticking remember stores the password itself in preferences.
        assertEquals(PASSWORD, prefs().getPwd());
        String sid = prefs().getSid();
        launch();
        // A new sid means the app signed in again without showing the login screen.
        waitFor("usr1003 session", () -> !prefs().getSid().equals(sid));
        next(MainActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity()); // one main screen, once signed in again
        // the stored password no longer fits: back to the login screen with a new key, and no main screen
        prefs().setPwd("changed9");
        launch();
        waitForToast("登录失败,请重试!");
        // Instead of the main screen, the next started activity is the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the launcher through the login screen with the demo account, the password remembered. */
    private void signInRemembered() {
        Activity login = toLogin();
        type(login, R.id.etvt_phone, PHONE);
        type(login, R.id.etvt_pwd, PASSWORD);
        login.findViewById(R.id.cbx_remember).performClick();
        click(login, R.id.btn_common_submit);
        next(MainActivity.class);
    }

    /** A remembered session from before the policy screen: consenting signs in again, then opens one main screen. */
    @Test
    public void policyConsentWithRememberedSessionReLogsInOnce() {
        signInRemembered();
        String sid = prefs().getSid();
        // Setting this flag makes the next launch show the policy screen again, while the session
        // stays stored.
        prefs().setPrivacyPolicyOne(true);
        launch();
        click(next(PolicyActivity.class), R.id.btn_continue);
        waitFor("usr1003 session", () -> !prefs().getSid().equals(sid));
        next(MainActivity.class);
        // No second main screen is started after the one taken above.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginChecksInputAndPassword() {
        Activity login = toLogin();
        type(login, R.id.etvt_phone, "");
        // Each step fixes the previous error, so every toast comes from the next check: an empty
        // phone, a seven-digit phone, an empty password, and then a wrong password that the server
        // rejects.
        click(login, R.id.btn_common_submit);
        waitForToast("请输入手机号");
        type(login, R.id.etvt_phone, "1380000");
        click(login, R.id.btn_common_submit);
        waitForToast("手机号格式不正确");
        type(login, R.id.etvt_phone, PHONE);
        type(login, R.id.etvt_pwd, "");
        click(login, R.id.btn_common_submit);
        waitForToast("请输入密码");
        type(login, R.id.etvt_pwd, "wrong123");
        click(login, R.id.btn_common_submit);
        waitForToast("用户名或密码错误");
    }

    @Test
    public void loginWithAKeyTheServerLacksReKeysAndRetries() {
        Activity login = toLogin();
        waitFor("key", () -> !prefs().getKeyId().isEmpty());
        String keyId = prefs().getKeyId();
        // Swaps in a local key the server never received but keeps the old key id, so the server
        // cannot read the body.
        prefs().setRandomKey(MessageCodeHelper.getKey());
        type(login, R.id.etvt_phone, PHONE);
        type(login, R.id.etvt_pwd, PASSWORD);
        click(login, R.id.btn_common_submit);
        waitForToast("登录失败,请重试!");
        // After the failure the app fetches a new key id. The second submit uses it and gets
        // through.
        waitFor("new key", () -> !prefs().getKeyId().isEmpty() && !prefs().getKeyId().equals(keyId));
        click(login, R.id.btn_common_submit);
        next(MainActivity.class);
    }

    @Test
    public void registerWithSmsCode() {
        String phone = freshPhone();
        click(toLogin(), R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        // An empty recommend code registers without a referral.
        fillRegister(register, phone, "", R.id.btn_common_submit);
        FinishRegisterActivity finish = next(FinishRegisterActivity.class);
        click(finish, R.id.tv_protocol);
        // The protocol link opens a web screen titled with the agreement. The finish screen is
        // still used afterwards.
        assertEquals("示例APP用户协议", text(next(WebViewActivity.class), R.id.tv_toolbar_title));
        finishRegister(finish, "abc12345");
        // The uid stored on the device equals the uid the server gave the new user.
        assertEquals(user(phone).get("uid").getAsString(), prefs().getUid());
    }

    @Test
    public void registerChecksCodeAndPasswords() {
        String phone = freshPhone();
        click(toLogin(), R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.etvt_phone, phone);
        // Submits with no code typed.
        click(register, R.id.btn_common_submit);
        waitForToast("请输入验证码");
        type(register, R.id.etvt_code, "000000");
        // A wrong code and a bad recommend code are given together. The recommend-code toast comes
        // first, so that check runs before the code is checked by the server.
        type(register, R.id.etvt_recommend_code, "推荐");
        click(register, R.id.btn_common_submit);
        waitForToast("推荐码格式不正确!");
        type(register, R.id.etvt_recommend_code, "");
        click(register, R.id.btn_common_submit);
        // With the recommend code cleared, the server checks "000000" and rejects it.
        waitForToast("验证码错误");
        fillRegister(register, phone, "", R.id.btn_common_submit);
        FinishRegisterActivity finish = next(FinishRegisterActivity.class);
        // Three characters fail the password rule before the two passwords are compared.
        type(finish, R.id.etvt_pwd, "abc");
        click(finish, R.id.btn_common_submit);
        waitForToast("密码不合法");
        type(finish, R.id.etvt_pwd, "abc12345");
        type(finish, R.id.etvt_pwd2, "abc12346");
        click(finish, R.id.btn_common_submit);
        waitForToast("两密码不一致！");
        type(finish, R.id.etvt_pwd2, "abc12345");
        click(finish, R.id.btn_common_submit);
        // The agreement box was never ticked.
        waitForToast("请同意注册协议！");
    }

    /** A WeChat sign-in with no account yet: register with full info; the referral code and the id reach usr1002. */
    @Test
    public void weChatSignInRegistersWithFullInfo() {
        String phone = freshPhone();
        // The third-party icon, with no linked account, opens the register screen under the
        // binding title.
        click(toLogin(), R.id.iv_weichat);
        RegisterActivity register = next(RegisterActivity.class);
        assertEquals("绑定用户信息", text(register, R.id.tv_toolbar_title));
        // jy10000 is a valid recommend code. btn_submit leads to the info screen instead of the
        // password screen.
        fillRegister(register, phone, "jy10000", R.id.btn_submit);
        PerfectUserInfoActivity info = next(PerfectUserInfoActivity.class);
        // A Latin name fails the Chinese-only rule.
        type(info, R.id.etvt_true_name, "Li");
        type(info, R.id.etvt_school, "实验中学");
        type(info, R.id.etvt_grade, "初二");
        type(info, R.id.etvt_class, "五班");
        click(info, R.id.btn_common_submit);
        waitForToast("真实姓名必须是中文");
        type(info, R.id.etvt_true_name, "李四");
        click(info, R.id.btn_common_submit);
        finishRegister(next(FinishRegisterActivity.class), "abc12345");
        JsonObject u = user(phone);
        // All five values, joined by spaces, must match the stored user record.
        assertEquals("李四 实验中学 初二 五班 jy10000", u.get("trueName").getAsString() + " " + u.get("school").getAsString()
                + " " + u.get("grade").getAsString() + " " + u.get("class").getAsString() + " " + u.get("referrer").getAsString());
        // The user record also carries the third-party id field.
        assertTrue(u.has("open_wechat"));
        assertEquals("李四", prefs().getTrueName());
    }

    /** A QQ sign-in with no account, an existing phone: bind it; the next QQ sign-in goes straight in. */
    @Test
    public void qqSignInBindsExistingAccountThenSignsInDirectly() {
        click(toLogin(), R.id.iv_qq);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.etvt_phone, PHONE);
        // The demo phone already has an account, so asking for a code brings up a dialog whose
        // confirm button leads to binding.
        click(register, R.id.btn_code);
        clickDialog("确定");
        BindActivity bind = next(BindActivity.class);
        type(bind, R.id.etvt_code, smsCode(bind, PHONE));
        click(bind, R.id.btn_common_submit);
        next(MainActivity.class);
        // This is the demo account's uid, so binding signed into that account instead of creating
        // a new user.
        assertEquals("10000", prefs().getUid());
        String sid = prefs().getSid();
        click(toLogin(), R.id.iv_qq);
        next(MainActivity.class);
        // The second third-party sign-in skips registration and gets a new session.
        assertNotEquals(sid, prefs().getSid());
    }

    @Test
    public void forgottenPasswordIsResetThenUsed() {
        String phone = freshPhone();
        click(toLogin(), R.id.tv_register);
        fillRegister(next(RegisterActivity.class), phone, "", R.id.btn_common_submit);
        finishRegister(next(FinishRegisterActivity.class), "abc12345");
        click(toLogin(), R.id.tv_forget_password);
        ForgetPasswordOneActivity one = next(ForgetPasswordOneActivity.class);
        // An unregistered fresh phone is rejected as soon as a code is asked for.
        type(one, R.id.etvt_phone, freshPhone());
        click(one, R.id.btn_code);
        waitForToast("该手机号未注册!");
        type(one, R.id.etvt_phone, phone);
        type(one, R.id.etvt_code, smsCode(one, phone));
        click(one, R.id.btn_common_submit);
        ForgetPasswordTwoActivity two = next(ForgetPasswordTwoActivity.class);
        type(two, R.id.etvt_pwd2, "new12345");
        type(two, R.id.etvt_pwd3, "new12345");
        click(two, R.id.btn_common_submit);
        Activity login = next(LoginActivity.class);
        // Resetting the password clears the session before the login screen opens.
        assertEquals("", prefs().getSid());
        type(login, R.id.etvt_phone, phone);
        type(login, R.id.etvt_pwd, "new12345");
        click(login, R.id.btn_common_submit);
        next(MainActivity.class);
        // The new password signs in the same user that registered.
        assertEquals(user(phone).get("uid").getAsString(), prefs().getUid());
    }

    @Test
    public void logoutFromSettings() {
        MainActivity main = signIn();
        // Switches to the my tab. Its settings button exists only once the tab's content is
        // loaded, hence the wait.
        main.findViewById(R.id.rbtn_my).performClick();
        waitFor("my tab", () -> main.findViewById(R.id.btn_setting) != null);
        click(main, R.id.btn_setting);
        click(next(SettingsActivity.class), R.id.btn_common_submit);
        clickDialog("确定");
        next(LoginActivity.class);
        // The concatenation is empty only if both uid and sid were cleared.
        assertEquals("", prefs().getUid() + prefs().getSid());
    }

    @Test
    public void chatConflictForcesLogout() {
        signIn();
        String uid = prefs().getUid();
        // A removal error only shows a toast, and the uid stays.
        EMClient.getInstance().deliverDisconnected(EMError.USER_REMOVED);
        waitForToast("显示帐号已经被移除");
        assertEquals(uid, prefs().getUid());
        // A sign-in on another device forces a logout: the login screen opens, uid and sid are
        // cleared, and the chat client has no current user.
        EMClient.getInstance().deliverDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        waitForToast("当前账户在其他设备登录");
        next(LoginActivity.class);
        assertEquals("", prefs().getUid() + prefs().getSid());
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
