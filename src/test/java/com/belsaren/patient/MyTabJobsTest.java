/*
 * Robolectric tests drive the logged-in main screen, its bottom tabs, the My tab rows and the
 * screens those rows start, against a local backend server. Helpers from AppTestBase log in with a
 * seeded phone number, click views, start recorded intents and poll until a condition holds, since
 * server replies arrive off the main thread. The small helpers here find views by text or by a
 * fixed child position. Some tests change shared state on purpose: holding the server's monitor
 * delays its replies, restarting the server makes it refuse the stored token, and overwriting the
 * stored token makes single requests fail.
 */
package com.belsaren.patient;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.patient.activity.IntergralActivity;
import com.belsaren.patient.activity.LoginActivity;
import com.belsaren.patient.activity.MainActivity;
import com.belsaren.patient.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest extends AppTestBase {

    /**
     * Finds a tab label by its text inside the bottom navigation; callers click the label's
     * parent, because the tab item is its container.
     */
    private static TextView tab(Activity main, String title) {
        return withText(main.findViewById(R.id.tabNavigation), title);
    }

    /** Logs in as 周静 and opens the My tab, once her name has come from the server. */
    private Activity myTab() throws Exception {
        Activity main = loginAs("13800000001");
        click((View) tab(main, "我的").getParent());
        // The My tab fills the user name from an asynchronous reply, so rows read before this wait
        // could still be empty.
        waitUntil("the name", () -> withText(main.findViewById(R.id.my_user), "周静") != null);
        return main;
    }

    /** Clicks a row of the My tab and starts the screen it opens. */
    private static Activity row(Activity main, int id) throws Exception {
        click(main.findViewById(id));
        // The click only records an intent on the shadow activity; each call takes the next
        // recorded intent in order and starts the screen it names.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_tv)).getText().toString();
    }

    private static RecyclerView list(Activity screen, int id) {
        // The view with this id wraps a container whose second child is the RecyclerView; a change
        // to that wrapper layout breaks these casts.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) screen.findViewById(id)).getChildAt(0)).getChildAt(1);
    }

    private static String reply(HttpURLConnection connection) throws Exception {
        // The "\A" delimiter makes the scanner return the whole body as one token.
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void tabsAndDoubleBackExit() throws Exception {
        Activity main = loginAs("13800000001");
        // The selected tab is shown in blue and the others in grey, so text colours tell which tab
        // is active.
        int blue = main.getResources().getColor(R.color.my_blue);
        int grey = main.getResources().getColor(R.color.my_grey);
        View page = main.findViewById(R.id.framelayout);
        assertEquals(blue, tab(main, "首页").getCurrentTextColor());
        click((View) tab(main, "我的").getParent());
        assertEquals(blue, tab(main, "我的").getCurrentTextColor());
        assertEquals(grey, tab(main, "首页").getCurrentTextColor());
        // The logout label exists only on the My page and the region filter only on the home page,
        // so they show which fragment fills the frame.
        assertNotNull(withText(page, "退出登录"));
        click((View) tab(main, "首页").getParent());
        assertEquals(blue, tab(main, "首页").getCurrentTextColor());
        assertNull(withText(page, "退出登录"));
        assertNotNull(withText(page, "全部区域"));

        main.onBackPressed();
        // The first back press only warns with a toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Sleeping past the exit window makes the next press count as a first press again: a
        // second toast and no exit.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A press inside the window after a toast kills the process.
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void turningTheScreenWhileTheMyTabLoads() throws Exception {
        loginAs("13800000001");
        // A second MainActivity is built through a controller so that it can be recreated; the
        // session that loginAs stored is still in prefs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        synchronized (server) { // the My tab's replies come after the turn
            click((View) tab(main.get(), "我的").getParent());
            main.recreate();
        }
        // The home header showing the doctor proves that the recreated activity finished loading.
        waitUntil("the header", () -> text(main.get(), R.id.doctor_name).equals("张明"));
        ViewGroup page = main.get().findViewById(R.id.framelayout);
        // Exactly one child means the late My tab reply did not add a page on top of the restored
        // home page.
        assertEquals(1, page.getChildCount());
        assertNotNull(withText(page, "全部区域"));
    }

    @Test
    public void myTabRowsOpenTheirScreens() throws Exception {
        Activity main = myTab();
        ImageView avatar = main.findViewById(R.id.user_my_image);
        // The avatar loads asynchronously; waiting here keeps its load from running on into the
        // screens opened below.
        waitUntil("the avatar", () -> avatar.getDrawable() != null);
        assertEquals("个人信息", title(row(main, R.id.my_user)));
        assertEquals("我的积分", title(row(main, R.id.my_intergral)));
        Activity doctor = row(main, R.id.my_doctor);
        // The doctor screen is checked by the doctor name it loads from the server, not by a
        // title.
        waitUntil("the doctor", () -> "张明".contentEquals(((TextView) doctor.findViewById(R.id.doctor_name_deta)).getText()));
        assertEquals("帮助", title(row(main, R.id.my_help)));
        assertEquals("版本号", title(row(main, R.id.my_version_code)));
        assertEquals("用户协议", title(row(main, R.id.login_xiey)));
        assertEquals("隐私政策", title(row(main, R.id.login_zhengce)));
    }

    @Test
    public void pointsTotalAndRecordsWithPaging() throws Exception {
        Activity main = loginAs("13800000001");
        RecyclerView videos = list(main, R.id.home_recyclerview);
        // Each of the first ten videos is liked. Scrolling and idling the looper first make the
        // view holder exist, and each like waits for its progress dialog to close.
        for (int i = 0; i < 10; i++) {
            videos.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            click(videos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_like));
            waitUntil("the like", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        click((View) tab(main, "我的").getParent());
        Activity points = row(main, R.id.my_intergral);
        // The total of 20 and the ten first-page rows depend on these likes together with the
        // server's seeded records.
        waitUntil("the total", () -> "20".contentEquals(((TextView) points.findViewById(R.id.intergral_value)).getText()));
        RecyclerView records = list(points, R.id.intergral_recyclerview);
        waitUntil("page 1", () -> records.getAdapter().getItemCount() == 10);
        // The newest record is a like worth one point, with a full date-time stamp.
        assertEquals("点赞视频", texts(records.getChildAt(0)).get(0));
        assertTrue(texts(records.getChildAt(0)).get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("+1", texts(records.getChildAt(0)).get(2));
        // A refused load-more is asked again for the same page.
        String token = prefs().getString("access_token", null);
        // A bad token makes the server refuse the next load-more request.
        prefs().edit().putString("access_token", "expired").commit();
        records.scrollBy(0, 100000);
        waitUntil("the refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        prefs().edit().putString("access_token", token).commit();
        // Scrolling up and back down triggers load-more again once the real token is restored.
        records.scrollBy(0, -100);
        records.scrollBy(0, 100000);
        // Ten plus one row means the refused request did not advance the page: page 2 came back
        // with its one record and page 1 was not added twice.
        waitUntil("page 2", () -> records.getAdapter().getItemCount() == 11);
        records.scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("完善个人信息", "2024-05-01 09:30:00", "+10"),
                texts(records.findViewHolderForAdapterPosition(10).itemView));
    }

    @Test
    public void helpLoadsTheServersPage() throws Exception {
        Activity help = row(myTab(), R.id.my_help);
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        // The help screen loads its page from the local server.
        assertEquals("http://127.0.0.1:8089/help/user/index.html", url);
        // Fetching the same URL confirms that the server really serves the help content.
        assertTrue(reply((HttpURLConnection) new URL(url).openConnection()).contains("使用帮助"));
    }

    @Test
    public void versionAndUpgradeCheck() throws Exception {
        Activity code = row(myTab(), R.id.my_version_code);
        assertEquals("当前版本：V1.0.0", ((TextView) code.findViewById(R.id.code_value)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        // With no newer version there is no dialog, no started screen and the activity stays open.
        click(code.findViewById(R.id.btn_save_photo));
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(code.isFinishing());
    }

    @Test
    public void logoutCancelThenConfirm() throws Exception {
        Activity main = myTab();
        // The token is kept so the server can be asked afterwards whether it still accepts it.
        String token = PrefUtils.getString(main, "access_token", null);
        click(main.findViewById(R.id.out_logig));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否确认退出登录"));
        click(dialog.findViewById(R.id.jmui_cancel_btn));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancelling leaves the stored user id in place.
        assertEquals(2001, PrefUtils.getInt(main, "user_id", 0));

        click(main.findViewById(R.id.out_logig));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jmui_commit_btn));
        // Logout is asynchronous, so the test waits for the login screen's intent before checking
        // prefs.
        waitUntil("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(main.isFinishing());
        // The cleared keys now return their defaults.
        assertEquals(0, PrefUtils.getInt(main, "user_id", 0));
        assertEquals(-1, PrefUtils.getInt(main, "status", -1));
        Activity login = open(shadowOf(main).getNextStartedActivity());
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/home/queryUserInfo").openConnection();
        call.setRequestMethod("POST");
        call.setRequestProperty("Authorization", "bearer " + token);
        // The server dropped the old token, so a direct call with it gets a 401 code.
        assertTrue(reply(call).contains("\"code\":401"));
    }

    @Test
    public void sessionExpiryOnResume() throws Exception {
        Activity main = myTab();
        click(main.findViewById(R.id.my_intergral));
        // The points screen is paused so that its later resume triggers a fresh request.
        ActivityController<IntergralActivity> points = Robolectric.buildActivity(IntergralActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().pause();
        // Restarting the server on the same port drops the session that the stored token refers
        // to.
        server.stop();
        server = BackendServer.start(8089);

        // The app started again: the stored user opens the main screen, whose fragments find the token refused.
        Activity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity again = open(shadowOf(launcher).getNextStartedActivity());
        waitUntil("the login screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The refused token clears the stored user.
        assertEquals(0, PrefUtils.getInt(again, "user_id", 0));

        // Resuming the old points screen reloads, meets the refusal, and sends the user to login
        // as well.
        points.resume();
        waitUntil("the login screen", () -> shadowOf(points.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(points.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(points.get().isFinishing());
    }
}
