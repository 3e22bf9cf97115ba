/*
 * Shows the patient's profile for editing and saves it back to the server. initData fetches the
 * profile and fills the form. Tapping a row opens a sex picker, an address dialog fed from a
 * bundled JSON asset, a disease dialog, or a gallery and camera chooser for the avatar. Typing in
 * the ID number field fills in the age after a two second pause. Submit validates the fields and
 * then runs one of two chains: upload a new image and then save, or save directly. The shared
 * fields headimgurl and imagePath pick the chain, and the loading dialog shown on submit is closed
 * by whichever callback ends it.
 */
package com.belsaren.patient.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.belsaren.patient.bean.FileBean;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.UserInfoBean;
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
import com.belsaren.patient.util.GlideLoadUtils;
import com.belsaren.patient.util.PrefUtils;
import com.belsaren.patient.util.Uri2PathUtil;
import com.belsaren.patient.view.CircleImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * @Describe 编辑信息
 */
public class EditUserInfoActivity extends BaseActivity {

    /**
     * Evaluated once when the class loads. It chooses the MediaStore Uri path in openCamera and
     * the Uri-to-path conversion in onActivityResult.
     */
    private static boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.sex_text)
    TextView sexText;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.edi_identity)
    EditText ediIdentity;
    @BindView(R.id.edi_age)
    EditText ediAge;
    @BindView(R.id.adderss_text)
    TextView adderssText;
    @BindView(R.id.adderss_layout)
    RelativeLayout adderssLayout;
    @BindView(R.id.edi_address)
    EditText ediAddress;
    @BindView(R.id.edi_diease_text)
    TextView ediDieaseText;
    @BindView(R.id.edi_diease_layout)
    RelativeLayout ediDieaseLayout;
    @BindView(R.id.edi_height)
    EditText ediHeight;
    @BindView(R.id.edi_weight)
    EditText ediWeight;
    @BindView(R.id.edi_hosp)
    TextView ediHosp;
    @BindView(R.id.edi_doctor)
    TextView ediDoctor;
    @BindView(R.id.edi_medicine)
    EditText ediMedicine;
    @BindView(R.id.user_submit_but)
    RelativeLayout userSubmitBut;
    @BindView(R.id.user_image_but)
    LinearLayout userImageBut;
    /**
     * Message code that mRunnable sends and mHandler checks. It is unboxed to int when compared
     * with msg.what.
     */
    private Integer EDIT_OK = 0;
    private OptionsPickerView optionsPickerView;
    /**
     * Server-relative avatar path. A non-empty value means submit saves without uploading. It is
     * cleared whenever a new picture is picked, so that submit uploads imagePath first.
     */
    private String headimgurl;

    /**
     * Request code for the capture intent started by openCamera and matched in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 1004; //拍照回调
    /**
     * Request code for the permission request in showCameraDialog, checked in
     * onRequestPermissionsResult.
     */
    private int RC_PERMISSION = 110; //权限
    /**
     * MediaStore Uri used as the camera output on Android Q and later. It is converted back to a
     * file path when the result arrives.
     */
    private Uri mCameraUri;
    /**
     * Absolute path of the capture file below Android Q, filled by openCamera and read in
     * onActivityResult.
     */
    private String mCameraImagePath;
    /**
     * Local path of the newly chosen or captured image. Submit uploads it only when headimgurl is
     * empty.
     */
    private String imagePath;
    /**
     * Set to true once a CAMERA_REQUEST_CODE result arrives.
     */
    private boolean isPhotograph = false;
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;

    /**
     * Starts the screen with no extras. The profile is loaded from the user id stored in
     * preferences instead.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled in initView with the two sex labels that the options picker shows.
     */
    private List<String> sexlist = new ArrayList<>();
    /**
     * Disease names from the last selection in the disease dialog.
     */
    private List<String> dieaseList = new ArrayList<>();
    /**
     * Disease ids sent on save. They are seeded from the server's comma string in initData and
     * replaced wholesale by the disease dialog.
     */
    private List<String> dieaIDList = new ArrayList<>();
    /**
     * Set only when the loaded profile includes a hospital or doctor object. Otherwise they stay
     * null and are sent as null by saveInfo.
     */
    private Integer hospitaId, doctorId;
    //省
    private Integer province;
    //市
    private Integer city;
    //区
    private Integer district;
    private Integer dieaseId;

    /**
     * ButterKnife must bind before initView, because initView uses the bound views. initData then
     * starts the profile fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Sets the title, seeds the sex list and attaches a debounce to the ID field.
     */
    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("编辑个人信息");
        sexlist.add("男");
        sexlist.add("女");
        ediIdentity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the pending runnable before reposting it restarts the 2000 ms timer on
                // every change. Typing 18 characters quickly therefore yields a single check. The
                // setText in initData also fires this, so a check runs two seconds after the
                // profile loads.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Created during activity construction on the main thread, so it handles messages there and
     * may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A legal ID number replaces the age field with the age derived from it. Any other
            // text shows a toast and leaves the age unchanged.
            if (EDIT_OK == msg.what) {
                boolean isLegalId = BirthdayToAgeUtil.isLegalId(ediIdentity.getText().toString());
                if (isLegalId) {
                    Integer age = BirthdayToAgeUtil.IdNOToAge(ediIdentity.getText().toString());
                    ediAge.setText(age + "");
                } else {
                    MyApp.getToast("请输入正确的身份证号码");
                }
            }
        }
    };
    /**
     * Posted with a delay by the ID watcher. It only forwards EDIT_OK to mHandler, which does the
     * check.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    private void initData() {
        showLoadingDialog(this, "正在加载");
        // Falls back to 0 when no user id is stored.
        Integer userId = PrefUtils.getInt(this, "user_id", 0);
        Service.getApiManager("POST").getPatientDetail(userId).enqueue(new CBImpl<ObjcetBean<UserInfoBean>>() {
            @Override
            protected void success(ObjcetBean<UserInfoBean> t) {
                if (t.getCode() == 200) {
                    // The displayed URL is the current base address plus the relative path.
                    // headimgurl keeps only the relative part, so saving without a new picture
                    // sends it back unchanged.
                    String URL_PHOTO = MyApp.getInstance().switchNetwork() + t.getData().getHeadimgurl();
                    GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, URL_PHOTO, userImage);
                    headimgurl = t.getData().getHeadimgurl();
                    editName.setText(t.getData().getName());
                    // Sex code 1 shows 男 (male) and any other code shows 女 (female). saveInfo maps
                    // the labels back, 男 to 1 and anything else to 2.
                    sexText.setText(t.getData().getSex() == 1 ? "男" : "女");
                    ediIdentity.setText(t.getData().getIdentity());
                    ediAge.setText(t.getData().getAge() + "");
                    // Province, city and district names are joined with no separator.
                    adderssText.setText(t.getData().getProvince_name() + "" + t.getData().getCity_name() + "" + t.getData().getDistrict_name());
                    ediAddress.setText(t.getData().getAddress());
                    if (t.getData().getHospital() != null) {
                        ediHosp.setText(t.getData().getHospital().getName());
                        hospitaId = t.getData().getHospital_id();
                    }
                    if (t.getData().getDoctor() != null) {
                        ediDoctor.setText(t.getData().getDoctor().getName());
                        doctorId = t.getData().getDoctor_id();
                    }
                    ediHeight.setText(t.getData().getHeight() + "");
                    ediWeight.setText(t.getData().getWeight() + "");
                    ediMedicine.setText(t.getData().getMedicine());
                    province = t.getData().getProvince();
                    city = t.getData().getCity();
                    district = t.getData().getDistrict();
                    // Splits the comma string and drops empty pieces. For example, "3,,5" yields 3
                    // and 5.
                    if (!TextUtils.isEmpty(t.getData().getDisease())) {
                        String[] diseaseIds = t.getData().getDisease().split(",");
                        for (String s : diseaseIds) {
                            if (!TextUtils.isEmpty(s))
                                dieaIDList.add(s);
                        }
                    }
                    // Joins the names with 、 after each entry except the last, so A, B, C becomes
                    // A、B、C.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < t.getData().getDisease_arr().size(); i++) {
                        if (i == t.getData().getDisease_arr().size() - 1) {
                            sb.append(t.getData().getDisease_arr().get(i));
                        } else {
                            sb.append(t.getData().getDisease_arr().get(i) + "、");
                        }
                    }
                    ediDieaseText.setText(sb);
                } else {
                    MyApp.getToast(t.getMsg());
                }
                // Runs in both branches, so the loading dialog closes whatever code the server
                // returns.
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError ex) {
                super.error(ex);
                dismissLoadingDialog();
                MyApp.getToast(ex.getMessage());
            }
        });
    }

    /**
     * Dispatches each bound row or button to its dialog, or to submit.
     */
    @OnClick({R.id.close_iv, R.id.sex_layout, R.id.user_image_but, R.id.adderss_layout, R.id.edi_diease_layout, R.id.user_submit_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.sex_layout:
                showOptionsPickerView(sexText, "请选择性别", sexlist);
                break;
            case R.id.adderss_layout:
                showAdderssDialog();
                break;
            case R.id.user_image_but:
                showCameraDialog();
                break;
            case R.id.edi_diease_layout:
                showDiseaeDialog();
                break;
            case R.id.user_submit_but:
                // The checks run in order. The first empty field shows its toast and stops the
                // submit. Height, weight and medicine are optional.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    MyApp.getToast("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(sexText.getText().toString())) {
                    MyApp.getToast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(ediIdentity.getText().toString())) {
                    MyApp.getToast("请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(ediAge.getText().toString())) {
                    MyApp.getToast("请输入年龄");
                    return;
                }
                if (TextUtils.isEmpty(ediAddress.getText().toString())) {
                    MyApp.getToast("请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(ediDieaseText.getText().toString())) {
                    MyApp.getToast("请选择基础疾病");
                    return;
                }
                // The ID is checked again at submit time, independent of the debounce, so an
                // invalid number blocks saving.
                boolean isLegalId = BirthdayToAgeUtil.isLegalId(ediIdentity.getText().toString());
                if (isLegalId) {
                    showLoadingDialog(EditUserInfoActivity.this, "正在上传");
                    // With an existing server path, saves at once. With only a local image,
                    // uploads it and saves from the upload callback. With neither, saves with an
                    // empty avatar path.
                    if (!TextUtils.isEmpty(headimgurl)) {
                        saveInfo();
                    } else {
                        if (!TextUtils.isEmpty(imagePath)) {
                            //上传照片
                            File file = new File(imagePath);
                            updata(file);
                        } else {
                            saveInfo();
                        }
                    }
                } else {
                    MyApp.getToast("请输入正确的身份证号码");
                }
                break;
        }
    }

    /**
     * The dialog returns matching name and id lists. Both local lists are replaced, the names are
     * shown and only the ids are later sent.
     */
    private void showDiseaeDialog() {
        DiseaeDialog dialog = new DiseaeDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, List<String> names, List<String> ids) {
                super.onSuccess(dialog, names, ids);
                dieaseList.clear();
                dieaIDList.clear();
                dieaseList.addAll(names);
                dieaIDList.addAll(ids);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < dieaseList.size(); i++) {
                    if (i == dieaseList.size() - 1) {
                        sb.append(dieaseList.get(i));
                    } else {
                        sb.append(dieaseList.get(i) + "、");
                    }
                }
                ediDieaseText.setText(sb);
                dialog.dismiss();
            }
        });
        // Outside taps and the back key cannot close the dialog. The onSuccess callback dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    //弹出选择器
    private void showOptionsPickerView(TextView sexText, String title, List<String> list) {
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the chosen entry in list, so picking the second item
                // writes list.get(1).
                sexText.setText(list.get(options1));
            }
        }).build();
        optionsPickerView.setPicker(list);
        optionsPickerView.setTitleText(title);
        optionsPickerView.show();
    }

    //地址数据
    public String getJson() {
        String json = "";
        try {
            InputStream is;
            is = getAssets().open("dynamic.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            json = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Shows the address dialog loaded with the asset JSON and stores the picked ids for saveInfo.
     */
    private void showAdderssDialog() {
        BottomAddressDialog dialog = new BottomAddressDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String address, String pId, String cId, String aId) {
                super.onSuccess(dialog, address, pId, cId, aId);
                adderssText.setText(address);
                // The ids arrive as strings. Integer.valueOf throws NumberFormatException on
                // non-numeric text.
                province = Integer.valueOf(pId);
                city = Integer.valueOf(cId);
                district = Integer.valueOf(aId);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setData(getJson());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    //弹出选择相机相册
    private void showCameraDialog() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CameraDialog dialog = new CameraDialog(this, new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String which) {
                    super.onSuccess(dialog, which);
                    // which holds the label tapped in the dialog, 相册 (album) or 相机 (camera). Both
                    // routes use CHOOSE_REQUEST, so both results land in the first branch of
                    // onActivityResult.
                    switch (which) {
                        case "相册":
                            PictureSelector.create(EditUserInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                    .maxSelectNum(1)// 最大图片选择数量 int
                                    .minSelectNum(1)// 最小选择数量 int
                                    .imageSpanCount(4)// 每行显示个数 int
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE  选择图片
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
                            // Closes the chooser once the gallery has been launched.
                            dialog.dismiss();
                            break;
                        case "相机":
                            // Opens the capture screen of the same image selector. Its result also
                            // arrives under CHOOSE_REQUEST.
                            PictureSelector.create(EditUserInfoActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            dialog.dismiss();
                            break;
                    }
                }
            });
            // Outside taps and the back key cannot close the chooser. Only a selection dismisses
            // it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        } else {
            // Requests write storage as well as the two permissions checked above. The reply is
            // handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, RC_PERMISSION);
        }
    }

    /**
     * 创建调用相机的intent 且设置好输出路径
     */
    private void openCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;

            if (isAndroidQ) {
                // 适配android 10
                photoUri = createImageUri();

            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24, file Uris shared with another app raise
                        // FileUriExposedException, so a FileProvider content Uri is used under the
                        // app's provider authority.
                        photoUri = FileProvider.getUriForFile(this, "com.belsaren.patient.fileProvider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }

            // Stored before the null check, so a failed file or row creation leaves mCameraUri
            // null and starts no capture.
            mCameraUri = photoUri;
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write into the Uri it is given.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * 适配android 10的路径创建
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // The file name follows the yyyyMMdd_HHmmss pattern with no extension, so two captures in
        // the same second map to the same file.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level.
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageName);
        // Returns null when the file's storage is not mounted. openCamera then skips the capture.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_PERMISSION && grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED
        ) {
            // 授权成功
        } else {
            // 授权失败
            MyApp.getToast("请在应用管理中打开“读写存储”和“相机”访问权限！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Exactly one image is selected, because the gallery allows one minimum and one
            // maximum, so index 0 exists.
            Bitmap bitmap =  BitmapFactory.decodeFile(selectList.get(0).getPath());
            Glide.with(this).load(bitmap).into(userImage);
            imagePath = selectList.get(0).getPath();
            // Clearing the server path routes the next submit through the upload.
            headimgurl = "";
        }

        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            isPhotograph = true;
            String path = "";
            if (isAndroidQ) {
                // 目标版本为Android Q时
                path = Uri2PathUtil.getRealPathFromUri(this, mCameraUri);
                path = getWatermarkPath(path);
                Bitmap bitmap =  BitmapFactory.decodeFile(path);
                Glide.with(this).load(bitmap).into(userImage);
                imagePath = path;
            } else {
                //本地相册不做非空判断 有可能没有扫描到
                path = mCameraImagePath;
                path = getWatermarkPath(path);
                Bitmap bitmap =  BitmapFactory.decodeFile(path);
                Glide.with(this).load(bitmap).into(userImage);
                imagePath = path;
            }
            headimgurl = "";
        }
    }

    /**
     * Compresses the image with FilesUtils.compressBySize, passing 480 and 800, and saves the
     * bitmap with FilesUtils.saveFile. It returns the saved path, or null when saving throws
     * IOException.
     */
    private String getWatermarkPath(String path) {
        String time = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        time = formatter.format(new Date(System.currentTimeMillis()));
        //压缩图片
        Bitmap bitmap = FilesUtils.compressBySize(path, 480, 800);
        String dirPath;
        // On Q and later it saves to the Pictures folder at the storage root. Earlier versions use
        // the app's folder under Android/data.
        if (getJudgeVersion()) {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
        } else {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.belsaren.patient/files/Pictures/";
        }
        MyApp.LogE("压缩2---" + dirPath);
        try {
            //保存图片
            String savedPath = FilesUtils.saveFile(bitmap, dirPath);
            MyApp.LogE("压缩---" + savedPath);
            return savedPath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断是否是android 10系统
     */
    private boolean getJudgeVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    //上传图片
    private void updata(File file) {
        String url = MyApp.getInstance().switchNetwork() + "api/home/upload";
        OkhttpManager.getInstance().postDanFilesRequest(url, file, "image", new OkhttpManager.Func1() {
            @Override
            public void onResponse(String result) throws JSONException {
                MyApp.LogE("上传图片--" + result);
                FileBean bean = new Gson().fromJson(result, FileBean.class);
                if (bean.getCode() == 200) {
                    headimgurl = bean.getData().getPath();
                    saveInfo();
                } else {
                    MyApp.getToast(bean.getMsg());
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call call, String result) {
                MyApp.getToast(result);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Collects the form fields and the saved ids into UserJsonBean, serializes it with Gson and
     * posts it as a JSON body.
     */
    private void saveInfo() {
        UserJsonBean userJsonBean = new UserJsonBean();
        userJsonBean.setName(editName.getText().toString());
        userJsonBean.setHeadimgurl(headimgurl);
        if (sexText.getText().toString().equals("男")) {
            userJsonBean.setSex(1);
        } else {
            userJsonBean.setSex(2);
        }
        // Validation ensured the field is not empty, but Integer.valueOf still throws on text that
        // is not a whole number.
        userJsonBean.setAge(Integer.valueOf(ediAge.getText().toString()));
        userJsonBean.setIdentity(ediIdentity.getText().toString());
        userJsonBean.setProvince(province);
        userJsonBean.setCity(city);
        userJsonBean.setDistrict(district);
        userJsonBean.setAddress(ediAddress.getText().toString());
        userJsonBean.setHospital_id(hospitaId);
        userJsonBean.setDoctor_id(doctorId);
        // An empty height or weight is sent as 0.
        if (TextUtils.isEmpty(ediHeight.getText().toString())) {
            userJsonBean.setHeight(0);
        } else {
            userJsonBean.setHeight(Integer.valueOf(ediHeight.getText().toString()));
        }
        if (TextUtils.isEmpty(ediWeight.getText().toString())) {
            userJsonBean.setWeight(0);
        } else {
            userJsonBean.setWeight(Integer.valueOf(ediWeight.getText().toString()));
        }
        // Sends only the ids, either the ones parsed at load time or the ones last chosen in the
        // dialog.
        userJsonBean.setDisease(dieaIDList);
        userJsonBean.setMedicine(ediMedicine.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(userJsonBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Service.getApiManager("JSON").savePatientInfo(requestBody).enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean t) {
                if (t.getCode() == 200) {
                    // Sets the static refresh flag on LookUserInfoActivity, then closes this
                    // screen.
                    LookUserInfoActivity.isRefresh = true;
                    finish();
                } else {
                    MyApp.getToast(t.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError ex) {
                super.error(ex);
                MyApp.getToast(ex.getMessage());
                dismissLoadingDialog();
            }
        });
    }

}
