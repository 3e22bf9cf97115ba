/*
 * Shows the signed-in patient's profile without editing it: onCreate inflates and binds the views,
 * sets the title, then initData asks the server for the patient detail of the user id kept in
 * preferences and fills each field from the reply. The edit button opens EditUserInfoActivity and
 * the close icon finishes the screen. The public static isRefresh flag links the two paths: a
 * successful load clears it, and onResume reloads only while it is set, so any code that sets it
 * true gets fresh data on the next return here.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.UserInfoBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.util.GlideLoadUtils;
import com.belsaren.patient.util.PrefUtils;
import com.belsaren.patient.view.CircleImageView;

public class LookUserInfoActivity extends BaseActivity {


    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.edit_but)
    RelativeLayout editBut;
    @BindView(R.id.look_image)
    CircleImageView lookImage;
    @BindView(R.id.look_name)
    TextView lookName;
    @BindView(R.id.look_sex)
    TextView lookSex;
    @BindView(R.id.look_identity)
    TextView lookIdentity;
    @BindView(R.id.look_age)
    TextView lookAge;
    @BindView(R.id.look_province)
    TextView lookProvince;
    @BindView(R.id.look_address)
    TextView lookAddress;
    @BindView(R.id.look_hospital_name)
    TextView lookHospitalName;
    @BindView(R.id.looke_doctor_name)
    TextView lookeDoctorName;
    @BindView(R.id.look_height)
    TextView lookHeight;
    @BindView(R.id.look_weight)
    TextView lookWeight;
    @BindView(R.id.look_disease)
    TextView lookDisease;
    @BindView(R.id.look_medicine)
    TextView lookMedicine;

    /**
     * Static, so it is shared across instances; only a successful load clears it, so a failed
     * request leaves it as it was and the next resume tries again.
     */
    public static boolean isRefresh;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, LookUserInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_userinfo);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Both the success and the error callback dismiss this dialog, so every finished request
        // closes it.
        showLoadingDialog(this, "正在加载");
        // A missing stored id yields 0, which is still sent as the request argument.
        Integer userid = PrefUtils.getInt(this, "user_id", 0);
        Service.getApiManager("POST").getPatientDetail(userid).enqueue(new CBImpl<ObjcetBean<UserInfoBean>>() {
            @Override
            protected void success(ObjcetBean<UserInfoBean> bean) {

                // Any other code means the server answered but refused; its message is shown as a
                // toast and the fields keep their old text.
                if (bean.getCode() == 200) {

                    // The image path from the server is relative; it is appended to the base
                    // address returned by switchNetwork to form the full URL.
                    String url = MyApp.getInstance().switchNetwork() + bean.getData().getHeadimgurl();
                    GlideLoadUtils.getInstance().glideLoad(LookUserInfoActivity.this, url, lookImage);
                    lookName.setText(bean.getData().getName());
                    // Sex code 1 picks the first label; every other value, including 0, picks the
                    // second.
                    lookSex.setText(bean.getData().getSex() == 1 ? "男" : "女");
                    lookIdentity.setText(bean.getData().getIdentity());
                    lookAge.setText(bean.getData().getAge() + "岁");
                    // The three region names are joined with no separator between them.
                    lookProvince.setText(bean.getData().getProvince_name() + bean.getData().getCity_name() + bean.getData().getDistrict_name());
                    lookAddress.setText(bean.getData().getAddress());
                    // A null hospital or doctor leaves that view's text untouched rather than
                    // clearing it.
                    if (bean.getData().getHospital() != null) {
                        lookHospitalName.setText(bean.getData().getHospital().getName());
                    }
                    if (bean.getData().getDoctor() != null) {
                        lookeDoctorName.setText(bean.getData().getDoctor().getName());
                    }
                    lookHeight.setText(bean.getData().getHeight() + " CM");
                    lookWeight.setText(bean.getData().getWeight() + " KG");
                    // Joins the disease names with "、" between them and none after the last:
                    // ["a","b","c"] gives "a、b、c", one item gives just that item, and an empty
                    // list gives empty text.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < bean.getData().getDisease_arr().size(); i++) {
                        if (i == bean.getData().getDisease_arr().size() - 1) {
                            builder.append(bean.getData().getDisease_arr().get(i));
                        } else {
                            builder.append(bean.getData().getDisease_arr().get(i) + "、");
                        }
                    }
                    lookDisease.setText(builder);
                    lookMedicine.setText(bean.getData().getMedicine());

                    isRefresh=false;
                }else {
                    MyApp.getToast(bean.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                dismissLoadingDialog();
                MyApp.getToast(e.getMessage());
            }
        });
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("个人信息");
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.close_iv, R.id.edit_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.edit_but:
                EditUserInfoActivity.openActivity(this);
                break;
        }
    }

    /**
     * onResume also runs right after onCreate, so if the flag is still set at first start, the
     * data is requested a second time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh){
            initData();
        }
    }
}
