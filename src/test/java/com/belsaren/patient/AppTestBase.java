package com.belsaren.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.belsaren.patient.activity.LoginActivity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in server for each test, at the port that the app's base_url names, and
 * lets a test wait for the app's replies as the main looper runs.
 */
public abstract class AppTestBase {

    protected BackendServer server;
    /** The login screen of the last loginAs. */
    protected LoginActivity login;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts the app at its launcher and logs in as a user does: agrees to the consent dialog,
     * types the mobile, ticks the agreement, sends for the SMS code, types it and logs in. Returns
     * the screen that the login opens.
     */
    public Activity loginAs(String mobile) throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        agree();
        click(login.findViewById(R.id.login_checkbox));
        type(login, R.id.login_code, sendCode(login, mobile));
        click(login.findViewById(R.id.login_submit_layout));
        return next(login);
    }

    /** Answers "同意" on the consent dialog that a first start shows. */
    public static void agree() {
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
    }

    /** Types the mobile on a login screen and sends for a code; returns the new code the server sent. */
    public String sendCode(Activity activity, String mobile) throws Exception {
        String before = server.codeFor(mobile);
        type(activity, R.id.login_photo, mobile);
        click(activity.findViewById(R.id.login_code_send));
        waitUntil("the SMS code", () -> server.codeFor(mobile) != null && !server.codeFor(mobile).equals(before));
        return server.codeFor(mobile);
    }

    /** Waits for the screen that an activity starts, and starts it. */
    public static Activity next(Activity activity) throws Exception {
        waitUntil("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return open(shadowOf(activity).getNextStartedActivity());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The app's preferences (PrefUtils). */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Clicks a view and runs the main looper, as a user's taps come one frame apart (ButterKnife
     * ignores a second click until the looper has run).
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that an intent names, as Android does when the app starts it. */
    public static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews (buttons and fields included) under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown view under root whose text is exactly the given one, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
