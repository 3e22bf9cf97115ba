/*
 * Robolectric tests cover the patient profile: completing registration through RegisterActivity,
 * viewing it, editing it, changing the avatar, and the guide dialog shown to a patient created by
 * a doctor. Each test logs in with a seeded phone number and checks both the screens and the
 * profile the server stores, which serverProfile reads with the stored token. The picker helpers
 * act on the most recently shown dialog, so each must be called right after the click that opens
 * it. They choose options by matching the string value of each adapter item.
 */
package com.belsaren.patient;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaren.patient.activity.LookUserInfoActivity;
import com.belsaren.patient.activity.MainActivity;
import com.belsaren.patient.activity.RegisterActivity;
import com.belsaren.patient.dialog.WanshaDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Year;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AppTestBase {

    // 18 digits, birth date 1990-03-07, check digit by GB 11643
    private static final String ID = "440106199003071231";

    @Test
    public void completeProfile() throws Exception {
        // This number belongs to a patient with an incomplete profile, so login lands on the
        // registration form.
        Activity left = loginAs("13900000000");
        assertTrue(left instanceof RegisterActivity);
        // The first back press warns and the second closes the form; no token is stored, so
        // leaving registration keeps no session.
        left.onBackPressed();
        assertEquals("您好，需要完善信息后才可进入App，再按一次退出注册", ShadowToast.getTextOfLatestToast());
        left.onBackPressed();
        assertTrue(left.isFinishing());
        assertNull(prefs().getString("access_token", null));

        Activity reg = loginAs("13900000001");
        // Each submit reports only the first missing field, so every later submitSays checks the
        // next rule in the order name, sex, identity number, age, address, hospital, doctor,
        // disease.
        submitSays(reg, "请填写真实姓名");
        // The hospital picker needs a chosen place and the doctor picker needs a chosen hospital.
        click(reg.findViewById(R.id.register_hospita_layout));
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.register_doctor_layout));
        assertEquals("请先选择医院", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.user_name_edittext, "孙丽");
        submitSays(reg, "请选择性别");
        click(reg.findViewById(R.id.sex_layout));
        pick("女");
        submitSays(reg, "请输入身份证号");
        type(reg, R.id.user_code_edit, "4401061990");
        // The identity number is checked only after a delay once typing stops; a ten-digit prefix
        // is rejected then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        submitSays(reg, "请输入年龄");
        type(reg, R.id.user_code_edit, ID);
        // At 1900 ms the age is still empty, and by 2100 ms it has been filled. The value is
        // derived from the number's birth year, so it equals the current year minus 1990.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("", text(reg, R.id.age_edit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(String.valueOf(Year.now().getValue() - 1990), text(reg, R.id.age_edit));
        submitSays(reg, "请输入详细地址");
        type(reg, R.id.info_address_edit, "天河路1号");
        submitSays(reg, "请选择医院");

        click(reg.findViewById(R.id.adderss_layout));
        pickPlace("广东省", "广州市", "天河区");
        assertEquals("广东省广州市天河区", text(reg, R.id.adderss_text));

        click(reg.findViewById(R.id.register_hospita_layout));
        waitUntil("the hospitals", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The hospital list comes from the server for the chosen district.
        assertEquals(Arrays.asList("天河区第一医院", "天河区中医院"), Arrays.asList(items(alert().getListView())));
        pick("天河区第一医院");
        click(reg.findViewById(R.id.register_doctor_layout));
        waitUntil("the doctors", () -> alert().isShowing());
        pick("张明");
        // Choosing another hospital clears the doctor already picked, so the next submit asks for
        // a doctor again.
        click(reg.findViewById(R.id.register_hospita_layout));
        waitUntil("the hospitals", () -> alert().isShowing());
        pick("天河区中医院");
        submitSays(reg, "请选择医生");
        click(reg.findViewById(R.id.register_doctor_layout));
        waitUntil("the doctors", () -> alert().isShowing());
        assertEquals(Arrays.asList("王芳"), Arrays.asList(items(alert().getListView())));
        pick("王芳");
        submitSays(reg, "请选择基础疾病");

        click(reg.findViewById(R.id.register_diseae_layout));
        // Confirming with nothing ticked is refused with the same message as a missing disease.
        pickDiseases();
        assertEquals("请选择基础疾病", ShadowToast.getTextOfLatestToast());
        pickDiseases("糖尿病", "高血脂");
        // Picked diseases are joined with the Chinese enumeration comma.
        assertEquals("糖尿病、高血脂", text(reg, R.id.registerdiseae_text));

        // The identity number is checked again at submit, even though the age was already filled.
        type(reg, R.id.user_code_edit, "4401061990");
        submitSays(reg, "请输入正确的身份证号码");
        type(reg, R.id.user_code_edit, ID);
        type(reg, R.id.user_height, "165");
        click(reg.findViewById(R.id.user_submit_but));
        waitUntil("the main screen", () -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reg.isFinishing());
        // The login screen that started registration also closes once registration succeeds.
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals(1, prefs().getInt("status", 0));
        JsonObject p = serverProfile();
        assertEquals(1, p.get("status").getAsInt());
        // The server stores the choices as numbers: sex 2 for the option picked, the hospital and
        // doctor ids, and disease ids for the two ticked diseases.
        assertEquals("孙丽 2 " + ID + " 天河区 天河路1号 2 3 165 2,6", p.get("name").getAsString() + " "
                + p.get("sex").getAsInt() + " " + p.get("identity").getAsString() + " "
                + p.get("district_name").getAsString() + " " + p.get("address").getAsString() + " "
                + p.get("hospital_id").getAsInt() + " " + p.get("doctor_id").getAsInt() + " "
                + p.get("height").getAsInt() + " " + p.get("disease").getAsString());
    }

    @Test
    public void viewProfile() throws Exception {
        LookUserInfoActivity view = openView().get();
        // The view screen adds units and suffixes: years after the age, CM and KG after height and
        // weight.
        assertEquals(Arrays.asList("周静", "女", "440106196801010022", "56岁", "广东省广州市天河区", "天河路100号",
                "天河区第一医院", "张明", "160 CM", "58 KG", "高血压、糖尿病", "二甲双胍"), Arrays.asList(
                text(view, R.id.look_name), text(view, R.id.look_sex), text(view, R.id.look_identity),
                text(view, R.id.look_age), text(view, R.id.look_province), text(view, R.id.look_address),
                text(view, R.id.look_hospital_name), text(view, R.id.looke_doctor_name), text(view, R.id.look_height),
                text(view, R.id.look_weight), text(view, R.id.look_disease), text(view, R.id.look_medicine)));
        waitUntil("the avatar", () -> ((ImageView) view.findViewById(R.id.look_image)).getDrawable() != null);
    }

    @Test
    public void editProfile() throws Exception {
        ActivityController<LookUserInfoActivity> view = openView();
        Activity edit = openEdit(view);
        // The edit form shows the same values as raw numbers without units.
        assertEquals(Arrays.asList("周静", "女", "440106196801010022", "56", "广东省广州市天河区", "天河路100号",
                "天河区第一医院", "张明", "160", "58", "高血压、糖尿病", "二甲双胍"), Arrays.asList(
                text(edit, R.id.edit_name), text(edit, R.id.sex_text), text(edit, R.id.edi_identity),
                text(edit, R.id.edi_age), text(edit, R.id.adderss_text), text(edit, R.id.edi_address),
                text(edit, R.id.edi_hosp), text(edit, R.id.edi_doctor), text(edit, R.id.edi_height),
                text(edit, R.id.edi_weight), text(edit, R.id.edi_diease_text), text(edit, R.id.edi_medicine)));
        type(edit, R.id.edit_name, "");
        submitSays(edit, "请填写真实姓名");
        type(edit, R.id.edit_name, "周静怡");
        // Seventeen digits, one short of a full number, are rejected at submit.
        type(edit, R.id.edi_identity, "44010619680101002");
        submitSays(edit, "请输入正确的身份证号码");
        type(edit, R.id.edi_identity, "440106196801010022");
        click(edit.findViewById(R.id.adderss_layout));
        pickPlace("浙江省", "杭州市", "西湖区");
        type(edit, R.id.edi_address, "西湖路2号");
        click(edit.findViewById(R.id.edi_diease_layout));
        pickDiseases("冠心病");
        click(edit.findViewById(R.id.user_submit_but));
        // Saving finishes the edit screen; resuming the paused view makes it reload the profile.
        waitUntil("the save", edit::isFinishing);
        view.resume();
        waitUntil("the new profile", () -> text(view.get(), R.id.look_name).equals("周静怡"));
        assertEquals("浙江省杭州市西湖区 西湖路2号 冠心病", text(view.get(), R.id.look_province) + " "
                + text(view.get(), R.id.look_address) + " " + text(view.get(), R.id.look_disease));
    }

    @Test
    public void changeAvatar() throws Exception {
        Activity edit = openEdit(openView());
        ImageView circle = edit.findViewById(R.id.user_image);
        waitUntil("the old avatar", () -> circle.getDrawable() != null);
        Drawable old = circle.getDrawable();
        click(edit.findViewById(R.id.user_image_but));
        // Picking an avatar first asks for storage and camera permissions together.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        // Denying all three shows a hint to enable them in app settings.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        assertEquals("请在应用管理中打开“读写存储”和“相机”访问权限！", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        click(edit.findViewById(R.id.user_image_but));
        // With permissions granted, the album option starts a pick intent for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.camera_album));
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // A 16 by 16 red PNG is written to the cache and returned as the picked image, so the
        // upload has known bytes.
        File png = new File(edit.getCacheDir(), "face.png");
        Bitmap face = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The drawable is compared by identity, so any new image counts as shown.
        waitUntil("the picked image", () -> circle.getDrawable() != old);

        click(edit.findViewById(R.id.user_submit_but));
        waitUntil("the save", edit::isFinishing);
        String path = serverProfile().get("headimgurl").getAsString();
        // The server stores the avatar under an upload path, and fetching it must return exactly
        // the bytes of the file.
        assertTrue(path, path.startsWith("upload/"));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8089/" + path).build())
                .execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(png.toPath()), served);
    }

    @Test
    public void guideForPatientAddedByDoctor() throws Exception {
        // A patient added by a doctor goes straight to the main screen.
        Activity main = loginAs("13800000002");
        assertTrue(main instanceof MainActivity);
        waitUntil("the videos", () -> main.findViewById(R.id.item_layout) != null);
        // Tapping a video shows the guide dialog instead of opening anything; confirming it opens
        // the profile view.
        click(main.findViewById(R.id.item_layout));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof WanshaDialog && guide.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        click(guide.findViewById(R.id.jmui_commit_btn));
        assertFalse(guide.isShowing());
        Activity view = open(shadowOf(main).getNextStartedActivity());
        assertTrue(view instanceof LookUserInfoActivity);
        waitUntil("the profile", () -> text(view, R.id.look_name).equals("吴刚"));
    }

    /** Logs in the complete patient and opens the profile view from the My tab. */
    private ActivityController<LookUserInfoActivity> openView() throws Exception {
        Activity main = loginAs("13800000001");
        // The tab label is searched in the whole window because this helper does not go through
        // the navigation view.
        click((View) withText(main.getWindow().getDecorView(), "我的").getParent());
        click(main.findViewById(R.id.my_user));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LookUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The view screen is built from the recorded intent through a controller so that tests can
        // pause and resume it.
        ActivityController<LookUserInfoActivity> view = Robolectric.buildActivity(LookUserInfoActivity.class, intent).setup();
        waitUntil("the profile", () -> text(view.get(), R.id.look_name).length() > 0);
        return view;
    }

    /** Opens the edit screen from the view's edit button and waits for the form to fill. */
    private static Activity openEdit(ActivityController<LookUserInfoActivity> view) throws Exception {
        click(view.get().findViewById(R.id.edit_but));
        // Pausing the view here lets a later resume() run its resume logic and reload the profile.
        view.pause();
        Activity edit = open(shadowOf(view.get()).getNextStartedActivity());
        waitUntil("the form", () -> text(edit, R.id.edit_name).length() > 0);
        return edit;
    }

    /** Picks province, city and district in the shown address dialog and confirms. */
    private static void pickPlace(String... names) {
        Dialog address = ShadowDialog.getLatestDialog();
        // The second child of the address container is one list that moves to the next level after
        // each click. Names must therefore come in order, province first, and each must be in the
        // list shown at that moment.
        ListView places = (ListView) ((ViewGroup) address.findViewById(R.id.address)).getChildAt(1);
        for (String place : names) {
            places.performItemClick(null, Arrays.asList(items(places)).indexOf(place), 0);
        }
        click(address.findViewById(R.id.dialog_subimt));
    }

    /** Ticks the named diseases in the disease dialog (opened by the screen's disease row) and confirms. */
    private static void pickDiseases(String... names) throws Exception {
        Dialog diseases = ShadowDialog.getLatestDialog();
        // Disease options arrive from the server, so the dialog is polled until a known option
        // appears.
        waitUntil("the diseases", () -> withText(diseases.getWindow().getDecorView(), "高血脂") != null);
        for (String name : names) {
            click(withText(diseases.getWindow().getDecorView(), name));
        }
        click(diseases.findViewById(R.id.dialog_subimt));
    }

    /** The profile the server holds for the stored session. */
    private static JsonObject serverProfile() throws Exception {
        // The request sends uid 0 with the stored bearer token, and the profile fields are read
        // from the reply's data object.
        Request request = new Request.Builder().url("http://127.0.0.1:8089/api/home/queryPatientDetail")
                .header("Authorization", "bearer " + prefs().getString("access_token", ""))
                .post(new FormBody.Builder().add("uid", "0").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static void submitSays(Activity activity, String toast) {
        click(activity.findViewById(R.id.user_submit_but));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Chooses an option of the shown picker and confirms it. */
    private static void pick(String option) {
        ListView list = alert().getListView();
        // The option is found by its position among the item strings and then confirmed with the
        // positive button.
        list.performItemClick(null, Arrays.asList(items(list)).indexOf(option), 0);
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String[] items(ListView list) {
        // Items are turned into strings with String.valueOf, so a null item appears as "null".
        String[] items = new String[list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(list.getAdapter().getItem(i));
        }
        return items;
    }
}
