package com.telbenex.jiayingedu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telbenex.jiayingedu.utils.AppConfig;
import com.telbenex.jiayingedu.utils.PreferencesInit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app as its launcher starts it, against the stub backend started
 * in-process on a free port. Helpers drive the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The demo account in stubs/server/seed.json. */
    protected static final String PHONE = "13800000001", PASSWORD = "jiaying1";
    protected static StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        if (server == null) server = StubServer.start(0);
        AppConfig.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper (and its clock) until the condition holds; replies come on other threads. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Starts the launcher activity of the manifest. */
    protected Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity of this class, and starts it as the system would. */
    protected <T extends Activity> T next(Class<T> type) {
        List<String> seen = new ArrayList<>();
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
                seen.add(String.valueOf(i.getComponent()));
            }
            return false;
        });
        return start(found[0]);
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.performClick()) fail("nothing handles the click on " + view);
    }

    /** From the launcher to the login screen, the policy and guide already seen. */
    protected Activity toLogin() {
        PreferencesInit prefs = PreferencesInit.getInstance(app);
        prefs.setPrivacyPolicyOne(false);
        prefs.setIsStartOne(false);
        launch();
        return next(com.telbenex.jiayingedu.ui.activity.my.LoginActivity.class);
    }

    private static int phones;

    /** A phone number no other test registers. */
    protected static String freshPhone() {
        return String.format("13%09d", (System.nanoTime() / 1000 + phones++) % 1000000000L);
    }

    /** From the launcher through the register screens with a fresh phone to the main screen. */
    protected MainActivity signUp() {
        return signUp(freshPhone());
    }

    /** From the launcher through the register screens (SMS code, password PASSWORD) to the main screen. */
    protected MainActivity signUp(String phone) {
        click(toLogin(), R.id.tv_register);
        Activity register = next(com.telbenex.jiayingedu.ui.activity.my.RegisterActivity.class);
        type(register, R.id.etvt_phone, phone);
        click(register, R.id.btn_code);
        waitFor("SMS code", () -> server.smsCode(phone) != null);
        type(register, R.id.etvt_code, server.smsCode(phone));
        click(register, R.id.btn_common_submit);
        Activity finish = next(com.telbenex.jiayingedu.ui.activity.my.FinishRegisterActivity.class);
        type(finish, R.id.etvt_pwd, PASSWORD);
        type(finish, R.id.etvt_pwd2, PASSWORD);
        finish.findViewById(R.id.cbx_agreement).performClick();
        click(finish, R.id.btn_common_submit);
        return next(MainActivity.class);
    }

    /** From the launcher through the login screen with the demo account to the main screen. */
    protected MainActivity signIn() {
        Activity login = toLogin();
        type(login, R.id.etvt_phone, PHONE);
        type(login, R.id.etvt_pwd, PASSWORD);
        click(login, R.id.btn_common_submit);
        return next(MainActivity.class);
    }
}
