/*
 * Robolectric tests of login, registration, password reset, phone number change and the slide
 * puzzle check, run against the test server held by host. Screens are driven with Host's type and
 * tap helpers. SMS flows pass the slide check through host and then read the sent code back from
 * the server. Results are checked through UserSession, PrefStore, toasts, and the server's request
 * log and account store. login() opens the login screen with the agreement already ticked, so
 * tests that check the tick open the screen themselves.
 */
package com.jaldezo.model_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldezo.model_main.ui.DragImageCodeActivity;
import com.jaldezo.model_main.ui.ForgetPwdActivity;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.model_main.ui.ProtocolActivity;
import com.jaldezo.model_main.ui.RegisterActivity;
import com.jaldezo.model_main.ui.ResetPhoneActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefStore;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The parent account's phone number, used both as input and to read back its SMS codes.
     */
    private static final String PARENT = "13800000001";
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private LoginActivity login() {
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        return login;
    }

    private void passwordLogin(LoginActivity login, String account, String password) {
        Host.type(login, R.id.account_et, account);
        Host.type(login, R.id.pwd_et, password);
        Host.tap(login, R.id.login_btn);
    }

    private static boolean toasted(String text) {
        // Matches the latest toast exactly. It is polled because toasts that follow server replies
        // arrive later.
        return Host.waitFor(() -> text.equals(Host.latestToast()), 5000);
    }

    @Test
    public void passwordLoginStoresSessionAndRemembersAccount() {
        LoginActivity login = login();
        ((CheckBox) login.findViewById(R.id.remember_cb)).setChecked(true);
        passwordLogin(login, "zhangwei", "abc123");
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        // The first account is a parent with two children.
        assertFalse(UserSession.isTeacher());
        assertEquals(2, UserSession.getUser().getStuBeans().size());
        assertTrue(host.server.requests().contains("user/userInfo"));
        // With remember ticked, the account is stored under this key.
        assertEquals("zhangwei", PrefStore.getInstance().getString("input_account_key"));
        host.follow(); // the main screen

        // After the session is cleared, the next login screen must keep both the agreement tick
        // and the remembered account.
        UserSession.clearUserData();
        LoginActivity again = host.launch(LoginActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.protocol_cb)).isChecked()); // agreed at the first login
        assertEquals("zhangwei", ((TextView) again.findViewById(R.id.account_et)).getText().toString());
        ((CheckBox) again.findViewById(R.id.remember_cb)).setChecked(false);
        passwordLogin(again, "lijing", "abc123");
        assertTrue(Host.waitFor(again::isFinishing, 5000));
        assertTrue(UserSession.isTeacher());
        assertTrue(host.server.requests().contains("api/teacher/userInfo"));
        // With remember unticked, the stored account reads back empty.
        assertEquals("", PrefStore.getInstance().getString("input_account_key"));
    }

    @Test
    public void loginChecksInputAndRefusesWrongPassword() {
        // Opened without login(), so the agreement is unticked. The checks run in order:
        // agreement, then account, then password format.
        LoginActivity login = host.launch(LoginActivity.class);
        Host.tap(login, R.id.login_btn);
        assertEquals("请先阅读并同意用户协议", Host.latestToast());
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        Host.tap(login, R.id.login_btn);
        assertEquals("请输入账号", Host.latestToast());
        passwordLogin(login, "zhangwei", "123456");
        // A password of digits only fails the letters-and-digits rule, and no request is made.
        assertEquals("密码为6-12位字母和数字组合", Host.latestToast());
        assertFalse(host.server.requests().contains("user_login"));

        passwordLogin(login, "zhangwei", "abc999");
        assertTrue(Host.waitFor(() -> host.server.requests().contains("user_login"), 5000));
        Host.idle(300);
        assertFalse(login.isFinishing());
        // A refused login leaves the token empty and the screen open.
        assertEquals("", UserSession.getToken());
        assertNotEquals(null, Host.latestToast());
    }

    @Test
    public void smsLoginAfterSlideCheck() {
        LoginActivity login = login();
        Host.tap(login, R.id.change_type);
        assertTrue(Host.shows(login, "获取验证码"));
        Host.type(login, R.id.phone_et, PARENT);
        Host.tap(login, R.id.send_tv);
        host.passSlideCheck(login);
        assertTrue(toasted("验证码发送成功"));
        String code = host.server.lastSmsCode(PARENT);
        assertTrue(Host.shows(login, "60s后重新获取"));

        // Any code other than the real one will do: 000000, unless that happens to be the real
        // code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        Host.type(login, R.id.code_et, wrong);
        Host.tap(login, R.id.login_btn);
        // The wrong code does reach the server; it is refused in the reply.
        assertTrue(Host.waitFor(() -> host.server.requests().contains("userMobileLogin"), 5000));
        Host.idle(300);
        assertEquals("", UserSession.getToken());

        Host.type(login, R.id.code_et, code);
        Host.tap(login, R.id.login_btn);
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void slideCheckFailsOffByOneTryAndPassesWhenMatched() {
        DragImageCodeActivity drag = host.launch(DragImageCodeActivity.class);
        assertTrue(Host.waitFor(() -> drag.captchaView.created, 5000));
        // puzzleX is the target position. The first slide misses it by 60, going left only when
        // target > 100; for example, a target of 80 gives 140.
        int target = drag.captchaView.puzzleX;
        Host.slide(drag, target > 100 ? target - 60 : target + 60);
        assertFalse(drag.isFinishing());
        assertTrue(drag.seekBar.isEnabled());
        // Waits after the failed try before sliding again to the exact position.
        Host.idle(500);
        Host.slide(drag, target);
        assertTrue(drag.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(drag).getResultCode());
    }

    @Test
    public void agreementOpensFromLoginAndReturnsTheTick() {
        LoginActivity login = host.launch(LoginActivity.class);
        Host.tap(login, R.id.protocol_tv);
        Intent sent = shadowOf(login).getNextStartedActivityForResult().intent;
        ProtocolActivity protocol = host.launch(ProtocolActivity.class, sent);
        CheckBox tick = protocol.findViewById(R.id.protocol_cb);
        assertTrue(tick.isChecked() == false);
        tick.setChecked(true);
        Host.tap(protocol, R.id.left_icon);
        assertTrue(protocol.isFinishing());
        // Hands the protocol screen's result code back to the login screen, whose tick must then
        // follow it.
        shadowOf(login).receiveResult(sent, shadowOf(protocol).getResultCode(), null);
        assertTrue(((CheckBox) login.findViewById(R.id.protocol_cb)).isChecked());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        String phone = "13900000009";
        RegisterActivity register = host.launch(RegisterActivity.class);
        Host.type(register, R.id.phone_et, phone);
        Host.tap(register, R.id.send_tv);
        host.passSlideCheck(register);
        assertTrue(toasted("验证码发送成功"));
        Host.type(register, R.id.code_et, host.server.lastSmsCode(phone));
        // A special character is refused before the confirmation field is compared.
        Host.type(register, R.id.new_pwd_et, "abc12#");
        ((CheckBox) register.findViewById(R.id.protocol_cb)).setChecked(true);
        Host.tap(register, R.id.confirm_btn);
        assertEquals("密码不能包含特殊字符", Host.latestToast());
        Host.type(register, R.id.new_pwd_et, "new123");
        Host.type(register, R.id.confirm_pwd_et, "new124");
        Host.tap(register, R.id.confirm_btn);
        assertEquals("两次输入的密码不一致", Host.latestToast());
        Host.type(register, R.id.confirm_pwd_et, "new123");
        Host.tap(register, R.id.confirm_btn);
        assertTrue(toasted("注册成功"));
        // The server must now hold the new password for that phone.
        assertTrue(host.server.passwordIs(phone, "new123"));

        LoginActivity login = login();
        passwordLogin(login, phone, "new123");
        assertTrue(Host.waitFor(() -> UserSession.isLoggedIn(), 5000));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        ForgetPwdActivity forget = host.launch(ForgetPwdActivity.class);
        assertTrue(Host.shows(forget, "忘记密码"));
        Host.type(forget, R.id.phone_et, PARENT);
        Host.tap(forget, R.id.send_tv);
        host.passSlideCheck(forget);
        assertTrue(toasted("验证码发送成功"));
        Host.type(forget, R.id.code_et, host.server.lastSmsCode(PARENT));
        Host.type(forget, R.id.new_pwd_et, "xyz789");
        Host.type(forget, R.id.confirm_pwd_et, "xyz789");
        Host.tap(forget, R.id.confirm_btn);
        assertTrue(toasted("密码修改成功"));
        assertTrue(host.server.passwordIs(PARENT, "xyz789"));
        assertFalse(host.server.passwordIs(PARENT, "abc123"));
    }

    @Test
    public void passwordResetWhileLoggedInReturnsToLogin() {
        LoginActivity login = login();
        passwordLogin(login, "zhangwei", "abc123");
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        // With logFlag true, the screen prefills the logged-in user's phone, and after a
        // successful reset it logs out and starts the login screen.
        Intent intent = new Intent(login, ForgetPwdActivity.class).putExtra("logFlag", true);
        ForgetPwdActivity forget = host.launch(ForgetPwdActivity.class, intent);
        assertEquals(PARENT, ((TextView) forget.findViewById(R.id.phone_et)).getText().toString());
        Host.tap(forget, R.id.send_tv);
        host.passSlideCheck(forget);
        assertTrue(toasted("验证码发送成功"));
        Host.type(forget, R.id.code_et, host.server.lastSmsCode(PARENT));
        Host.type(forget, R.id.new_pwd_et, "xyz789");
        Host.type(forget, R.id.confirm_pwd_et, "xyz789");
        Host.tap(forget, R.id.confirm_btn);
        assertTrue(toasted("密码修改成功"));
        assertFalse(UserSession.isLoggedIn());
        assertTrue(host.startedNames().contains(LoginActivity.class.getName()));
    }

    @Test
    public void phoneNumberChangesInTwoStages() {
        LoginActivity login = login();
        passwordLogin(login, "zhangwei", "abc123");
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        ResetPhoneActivity reset = host.launch(ResetPhoneActivity.class);
        Host.type(reset, R.id.phone_et, PARENT);
        Host.tap(reset, R.id.send_tv);
        host.passSlideCheck(reset);
        assertTrue(toasted("验证码发送成功"));
        Host.type(reset, R.id.code_et, host.server.lastSmsCode(PARENT));
        Host.tap(reset, R.id.confirm_btn);
        // Stage one verifies the current number; the screen must then show the confirm text for
        // stage two.
        assertTrue(Host.waitFor(() -> Host.shows(reset, "确定"), 5000));

        String newPhone = "13700000007";
        Host.type(reset, R.id.phone_et, newPhone);
        Host.tap(reset, R.id.send_tv);
        host.passSlideCheck(reset);
        assertTrue(Host.waitFor(() -> host.server.lastSmsCode(newPhone) != null, 5000));
        Host.type(reset, R.id.code_et, host.server.lastSmsCode(newPhone));
        Host.tap(reset, R.id.confirm_btn);
        assertTrue(Host.waitFor(reset::isFinishing, 5000));
        // After the change the old number has no account, and the new number keeps the old
        // password.
        assertNull(host.server.account(PARENT));
        assertTrue(host.server.passwordIs(newPhone, "abc123"));
    }
}
