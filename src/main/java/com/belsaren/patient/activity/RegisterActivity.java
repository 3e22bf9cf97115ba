/*
 * Collects a patient's profile and registers it with the server before the user may enter the app.
 * A region is chosen first. That region fetches a hospital list, and the chosen hospital fetches a
 * doctor list; each picker turns the picked name back into ids kept in fields. Submitting checks
 * the required fields in order and shows a loading dialog. It then uploads the avatar image if one
 * was picked, saves the profile as JSON, reloads the user record into preferences and opens the
 * main screen. Typing in the ID-number field fills in the age after a two-second pause, and
 * leaving takes two back presses within two seconds, which also clears all preferences.
 */
package com.belsaren.patient.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.DoctorBean;
import com.belsaren.patient.bean.FileBean;
import com.belsaren.patient.bean.HospitaBean;
import com.belsaren.patient.bean.MessageEvent;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.PointZongBean;
import com.belsaren.patient.bean.UserJsonBean;
import com.belsaren.patient.dialog.BottomAddressDialog;
import com.belsaren.patient.dialog.CameraDialog;
import com.belsaren.patient.dialog.DiseaeDialog;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.OkhttpManager;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.listener.BaseListener;
import com.belsaren.patient.util.BirthdayToAgeUtil;
import com.belsaren.patient.util.FilesUtils;
import com.belsaren.patient.util.PrefUtils;
import com.belsaren.patient.util.Uri2PathUtil;
import com.belsaren.patient.view.CircleImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Relies on BaseActivity for showLoadingDialog and dismissLoadingDialog; every network failure
 * path below calls dismissLoadingDialog so the dialog shown on submit does not stay open.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.user_name_edittext)
    EditText userNameEdittext;
    @BindView(R.id.sex_text)
    TextView sexText;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.user_image_but)
    LinearLayout userImageBut;
    @BindView(R.id.user_code_edit)
    EditText userCodeEdit;
    @BindView(R.id.age_edit)
    EditText ageEdit;
    @BindView(R.id.info_address_edit)
    EditText infoAddressEdit;
    @BindView(R.id.user_height)
    EditText userHeight;
    @BindView(R.id.user_weight)
    EditText userWeight;
    @BindView(R.id.adderss_text)
    TextView adderssText;
    @BindView(R.id.adderss_layout)
    RelativeLayout adderssLayout;
    @BindView(R.id.registerdiseae_text)
    TextView registerdiseaeText;
    @BindView(R.id.register_diseae_layout)
    RelativeLayout registerDiseaeLayout;
    @BindView(R.id.user_youyao)
    EditText userYouyao;
    @BindView(R.id.user_submit_but)
    RelativeLayout userSubmitBut;
    @BindView(R.id.register_hospita_layout)
    RelativeLayout registerHospitaLayout;
    @BindView(R.id.register_hospita_text)
    TextView registerHospitaText;
    @BindView(R.id.register_doctor_layout)
    RelativeLayout registerDoctorLayout;
    @BindView(R.id.register_doctor_text)
    TextView registerDoctorText;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;

    /**
     * Set to true whenever a capture started by openCamera returns RESULT_OK.
     */
    private boolean isPhotograph = false;
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;
    /**
     * Request code passed by openCamera and matched in onActivityResult to tell a direct camera
     * capture from a PictureSelector result.
     */
    private static final int CAMERA_REQUEST_CODE = 1004;
    /**
     * Absolute path of the file created for a capture below API 29; on those versions
     * onActivityResult reads it back, because the camera result itself carries no path.
     */
    private String mCameraImagePath;
    /**
     * True from API 29 (Q) upward, the same test as getJudgeVersion.
     */
    private static boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Output Uri handed to the camera; on API 29 and up onActivityResult turns it back into a file
     * path.
     */
    private Uri mCameraUri;

    private List<String> sexlist = new ArrayList<>();
    /**
     * Region ids written together in the address dialog callback, so they stay null until a region
     * is chosen; sent both in the hospital query and in the saved profile.
     */
    private Integer province;
    private Integer city;
    private Integer district;
    /**
     * Local path of the avatar to upload; when empty or null, submit skips the upload and saves
     * the profile straight away.
     */
    private String imagePath;

    /**
     * Replaced by a new picker on every showOptionsPickerView call.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Full hospital entries kept beside hospitaList so a picked name can be mapped back to its id;
     * both lists are cleared and refilled together on each fetch.
     */
    private List<HospitaBean.DataBean> hosDateList = new ArrayList<>();
    private List<String> hospitaList = new ArrayList<>();
    /**
     * Same pairing for doctors: names in doctorList, full entries here for looking up doctor and
     * user ids.
     */
    private List<DoctorBean.DataBean> doctorDataList = new ArrayList<>();
    private List<String> doctorList = new ArrayList<>();

    /**
     * Set only in the hospital picker callback; the doctor button refuses to fetch while it is
     * null.
     */
    private Integer hospitaId;
    private Integer doctorId;
    private Integer uid;
    /**
     * Disease names and their ids as returned by the disease dialog; only the ids are sent in the
     * profile.
     */
    private List<String> dieaseList = new ArrayList<>();
    private List<String> dieaIDList = new ArrayList<>();
    /**
     * Server path returned by the avatar upload; stays null when no image was uploaded and is sent
     * as is.
     */
    private String headimgurl;
    private Integer dieaseId;
    /**
     * Message code shared by mRunnable and mHandler; the handler acts only on messages whose what
     * equals it.
     */
    private Integer EDIT_OK = 0;
    /**
     * Time of the last back press that showed the exit warning; 0 means none yet.
     */
    private long exitTime = 0;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_userinfo);
        // Views must be bound before initView, which touches titleTv, closeIv and userCodeEdit.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Both doctor lists are cleared before the request so repeated taps do not pile up entries.
     * The picker opens only for code 200 with a non-null list; an empty list still opens it, and
     * the selection callback then ignores the pick.
     */
    private void getDoctorData() {
        doctorDataList.clear();
        doctorList.clear();
        Service.getApiManager("POST").getDoctorList(hospitaId).enqueue(new CBImpl<ObjcetBean<DoctorBean>>() {
            @Override
            protected void success(ObjcetBean<DoctorBean> objcetBean) {

                if (objcetBean.getCode() == 200) {
                    if (objcetBean.getData().getData()!=null){
                        doctorDataList.addAll(objcetBean.getData().getData());
                        for (DoctorBean.DataBean item : objcetBean.getData().getData()) {
                            doctorList.add(item.getName());
                        }
                        showOptionsPickerView(registerDoctorText, "请选择医生", doctorList);
                    }
                } else {
                    MyApp.getToast(objcetBean.getMsg());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApp.getToast(error.getMessage());
            }
        });
    }

    /**
     * Same pattern for hospitals, queried by the three region ids; both lists are emptied first so
     * a new region never shows hospitals from the previous one.
     */
    private void getHospitaData() {
        hosDateList.clear();
        hospitaList.clear();
        Service.getApiManager("POST").getHospita(province, city, district).enqueue(new CBImpl<ObjcetBean<HospitaBean>>() {
            @Override
            protected void success(ObjcetBean<HospitaBean> objcetBean) {
                if (objcetBean.getCode() == 200) {
                    if (objcetBean.getData().getData()!=null){
                        hosDateList.addAll(objcetBean.getData().getData());
                        for (HospitaBean.DataBean item : objcetBean.getData().getData()) {
                            hospitaList.add(item.getName());
                        }
                        showOptionsPickerView(registerHospitaText, "请选择医院", hospitaList);
                    }
                } else {
                    MyApp.getToast(objcetBean.getMsg());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApp.getToast(error.getMessage());
            }
        });
    }

    /**
     * Adds the two sex options and debounces the ID-number field: each text change cancels the
     * pending runnable and posts it again 2000 ms later. Typing 18 digits quickly therefore runs
     * one check, 2 s after the last key.
     */
    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("编辑个人信息");
        sexlist.add("男");
        sexlist.add("女");
        closeIv.setVisibility(View.VISIBLE);
        userCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Created on the thread that builds the activity, so its messages run on the main thread and
     * may write to views. It validates the ID number and writes the computed age; an invalid
     * number only shows a toast and leaves the age field as it was.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (EDIT_OK == msg.what) {
                if (BirthdayToAgeUtil.isLegalId(userCodeEdit.getText().toString())) {
                    Integer age = BirthdayToAgeUtil.IdNOToAge(userCodeEdit.getText().toString());
                    ageEdit.setText(age + "");
                } else {
                    MyApp.getToast("请输入正确的身份证号码");
                }
            }
        }
    };
    /**
     * Kept as one instance so removeCallbacks in the text watcher can cancel the pending post.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    @OnClick({R.id.close_iv, R.id.user_image_but, R.id.sex_layout, R.id.adderss_layout, R.id.user_submit_but, R.id.register_hospita_layout, R.id.register_doctor_layout, R.id.register_diseae_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                onBackPressed();
                break;
            case R.id.adderss_layout:
                showAdderssDialog();
                break;
            case R.id.register_diseae_layout:
                showDiseaeDialog();
                break;
            case R.id.user_image_but:
                showCameraDialog();
                break;
            case R.id.sex_layout:
                // Hides the keyboard first so it does not cover the bottom picker.
                hideInput();
                showOptionsPickerView(sexText, "请选择性别", sexlist);
                break;
            case R.id.register_hospita_layout:
                // The three ids are assigned together in the address callback, so in practice they
                // are all null until a region has been chosen.
                if (province == null && city == null && district == null) {
                    MyApp.getToast("请选择省市区");
                    return;
                }
                // The shown hospital and doctor are cleared before loading, so submit is rejected
                // until a new hospital and one of its doctors are picked.
                registerHospitaText.setText("");
                registerDoctorText.setText("");
                getHospitaData();
                break;
            case R.id.register_doctor_layout:
                // A doctor list can only be fetched for a chosen hospital.
                if (hospitaId == null) {
                    MyApp.getToast("请先选择医院");
                    return;
                }
                // Only the shown doctor name is cleared; doctorId keeps its old value until a new
                // doctor is picked, but the empty text blocks submit.
                registerDoctorText.setText("");
                hideInput();
                getDoctorData();
                break;
            // Checks fields in a fixed order and reports only the first missing one; height,
            // weight and medication are optional. The ID number is checked again here because the
            // debounced check only warns. Age need only be non-empty here, but saveInfo parses it
            // with Integer.valueOf, so it must hold a decimal integer.
            case R.id.user_submit_but:
                if (TextUtils.isEmpty(userNameEdittext.getText().toString())) {
                    MyApp.getToast("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(sexText.getText().toString())) {
                    MyApp.getToast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(userCodeEdit.getText().toString())) {
                    MyApp.getToast("请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(ageEdit.getText().toString())) {
                    MyApp.getToast("请输入年龄");
                    return;
                }
                if (TextUtils.isEmpty(infoAddressEdit.getText().toString())) {
                    MyApp.getToast("请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(registerHospitaText.getText().toString())) {
                    MyApp.getToast("请选择医院");
                    return;
                }
                if (TextUtils.isEmpty(registerDoctorText.getText().toString())) {
                    MyApp.getToast("请选择医生");
                    return;
                }
                if (TextUtils.isEmpty(registerdiseaeText.getText().toString())) {
                    MyApp.getToast("请选择基础疾病");
                    return;
                }
                if (!BirthdayToAgeUtil.isLegalId(userCodeEdit.getText().toString())) {
                    MyApp.getToast("请输入正确的身份证号码");
                    return;
                }
                // Shown before either branch; every later failure path, and the end of
                // getPointData, dismisses it.
                showLoadingDialog(this, "正在上传");
                if (TextUtils.isEmpty(imagePath)) {
                    saveInfo();
                } else {
                    updata(new File(imagePath));
                }
                break;
        }
    }

    /**
     * 隐藏输入键盘
     */
    protected void hideInput() {
        // peekDecorView returns null if the window's decor view has not been created yet, hence
        // the guard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Replaces both disease lists with the dialog's result and joins the names with "、", with no
     * separator after the last. Example: names A, B, C become "A、B、C"; one name gives just that
     * name; an empty result leaves the text empty, so submit is rejected.
     */
    private void showDiseaeDialog() {
        DiseaeDialog mDialog = new DiseaeDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, List<String> names, List<String> ids) {
                super.onSuccess(dialog, names, ids);
                dieaseList.clear();
                dieaseList.addAll(names);
                dieaIDList.clear();
                dieaIDList.addAll(ids);
                StringBuilder diease = new StringBuilder();
                for (int i = 0; i < dieaseList.size(); i++) {
                    if (i == dieaseList.size() - 1) {
                        diease.append(dieaseList.get(i));
                    } else {
                        diease.append(dieaseList.get(i) + "、");
                    }
                }

                registerdiseaeText.setText(diease);
                dialog.dismiss();
            }
        });
        // Back presses and outside touches cannot close the dialog; only its onSuccess callback
        // dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mDialog.show();
    }

    /**
     * The title string also serves as the switch key in the callback, so callers must pass exactly
     * the hospital and doctor titles used below. The sex picker's title matches no case and only
     * sets the text. Ids are found by name equality over the whole list with no break, so when two
     * entries share a name, the last one's ids win.
     */
    private void showOptionsPickerView(final TextView textView, final String title, final List<String> list) {
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against the empty hospital or doctor list that the fetches can still
                // show.
                if (list == null || list.size() == 0)
                    return;
                // options1 is the index in the list passed to setPicker, so it indexes that same
                // list.
                textView.setText(list.get(options1));
                switch (title) {
                    case "请选择医院":
                        for (HospitaBean.DataBean item : hosDateList) {
                            if (list.get(options1).equals(item.getName())) {
                                hospitaId = item.getHospital_id();
                            }
                        }
                        break;
                    case "请选择医生":
                        for (DoctorBean.DataBean item : doctorDataList) {
                            if (list.get(options1).equals(item.getName())) {
                                doctorId = item.getDoctor_id();
                                uid = item.getUser_id();
                            }
                        }
                        break;
                }
            }
        }).build();
        optionsPickerView.setPicker(list);
        optionsPickerView.setTitleText(title);
        optionsPickerView.show();
    }

    /**
     * Reads the region data asset and joins its lines without line breaks, which leaves JSON
     * content unchanged. Returns null on IOException, and that null is passed straight to the
     * address dialog.
     */
    public String getJson() {
        try {
            AssetManager am = this.getAssets();
            InputStreamReader reader = new InputStreamReader(am.open("dynamic.json"), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A new region clears the shown hospital and doctor, so submit requires both to be picked
     * again for that region.
     */
    private void showAdderssDialog() {
        BottomAddressDialog mDialog = new BottomAddressDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String address, String provinceId, String cityId, String districtId) {
                super.onSuccess(dialog, address, provinceId, cityId, districtId);
                adderssText.setText(address);
                // The three ids must be decimal integer strings. Anything else throws
                // NumberFormatException from Integer.valueOf.
                province = Integer.valueOf(provinceId);
                city = Integer.valueOf(cityId);
                district = Integer.valueOf(districtId);

                // Clearing these texts makes the submit checks fail until a hospital and doctor
                // are picked for the new region.
                registerHospitaText.setText("");
                registerDoctorText.setText("");

                dialog.dismiss();
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setData(getJson());
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mDialog.show();
    }

    /**
     * Opens the photo source dialog only when CAMERA and READ_EXTERNAL_STORAGE are both granted.
     * Otherwise it requests them together with WRITE_EXTERNAL_STORAGE; after a grant the user has
     * to tap again, as onRequestPermissionsResult does not reopen the dialog.
     */
    private void showCameraDialog() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            CameraDialog mDialog = new CameraDialog(this, new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String which) {
                    super.onSuccess(dialog, which);
                    // Keyed on the labels CameraDialog returns. Both choices use
                    // PictureConfig.CHOOSE_REQUEST, so onActivityResult handles their results in
                    // one branch; the gallery is limited to exactly one image by min and max of 1,
                    // even in MULTIPLE mode.
                    switch (which) {
                        case "相册":
                            PictureSelector.create(RegisterActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .isCamera(false)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            dialog.dismiss();
                            break;
                        case "相机":
                            PictureSelector.create(RegisterActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            dialog.dismiss();
                            break;
                    }

                }
            });
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            mDialog.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    RC_PERMISSION);
        }
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            Uri imageUri = null;
            File imageFile = null;
            if (isAndroidQ) {
                imageUri = createImageUri();
            } else {
                try {
                    imageFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (imageFile != null) {
                    mCameraImagePath = imageFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, "com.belsaren.patient.fileProvider", imageFile);
                    } else {
                        imageUri = Uri.fromFile(imageFile);
                    }

                }
            }
            // Stored even when null; onActivityResult only reads it after a RESULT_OK capture.
            mCameraUri = imageUri;
            if (imageUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Inserts an empty image row and returns its Uri, using external storage when mounted and
     * internal storage otherwise; insert may return null.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * Names the file with a second-resolution timestamp and no extension, so two captures in the
     * same second share a name. mkdir creates only the last directory level. Returns null when the
     * storage holding the file is not mounted.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new java.util.Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, timeStamp);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    /**
     * Passed with the three-permission request and checked again in onRequestPermissionsResult.
     */
    private int RC_PERMISSION = 110;

    /**
     * Warns unless the result is for RC_PERMISSION with exactly three entries, all granted; a full
     * grant does nothing more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 存储和相机权限需全部授予
        if (requestCode != RC_PERMISSION || grantResults.length != 3
                || grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] != PackageManager.PERMISSION_GRANTED
                || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
            MyApp.getToast("请在应用管理中打开“读写存储”和“相机”访问权限！");
        }
    }

    /**
     * The two ifs are independent. The PictureSelector branch shows the first selected item and
     * keeps its original path; the direct camera branch saves a compressed copy and keeps that
     * path instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册选取
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList=PictureSelector.obtainMultipleResult(data);
            // Only the first item is read; the gallery and PictureSelector camera both return a
            // single image.
            Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getPath());
            Glide.with(this).load(bitmap).into(userImage);
            imagePath = selectList.get(0).getPath();
        }
        //拍照
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                isPhotograph = true;
                // On API 29 and up the capture was written to a MediaStore Uri, so its file path
                // is resolved first; below that the path saved in openCamera is used.
                if (isAndroidQ) {
                    String path = Uri2PathUtil.getRealPathFromUri(this, mCameraUri);
                    String watermarkPath = getWatermarkPath(path);
                    Bitmap bitmap = BitmapFactory.decodeFile(watermarkPath);
                    Glide.with(this).load(bitmap).into(userImage);
                    imagePath = watermarkPath;
                } else {
                    String watermarkPath = getWatermarkPath(mCameraImagePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(watermarkPath);
                    Glide.with(this).load(bitmap).into(userImage);
                    imagePath = watermarkPath;
                }
            }
        }
    }

    /**
     * Scales the image through FilesUtils.compressBySize with bounds 480 and 800 and saves the
     * result under a directory chosen by API level, returning the saved path. It returns null on
     * IOException; imagePath then becomes null and submit skips the upload.
     */
    private String getWatermarkPath(String imagePath) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String watermarks = sdf.format(new Date(System.currentTimeMillis()));
        Bitmap watermarkBitmap = FilesUtils.compressBySize(imagePath, 480, 800);

        String dirPath;
        // API 29 and up use the shared Pictures folder under external storage; older versions use
        // the app's own files/Pictures path on external storage.
        if (getJudgeVersion()) {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
        } else {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.belsaren.patient/files/Pictures/";
        }

        MyApp.LogE("压缩2---"+dirPath);
        try {
            String path = FilesUtils.saveFile(watermarkBitmap, dirPath);
            MyApp.LogE("压缩---"+path);
            return path;
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Same condition as isAndroidQ, evaluated at each call.
     */
    private boolean getJudgeVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    /**
     * Uploads the file as the multipart field "image" to the upload path under the current base
     * URL. On code 200 the returned server path goes into headimgurl before saveInfo runs, so the
     * profile carries the new avatar; otherwise the message is shown and loading ends.
     */
    private void updata(File file) {
        String url = MyApp.getInstance().switchNetwork() + "api/home/upload";
        OkhttpManager.getInstance().postDanFilesRequest(url, file, "image", new OkhttpManager.Func1() {
            @Override
            public void onResponse(String responseContent) throws JSONException {
                MyApp.LogE("上传图片--" + responseContent);
                FileBean objcetBen = new Gson().fromJson(responseContent, FileBean.class);
                if (objcetBen.getCode() == 200) {
                    headimgurl = objcetBen.getData().getPath();
                    saveInfo();
                } else {
                    MyApp.getToast(objcetBen.getMsg());
                    dismissLoadingDialog();
                }

            }

            @Override
            public void onFailure(Call call, String msg) {
                MyApp.getToast(msg);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Builds the profile from the form and the ids gathered by the pickers and dialogs, and posts
     * it as JSON. Sex is 1 for "男" and 2 for anything else; empty height or weight is sent as 0.
     * On code 200 control passes to getPointData, which closes the loading dialog itself.
     */
    private void saveInfo() {
        UserJsonBean userBean = new UserJsonBean();
        userBean.setName(userNameEdittext.getText().toString());
        userBean.setHeadimgurl(headimgurl);
        if (sexText.getText().toString().equals("男")) {
            userBean.setSex(1);
        } else {
            userBean.setSex(2);
        }
        // Integer.valueOf throws NumberFormatException if the age text is not a decimal integer.
        userBean.setAge(Integer.valueOf(ageEdit.getText().toString()));
        userBean.setIdentity(userCodeEdit.getText().toString());
        userBean.setProvince(province);
        userBean.setCity(city);
        userBean.setDistrict(district);
        userBean.setAddress(infoAddressEdit.getText().toString());
        userBean.setHospital_id(hospitaId);
        userBean.setDoctor_id(doctorId);
        if (TextUtils.isEmpty(userHeight.getText().toString())){
            userBean.setHeight(0);
        }else {
            // Non-empty height and weight must also be decimal integers, for the same reason.
            userBean.setHeight(Integer.valueOf(userHeight.getText().toString()));
        }
        if (TextUtils.isEmpty(userWeight.getText().toString())){
            userBean.setWeight(0);
        }else {
            userBean.setWeight(Integer.valueOf(userWeight.getText().toString()));
        }
        // Sends disease ids, not names; the list holds whatever the last disease dialog returned.
        userBean.setDisease(dieaIDList);
        userBean.setMedicine(userYouyao.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(userBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Service.getApiManager("JSON").savePatientInfo(requestBody).enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean objcetBean) {
                if (objcetBean.getCode() == 200) {
                    getPointData();

                } else {
                    MyApp.getToast(objcetBean.getMsg());
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApp.getToast(error.getMessage());
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Reloads the stored user's record (user_id, default 0) and caches its ids, status and channel
     * in preferences. Name, hospital and doctor values are written only when present. On success
     * it opens the main screen, posts "finishLoginActivity" on EventBus for any subscriber to act
     * on, and finishes. Loading is dismissed on both the 200 and non-200 paths.
     */
    private void getPointData() {
        Integer user_id = PrefUtils.getInt(this, "user_id", 0);
        Service.getApiManager("POST").queryUserInfo(user_id).enqueue(new CBImpl<ObjcetBean<PointZongBean>>() {
            @Override
            protected void success(ObjcetBean<PointZongBean> objcetBean) {
                if (objcetBean.getCode() == 200) {
                    PrefUtils.putInt(RegisterActivity.this, "patient_id", objcetBean.getData().getPatient_id());
                    PrefUtils.putInt(RegisterActivity.this, "user_id", objcetBean.getData().getUser_id());
                    PrefUtils.putInt(RegisterActivity.this, "status", objcetBean.getData().getStatus());
                    PrefUtils.putInt(RegisterActivity.this, "channel", objcetBean.getData().getChannel());
                    if (!TextUtils.isEmpty(objcetBean.getData().getName())) {
                        PrefUtils.putString(RegisterActivity.this, "name", objcetBean.getData().getName());
                    }

                    if (objcetBean.getData().getHospital() != null) {
                        if (objcetBean.getData().getHospital().getName() != null) {
                            PrefUtils.putString(RegisterActivity.this, "hospital_name", objcetBean.getData().getHospital().getName());
                        }
                        if (objcetBean.getData().getHospital().getId() != null) {
                            PrefUtils.putInt(RegisterActivity.this, "hospital_id", objcetBean.getData().getHospital().getId());
                        }
                    }
                    if (objcetBean.getData().getDoctor() != null) {
                        if (objcetBean.getData().getDoctor().getName() != null) {
                            PrefUtils.putString(RegisterActivity.this, "doctor_name", objcetBean.getData().getDoctor().getName());
                        }
                        if (objcetBean.getData().getDoctor().getId() != null) {
                            PrefUtils.putInt(RegisterActivity.this, "doctor_id", objcetBean.getData().getDoctor().getId());
                            PrefUtils.putInt(RegisterActivity.this, "uid", objcetBean.getData().getDoctor().getUser_id());
                        }
                    }
                    MainActivity.openActivity(RegisterActivity.this);
                    EventBus.getDefault().post(new MessageEvent("finishLoginActivity"));
                    finish();
                } else {
                    MyApp.getToast(objcetBean.getMsg());
                }
                // Runs for both outcomes of a response, so the loading dialog never outlives this
                // call.
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyApp.getToast(error.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    private void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The first press, or a press more than 2000 ms after the last warning, only records the time
     * and warns. A press within 2000 ms clears all preferences and then leaves. Example: presses
     * at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms warn twice. The close button takes
     * this path too.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            MyApp.getToast("您好，需要完善信息后才可进入App，再按一次退出注册");
        } else {
            PrefUtils.clearPre(this);
            super.onBackPressed();
        }
    }

}
