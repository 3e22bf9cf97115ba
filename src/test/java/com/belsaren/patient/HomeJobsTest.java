/*
 * Robolectric tests of the home list, video details, doctor page and clinic calendar, driven
 * through the UI against the backend server that AppTestBase starts. Each test begins with home(),
 * which logs in and waits for the first page of ten videos. Helpers find rows by scrolling a
 * RecyclerView, pull to refresh by sending raw touch events, and decide that a reply was handled
 * by counting the app's HTTP log lines and waiting for OkHttp threads to end. Assertions compare
 * visible texts, drawable resource ids and toasts.
 */
package com.belsaren.patient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.belsaren.patient.activity.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Scanner;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday 1 through Saturday
     * 7.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Logs in as 周静 and waits for the home list's first page. */
    private Activity home() throws Exception {
        // This mobile's login opens the main screen. An item count of ten is taken as the sign
        // that the first page has arrived.
        Activity main = loginAs("13800000001");
        RecyclerView list = list(main, R.id.home_recyclerview);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        return main;
    }

    private static RecyclerView list(Activity activity, int id) {
        // The id may name a container rather than the list itself, so the first RecyclerView under
        // it, searched depth first, is used.
        return find(activity.findViewById(id), RecyclerView.class);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out. The list is
        // therefore scrolled to the position and the looper run before the lookup, whose result is
        // used without a null check.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String like(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.item_like)).getText().toString();
    }

    private static int likeIcon(RecyclerView list, int position) {
        TextView like = row(list, position).findViewById(R.id.item_like);
        // Index 0 of getCompoundDrawables is the left drawable. The shadow reports the resource id
        // it was created from, which the tests compare with the mipmap icon ids.
        return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Waits until the loading dialog that the screen showed last is gone. */
    private static void loaded() throws Exception {
        // Only the most recently shown dialog is checked, so it must be the loading dialog of the
        // request being awaited.
        waitUntil("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Drags the list down from its top, then ends the spinner's animation, which Robolectric doesn't draw. */
    private static void pull(RecyclerView list) throws Exception {
        // Scrolls fully to the top first, so the downward drag starts where a pull is taken as a
        // refresh.
        list.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The moves run from y=30 to y=390 in 20-pixel steps, each stamped y milliseconds after
        // the down event; the up event ends at y=400, 500 ms in.
        for (int y = 30; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 400, 0));
        // The swipe layout is the list's parent and holds the spinner as its other child; the
        // index test picks whichever child is not the list.
        ViewGroup swipe = (ViewGroup) list.getParent();
        // View.onAnimationEnd is protected, hence setAccessible before invoking it on the spinner
        // child.
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0));
        ShadowLooper.idleMainLooper();
    }

    /** The app's replies from an API path so far, as its HTTP log shows them. */
    private static int replies(String path) {
        // Counts log lines under the app's HTTP log tag that report a 200 reply for this path. The
        // trailing space keeps a path from also matching a longer path that starts with it.
        return (int) ShadowLog.getLogsForTag("h===").stream()
                .filter(log -> log.msg.contains("<-- 200 OK http://127.0.0.1:8089/api/home/" + path + " ")).count();
    }

    /** Waits until the app has had a reply from an API path beyond the first ones, and has handled it. */
    private static void answered(String path, int before) throws Exception {
        // A count above before means a new reply was logged. Waiting until no thread name starts
        // with the OkHttp prefix means the call has finished, and the last looper idle runs what
        // the callback posted to the main thread.
        waitUntil(path, () -> replies(path) > before && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("OkHttp http")));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the root itself, or its first matching descendant in child
     * order, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Each adapter item is compared with name, so the items must equal plain strings. The child at
     * index i is clicked for position i, which holds only while the list shows rows from position
     * 0.
     */
    private static void pick(ListView choices, String name) {
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (name.equals(choices.getAdapter().getItem(i))) {
                choices.performItemClick(choices.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing name fails the test at once instead of silently clicking nothing.
        throw new AssertionError("no " + name);
    }

    @Test
    public void homeListShowsPagesAndReloads() throws Exception {
        Activity main = home();
        waitUntil("the header", () -> text(main, R.id.doctor_name).equals("张明"));
        assertEquals("天河区第一医院", text(main, R.id.hospital_name));
        RecyclerView list = list(main, R.id.home_recyclerview);
        // The first row shows five texts in layout order, the last being its like count.
        assertEquals(Arrays.asList("慢阻肺的呼吸训练", "武侯区人民医院", "赵敏", "缩唇呼吸和腹式呼吸每天练习。", "11"), texts(row(list, 0)));
        ImageView cover = row(list, 0).findViewById(R.id.playview);
        waitUntil("the cover", () -> cover.getDrawable() != null);

        // Scrolling past the end loads page 2, which adds four videos for 14 in all.
        list.scrollBy(0, 100000);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 14);
        // With all 14 loaded, another scroll to the end still reaches the server but must add
        // nothing. The log count taken beforehand tells when that reply has come in.
        int asked = replies("queryVideoList");
        list.scrollBy(0, 100000);
        answered("queryVideoList", asked);
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("高血压患者如何测量血压", texts(row(list, 13)).get(0));

        // A pull refresh reloads from page one, dropping the list back to ten items.
        pull(list);
        loaded();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("慢阻肺的呼吸训练", texts(row(list, 0)).get(0));
    }

    @Test
    public void filtersReloadTheList() throws Exception {
        Activity main = home();
        RecyclerView list = list(main, R.id.home_recyclerview);
        // Choosing a street before any area is refused with a toast.
        click(main.findViewById(R.id.home_jiedao_check));
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        // One ListView serves provinces, cities and districts in turn.
        click(main.findViewById(R.id.home_address_checke));
        ListView areas = find(dialogView(), ListView.class);
        pick(areas, "浙江省");
        pick(areas, "杭州市");
        pick(areas, "西湖区");
        // Clicking the shown province label goes back to the province list. Picking another
        // province drops the earlier city and district, so submitting asks for a city.
        click(withText(dialogView(), "浙江省"));
        pick(areas, "广东省");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.adderss_subimt));
        assertEquals("请选择市", ShadowToast.getTextOfLatestToast());
        pick(areas, "深圳市");
        pick(areas, "福田区");
        // Going back to the city list and picking a new city likewise drops the district, so
        // submitting asks for one.
        click(withText(dialogView(), "深圳市"));
        pick(areas, "广州市");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.adderss_subimt));
        assertEquals("请选择县", ShadowToast.getTextOfLatestToast());
        pick(areas, "天河区");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.adderss_subimt));
        // A full province, city and district selection reloads the list. This area's nine videos
        // fit one page, so a further scroll to the end changes nothing.
        waitUntil("天河区's videos", () -> list.getAdapter().getItemCount() == 9);
        assertEquals("广东省广州市天河区", text(main, R.id.home_address_checke));
        // Reopening the area dialog and cancelling it must keep the chosen area and its list.
        click(main.findViewById(R.id.home_address_checke));
        ShadowDialog.getLatestDialog().cancel();
        int asked = replies("queryVideoList");
        list.scrollBy(0, 100000);
        answered("queryVideoList", asked);
        assertEquals(9, list.getAdapter().getItemCount());

        // With an area set, the street control opens a dialog listing that area's two hospitals;
        // picking one filters the list to its videos.
        click(main.findViewById(R.id.home_jiedao_check));
        RecyclerView hospitals = find(dialogView(), RecyclerView.class);
        waitUntil("the hospitals", () -> hospitals.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("天河区第一医院", "天河区中医院"), Arrays.asList(texts(row(hospitals, 0)).get(0), texts(row(hospitals, 1)).get(0)));
        click(row(hospitals, 1));
        waitUntil("天河区中医院's videos", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("天河区中医院", text(main, R.id.home_jiedao_check));

        // The disease dialog shows a grid of six. Picking the second and sixth and submitting
        // shows both names joined by 、. Because no video matches, the empty layout replaces the
        // list.
        click(main.findViewById(R.id.search_text));
        Dialog diseases = ShadowDialog.getLatestDialog();
        RecyclerView grid = find(dialogView(), RecyclerView.class);
        waitUntil("the diseases", () -> grid.getAdapter().getItemCount() == 6);
        click(row(grid, 1));
        click(row(grid, 5));
        click(diseases.findViewById(R.id.dialog_subimt));
        loaded();
        assertEquals("糖尿病、高血脂", text(main, R.id.search_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_recyclerview).getVisibility());

        // The empty layout's button resets the area and hospital filters to their "all" labels and
        // reloads with only the diseases, giving six videos.
        click(main.findViewById(R.id.no_data_button));
        waitUntil("the diseases' videos", () -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_recyclerview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals("全部区域", text(main, R.id.home_address_checke));
        assertEquals("全部街道", text(main, R.id.home_jiedao_check));
    }

    @Test
    public void likeAndUnlikeFromTheList() throws Exception {
        RecyclerView list = list(home(), R.id.home_recyclerview);
        // icon_front marks a video not yet liked and icon_after a liked one; a like raises the
        // count from 11 to 12.
        assertEquals(R.mipmap.icon_front, likeIcon(list, 0));
        click(row(list, 0).findViewById(R.id.item_like));
        waitUntil("the like", () -> like(list, 0).equals("12"));
        assertEquals(R.mipmap.icon_after, likeIcon(list, 0));

        // After a refresh the row still shows 12 and the liked icon, so the like was stored on the
        // server, not only in the row.
        pull(list);
        loaded();
        assertEquals("12", like(list, 0));
        assertEquals(R.mipmap.icon_after, likeIcon(list, 0));

        click(row(list, 0).findViewById(R.id.item_like));
        waitUntil("the unlike", () -> like(list, 0).equals("11"));
        assertEquals(R.mipmap.icon_front, likeIcon(list, 0));
    }

    @Test
    public void videoDetailsPlayLikeAndShare() throws Exception {
        Activity main = home();
        RecyclerView list = list(main, R.id.home_recyclerview);
        // Tapping a row's layout starts the detail screen, which is opened here by hand from the
        // recorded intent.
        click(row(list, 0).findViewById(R.id.item_layout));
        Activity video = open(shadowOf(main).getNextStartedActivity());
        JzvdStd player = video.findViewById(R.id.jz_video);
        waitUntil("the player", () -> player.jzDataSource != null);
        assertEquals("http://127.0.0.1:8089/media/v014.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("慢阻肺的呼吸训练", text(video, R.id.title_tv));
        assertEquals("慢阻肺的呼吸训练", text(video, R.id.video_title));
        assertEquals("11", text(video, R.id.item_like));
        // The description reaches the WebView as HTML through loadDataWithBaseURL, wrapped in a
        // body element.
        String html = shadowOf((WebView) video.findViewById(R.id.weview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<body><p>缩唇呼吸和腹式呼吸每天练习。</p></body>"));

        // A like on the detail screen also updates the matching row on the home list behind it.
        click(video.findViewById(R.id.item_like));
        waitUntil("the like", () -> text(video, R.id.item_like).equals("12"));
        assertEquals("12", like(list, 0));
        assertEquals(R.mipmap.icon_after, likeIcon(list, 0));

        String page = "http://127.0.0.1:8089/home/share/" + Base64.getEncoder().encodeToString("14,2".getBytes());
        String[] items = {"分享到微信", "分享到朋友圈"};
        // For share item 0 and then item 1, a WXShare log line must start with that scene number,
        // the video title and the share link, followed by a success toast.
        for (int scene = 0; scene < 2; scene++) {
            click(video.findViewById(R.id.right_ig));
            click(withText(dialogView(), items[scene]));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            String shared = ShadowLog.getLogsForTag("WXShare").get(scene).msg;
            assertTrue(shared, shared.startsWith("scene " + scene + ": 慢阻肺的呼吸训练 " + page));
        }
        // The share link is fetched from the server; the \A delimiter matches only at the start of
        // input, so next() returns the whole page.
        try (Scanner in = new Scanner(new URL(page).openStream(), StandardCharsets.UTF_8.name())) {
            assertTrue(in.useDelimiter("\\A").next().contains("慢阻肺的呼吸训练"));
        }

        // An unknown video id is refused with a toast, and the like control then stays empty even
        // when clicked.
        Activity gone = open(new Intent(main, VideoDetailsActivity.class).putExtra("video_id", 999));
        waitUntil("the refusal", () -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(gone.findViewById(R.id.item_like));
        assertEquals("", text(gone, R.id.item_like));
    }

    @Test
    public void doctorPageShowsDoctorWeekAndVideos() throws Exception {
        Activity main = home();
        waitUntil("the header", () -> text(main, R.id.doctor_name).equals("张明"));
        click(main.findViewById(R.id.doctor_layout));
        Activity doctor = open(shadowOf(main).getNextStartedActivity());
        // doctor_works is filled once the doctor's videos arrive, so it serves as the signal that
        // loading is done.
        waitUntil("the videos", () -> text(doctor, R.id.doctor_works).equals("发布5个视频"));
        assertEquals(Arrays.asList("张明", "心血管内科", "天河区第一医院", "主任医师，擅长高血压、冠心病的诊治。"), Arrays.asList(
                text(doctor, R.id.doctor_name_deta), text(doctor, R.id.doctor_department),
                text(doctor, R.id.doctor_hospital), text(doctor, R.id.doctor_description)));
        ImageView image = doctor.findViewById(R.id.doctor_image);
        waitUntil("the image", () -> image.getDrawable() != null);

        ViewGroup week = doctor.findViewById(R.id.info_gridview);
        // The week strip has 13 children, with one view between each pair of the seven day cells,
        // so day i is child 2i.
        waitUntil("the week", () -> week.getChildCount() == 13);
        Calendar day = Calendar.getInstance();
        // Walks seven days from today. Each cell shows the weekday, the MM-dd date and 坐诊 on
        // Monday, Wednesday and Friday or 无 otherwise; a Tuesday on 5 March gives 周二, 03-05, 无.
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            boolean on = weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY || weekday == Calendar.FRIDAY;
            assertEquals(Arrays.asList(WEEK[weekday - 1], String.format("%02d-%02d", day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH)), on ? "坐诊" : "无"), texts(week.getChildAt(2 * i)));
        }

        RecyclerView videos = list(doctor, R.id.info_recyclerview);
        assertEquals(5, videos.getAdapter().getItemCount());
        assertEquals(Arrays.asList("心脏支架术后的注意事项", "按时服用抗血小板药物，定期复查。", "7"), texts(row(videos, 0)));
        click(row(videos, 0).findViewById(R.id.item_like));
        waitUntil("the like", () -> like(videos, 0).equals("8"));
        assertEquals(R.mipmap.icon_after, likeIcon(videos, 0));
        // The doctor's five videos fit one page, so a further scroll to the end fetches again but
        // adds nothing.
        int asked = replies("queryVideoList");
        videos.scrollBy(0, 100000);
        answered("queryVideoList", asked);
        assertEquals(5, videos.getAdapter().getItemCount());

        // The 我的 label sits inside its clickable tab, hence the click on its parent.
        click((View) withText(main.getWindow().getDecorView(), "我的").getParent());
        click(main.findViewById(R.id.my_doctor));
        Activity fromMy = open(shadowOf(main).getNextStartedActivity());
        waitUntil("the doctor", () -> text(fromMy, R.id.doctor_name_deta).equals("张明"));
        waitUntil("the videos", () -> text(fromMy, R.id.doctor_works).equals("发布5个视频"));
    }

    @Test
    public void clinicCalendarMovesMonthByMonth() throws Exception {
        Activity main = home();
        waitUntil("the header", () -> text(main, R.id.doctor_name).equals("张明"));
        click(main.findViewById(R.id.doctor_layout));
        Activity doctor = open(shadowOf(main).getNextStartedActivity());
        waitUntil("the doctor", () -> text(doctor, R.id.doctor_name_deta).equals("张明"));
        click(doctor.findViewById(R.id.text_more));
        Activity calendar = open(shadowOf(doctor).getNextStartedActivity());
        assertEquals("张明医生的坐诊日历", text(calendar, R.id.title_tv));

        // Computed in GMT+8 and moved to day 1, the form that checkMonth expects.
        Calendar month = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        month.set(Calendar.DAY_OF_MONTH, 1);
        checkMonth(calendar, month, R.mipmap.icon_left_unable, R.mipmap.icon_right_able);
        // The left arrow is disabled on the current month, so clicking it leaves the month
        // unchanged.
        click(calendar.findViewById(R.id.icon_left_click));
        checkMonth(calendar, month, R.mipmap.icon_left_unable, R.mipmap.icon_right_able);
        // Twelve steps right reach the last month shown, where the right arrow turns unable; one
        // more click there changes nothing.
        for (int i = 1; i <= 12; i++) {
            click(calendar.findViewById(R.id.icon_right_click));
            month.add(Calendar.MONTH, 1);
            checkMonth(calendar, month, R.mipmap.icon_left_able, i < 12 ? R.mipmap.icon_right_able : R.mipmap.icon_right_unable);
        }
        click(calendar.findViewById(R.id.icon_right_click));
        checkMonth(calendar, month, R.mipmap.icon_left_able, R.mipmap.icon_right_unable);
        click(calendar.findViewById(R.id.icon_left_click));
        month.add(Calendar.MONTH, -1);
        checkMonth(calendar, month, R.mipmap.icon_left_able, R.mipmap.icon_right_able);
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The label, the arrows and the grid of a month (its first day), with 张明's Mon/Wed/Fri clinic days marked. */
    private static void checkMonth(Activity activity, Calendar month, int left, int right) throws Exception {
        // Each month change shows the loading dialog, so the check first waits for it to close.
        loaded();
        assertEquals(String.format("%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1), text(activity, R.id.txt_month));
        assertEquals(Arrays.asList(left, right), Arrays.asList(icon(activity, R.id.icon_left_click), icon(activity, R.id.icon_right_click)));
        // lead counts the earlier month's days that fill the first row before day 1. With
        // Sunday-first weeks, a month starting on Wednesday (DAY_OF_WEEK 4) gives a lead of 3.
        int lead = month.get(Calendar.DAY_OF_WEEK) - (month.getFirstDayOfWeek() == Calendar.SUNDAY ? 1 : 0);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        GridView grid = activity.findViewById(R.id.date_gridview);
        // Five rows suffice unless lead plus days exceeds 35; a 31-day month with a lead of 5
        // needs 36 cells, so six rows of 42.
        assertEquals(lead + days > 35 ? 42 : 35, grid.getChildCount());
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -lead);
        // Walks every cell from the first shown day. Each cell must show only its day number, and
        // only Monday, Wednesday and Friday of this month have an item_layout background.
        for (int i = 0; i < grid.getChildCount(); i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            boolean on = day.get(Calendar.MONTH) == month.get(Calendar.MONTH)
                    && (weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY || weekday == Calendar.FRIDAY);
            View cell = grid.getChildAt(i);
            assertEquals(Arrays.asList(day.get(Calendar.DAY_OF_MONTH) + ""), texts(cell));
            // The date string is the assertion message, so a failing cell names its day.
            assertEquals(day.getTime().toString(), on, cell.findViewById(R.id.item_layout).getBackground() != null);
        }
    }
}
