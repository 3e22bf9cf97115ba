/*
 * Robolectric tests of the login flows against the backend server. They cover the consent dialog
 * and its stored choice, automatic login from a stored session, the SMS code request and its
 * countdown, phone login with its input checks, and WeChat login, which binds a mobile first and
 * later logs straight in. Session state is read back from the app's preferences. Preferences
 * persist across start() calls within a test, so a test clears them to see a first start again.
 */
package com.belsaren.patient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaren.patient.activity.LoginActivity;
import com.belsaren.patient.activity.MainActivity;
import com.belsaren.patient.activity.RegisterActivity;
import com.belsaren.patient.activity.WxAuthActivity;
import com.belsaren.patient.dialog.EmpowerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestBase {

    @Test
    public void consentShowsUntilAgreed() throws Exception {
        LoginActivity login = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EmpowerDialog && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // Each link in the consent dialog starts a web page screen, whose title and loaded URL
        // assertPage checks.
        click(withText(root, "用户协议"));
        assertPage(login, "用户协议", "https://app.example/help/aggreement/user.html");
        click(withText(root, "隐私政策"));
        assertPage(login, "隐私政策", "http://app.example/help/aggreement/privacy.html");
        // Declining closes the dialog, stores isLogin false and shows a second dialog that offers
        // to continue or quit.
        click(withText(root, "不同意"));
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean("isLogin", true));
        Dialog second = ShadowDialog.getLatestDialog();
        click(withText(second.getWindow().getDecorView(), "同意并继续"));
        assertFalse(second.isShowing());
        assertTrue(prefs().getBoolean("isLogin", false));
        // Once consent is given, a new start shows no dialog, so the count of shown dialogs stays
        // the same.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        prefs().edit().clear().commit();
        start();
        agree();
        assertTrue(prefs().getBoolean("isLogin", false));

        prefs().edit().clear().commit();
        start();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意"));
        // Quitting from the second dialog kills the process and leaves isLogin false.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出应用"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(prefs().getBoolean("isLogin", true));
    }

    @Test
    public void storedSessionLogsInAutomatically() throws Exception {
        // A stored session with status 0 stays on the login screen; status 1 skips login, opening
        // MainActivity and finishing the login screen.
        prefs().edit().putInt("user_id", 2003).putInt("status", 0).putInt("channel", 1).commit();
        LoginActivity login = start();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        prefs().edit().putInt("status", 1).commit();
        login = start();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeCountsDownAfterTheServerAnswers() throws Exception {
        LoginActivity login = start();
        agree();
        TextView send = login.findViewById(R.id.login_code_send);
        // A seven-digit number fails the format check. With a valid number the missing tick is
        // reported, and no code reaches the server.
        type(login, R.id.login_photo, "1380000");
        click(send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_photo, "13900000000");
        click(send);
        assertEquals("请勾选用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(server.codeFor("13900000000"));
        click(login.findViewById(R.id.login_checkbox));
        click(send);
        // The countdown starts only once the server holds the code, and its label ends in S.
        waitUntil("the countdown", () -> send.getText().toString().endsWith("S"));
        assertNotNull(server.codeFor("13900000000"));
        // Advancing the main looper by one second shows 59S. The next 59 seconds restore the send
        // label and clickability and hide login_code_text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59S", send.getText().toString());
        assertFalse(send.isClickable());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_code_text).getVisibility());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());
        assertEquals(View.GONE, login.findViewById(R.id.login_code_text).getVisibility());
    }

    @Test
    public void phoneLoginStoresTheSessionAndOpensTheNextScreen() throws Exception {
        LoginActivity login = start();
        agree();
        View submit = login.findViewById(R.id.login_submit_layout);
        // The checks run in this order: empty mobile, empty code, missing tick, then the mobile's
        // format.
        click(submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_photo, "1380000");
        click(submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_code, "123456");
        click(submit);
        assertEquals("请勾选用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.login_checkbox));
        click(submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String code = sendCode(login, "13900000000");
        // A wrong code is any code other than the one sent: 111111 if the server sent 000000, else
        // 000000.
        type(login, R.id.login_code, code.equals("000000") ? "111111" : "000000");
        click(submit);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_code, code);
        click(submit);
        // This new mobile has status 0, so login opens registration and keeps the login screen
        // open. The token, user id 2003 and channel 1 are still stored.
        assertTrue(next(login) instanceof RegisterActivity);
        assertFalse(login.isFinishing());
        assertNotNull(prefs().getString("access_token", null));
        assertEquals(2003, prefs().getInt("user_id", 0));
        assertEquals(0, prefs().getInt("status", -1));
        assertEquals(1, prefs().getInt("channel", 0));

        prefs().edit().clear().commit();
        // A mobile with status 1 opens the main screen and stores the patient, hospital and doctor
        // fields.
        assertTrue(loginAs("13800000001") instanceof MainActivity);
        assertEquals(1, prefs().getInt("status", -1));
        assertEquals(2001, prefs().getInt("user_id", 0));
        assertEquals(1, prefs().getInt("patient_id", 0));
        assertEquals("周静", prefs().getString("name", null));
        assertEquals("天河区第一医院", prefs().getString("hospital_name", null));
        assertEquals(1, prefs().getInt("hospital_id", 0));
        assertEquals("张明", prefs().getString("doctor_name", null));
        assertEquals(1, prefs().getInt("doctor_id", 0));
        assertEquals(1001, prefs().getInt("uid", 0));
    }

    @Test
    public void weChatLoginBindsThenLogsStraightIn() throws Exception {
        LoginActivity login = start();
        agree();
        click(login.findViewById(R.id.login_weixin));
        assertEquals("请勾选用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.login_checkbox));
        // The openid that the WeChat step stored under jpay_weixin is passed on to the binding
        // screen.
        click(login.findViewById(R.id.login_weixin));
        Activity bind = next(login);
        assertTrue(bind instanceof WxAuthActivity);
        String openid = RuntimeEnvironment.getApplication().getSharedPreferences("jpay_weixin", Context.MODE_PRIVATE).getString("openid", null);
        assertEquals(openid, bind.getIntent().getStringExtra("openid"));
        assertTrue(texts(bind).contains("绑定手机号"));
        String code = sendCode(bind, "13800000001");
        click(bind.findViewById(R.id.login_submit_layout));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.login_code, code);
        click(bind.findViewById(R.id.login_submit_layout));
        // Binding finishes the bind screen at once and the login screen shortly after.
        assertTrue(next(bind) instanceof MainActivity);
        assertTrue(bind.isFinishing());
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals(2001, prefs().getInt("user_id", 0));

        // as a logout after 吴刚's session leaves his doctor 王芳 (user 1003) behind
        prefs().edit().remove("user_id").remove("status").remove("access_token").putInt("uid", 1003).commit();
        login = start();
        click(login.findViewById(R.id.login_checkbox));
        click(login.findViewById(R.id.login_weixin));
        LoginActivity loggedIn = login;
        waitUntil("the login", () -> shadowOf(loggedIn).peekNextStartedActivity() != null);
        Activity doctor;
        // The main screen is opened and the doctor screen started inside this block, before the
        // server is released; the waits come after it.
        synchronized (server) { // 我的医生 is tapped before the home page's profile comes
            Activity main = open(shadowOf(login).getNextStartedActivity());
            assertTrue(main instanceof MainActivity);
            click((View) withText(main.getWindow().getDecorView(), "我的").getParent());
            click(main.findViewById(R.id.my_doctor));
            doctor = open(shadowOf(main).getNextStartedActivity());
        }
        // The doctor shown, and the stored session, must be those of the newly logged-in patient,
        // not of the leftover uid.
        waitUntil("the doctor", () -> !text(doctor, R.id.doctor_name_deta).isEmpty());
        assertEquals("张明", text(doctor, R.id.doctor_name_deta));
        assertTrue(login.isFinishing());
        assertNotNull(prefs().getString("access_token", null));
        assertEquals(2001, prefs().getInt("user_id", 0));
        assertEquals("周静", prefs().getString("name", null));
    }

    /**
     * setup() runs the activity through create, start and resume, so the consent dialog and any
     * automatic login happen within this call.
     */
    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Opens the next started activity and checks its title and the URL its WebView last loaded.
     */
    private static void assertPage(Activity from, String title, String url) throws Exception {
        Activity page = open(shadowOf(from).getNextStartedActivity());
        assertEquals(title, ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
