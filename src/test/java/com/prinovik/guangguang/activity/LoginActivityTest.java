/*
 * Drives the sign-in screen, and the SMS code screen it opens, through whole user flows against
 * the test server: sign-up, password sign-in, a restart, password reset and phone binding. Each
 * flow opens MsgLoginActivity from the Intent its caller started, using codeScreen. That helper
 * requests a code and waits until the server has issued it and the screen holds the key it submits
 * with. Taps on that screen go through tap, and the static lastTap keeps consecutive taps more
 * than 500 ms apart across both tests. After each submit the tests wait for the screens to finish,
 * then compare the stored user with what the server answers.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.greendao.gen.UserDaoSqlUtils;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: sign-up with the SMS code, sign-in, reset password, bind phone, Douyin sign-in. */
public class LoginActivityTest extends AppTestCase {
    /**
     * Time of the latest tap made through tap, shared by every test in the class because it is
     * static; it starts at zero, so the first tap does not wait.
     */
    private static long lastTap;

    @Test
    public void signsUpWithSmsCodeThenSignsInByPassword() throws Exception {
        String phone = "13800000101";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_douyin).performClick();
        // The third-party sign-in cannot be authorized here, so the button only raises its failure
        // toast and the flow goes on from the same screen.
        assertEquals("抖音授权失败!", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_register).performClick();
        // The register button passes the typed phone on, and the code screen must show the
        // set-password title for that number.
        MsgLoginActivity msg = codeScreen(shadowOf(login).getNextStartedActivity(), "设置密码", phone);
        // The code is read back from the server instead of an SMS; "abc123" mixes letters and
        // digits, so it meets the password rule exercised in the second test.
        type(msg, server.lastSmsCode(phone), "abc123");
        tap(msg.findViewById(R.id.next_btn));
        waitFor(msg::isFinishing);
        // Success is observed by the sign-in screen closing together with the code screen.
        assertTrue(login.isFinishing()); // "login_success" reached the sign-in screen
        // Kept so that the later password sign-in and the restart can be shown to reach the same
        // account.
        int id = AppData.getInstance().getUser().getId();
        assertEquals(phone, AppData.getInstance().getUser().getPhone());

        // Clearing the user makes the next LoginActivity start signed out.
        AppData.getInstance().setUser(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc124");
        login.findViewById(R.id.login_btn).performClick();
        // "abc124" is one character off the real password, so the sign-in is refused with the
        // wrong-password toast and nobody is logged in.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppData.isLogin());
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertEquals(id, AppData.getInstance().getUser().getId());

        // A restart: a new App and new singletons read the user back from the database.
        for (Class<?> c : new Class<?>[]{AppData.class, UserDaoSqlUtils.class}) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(id, AppData.getInstance().getUser().getId());
        // The restored session must still authorize requests: the unread-count call answers with
        // an InfoCount.
        assertTrue(call(cb -> HttpRequest.getMyInfonum(cb)) instanceof InfoCount);
    }

    @Test
    public void resetsPasswordAndBindsPhoneRefusingWeakPasswordAndWrongCode() {
        String phone = "13800000102", other = "13800000103";
        User user = signUp(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_forget).performClick();
        MsgLoginActivity msg = codeScreen(shadowOf(login).getNextStartedActivity(), "重置密码", phone);
        type(msg, server.lastSmsCode(phone), "abcdef");
        tap(msg.findViewById(R.id.next_btn));
        // "abcdef" has no digit, so the screen refuses it with the 6–16 letters-and-digits toast
        // and stays open for a second try.
        assertEquals("密码须为6-16位字母和数字组合!", ShadowToast.getTextOfLatestToast());
        type(msg, server.lastSmsCode(phone), "xyz987");
        tap(msg.findViewById(R.id.next_btn));
        waitFor(msg::isFinishing);
        assertTrue(login.isFinishing());
        // The reset keeps the account: signing in with the new password returns the original id.
        assertEquals(user.getId(), signIn(phone, "xyz987").getId());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((EditText) setting.findViewById(R.id.setting_phone)).setText(other);
        setting.findViewById(R.id.setting_bind).performClick();
        msg = codeScreen(shadowOf(setting).getNextStartedActivity(), "短信验证", other);
        String code = server.lastSmsCode(other);
        // Chooses a code that is surely not the issued one: "000000", or "111111" if "000000"
        // happens to be the issued code.
        type(msg, code.equals("000000") ? "111111" : "000000", "pqr555");
        tap(msg.findViewById(R.id.next_btn));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(msg, code, "pqr555");
        tap(msg.findViewById(R.id.next_btn));
        waitFor(msg::isFinishing);
        assertEquals(other, AppData.getInstance().getUser().getPhone()); // the kept user is the bound one
        // The password typed on the bind screen now signs in with the new number and reaches the
        // same id.
        assertEquals(user.getId(), signIn(other, "pqr555").getId());
    }

    /** Opens the code screen as its caller did, checks its title and asks for a code. */
    private MsgLoginActivity codeScreen(Intent intent, String title, String phone) {
        // The caller must have targeted MsgLoginActivity; its Intent is then replayed, so the
        // screen receives the caller's extras.
        assertEquals(MsgLoginActivity.class.getName(), intent.getComponent().getClassName());
        MsgLoginActivity msg = Robolectric.buildActivity(MsgLoginActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) msg.findViewById(R.id.msg_tv)).getText().toString());
        tap(msg.findViewById(R.id.getMsg_tv));
        // Both conditions are needed: the server may issue the code before the screen has stored
        // its key, and the test must not submit before the key is there.
        waitFor(() -> server.lastSmsCode(phone) != null && key(msg) != null);
        return msg;
    }

    private static void type(MsgLoginActivity msg, String code, String password) {
        ((EditText) msg.findViewById(R.id.phone_msg)).setText(code);
        ((EditText) msg.findViewById(R.id.password)).setText(password);
    }

    /** A user's tap, half a second after the last one: the screen ignores quicker taps. */
    private void tap(View v) {
        // Blocks until more than 500 ms have passed since the previous tap made here.
        waitFor(() -> System.currentTimeMillis() - lastTap > 500);
        v.performClick();
        // Taken after the click, which notes its own time a moment later than before it.
        lastTap = System.currentTimeMillis();
    }

    /** The key of the sent code, which the screen keeps for the submit. */
    private static Object key(MsgLoginActivity msg) {
        try {
            // The private field is read by reflection; a missing field turns into an
            // AssertionError, so the test fails with an assertion.
            Field f = MsgLoginActivity.class.getDeclaredField("key");
            f.setAccessible(true);
            return f.get(msg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static User signIn(String phone, String password) {
        // Signs in through the HTTP layer, bypassing the screen, and returns the user the server
        // answers with.
        return call(cb -> HttpRequest.passLogin(phone, password, cb));
    }
}
