/*
 * Shows the signed-in patient's profile screen: an avatar, a name, and rows that open other
 * activities or sign the user out. On first view creation, and on every resume, it asks the server
 * for the patient's details under the stored user_id. It then fills the avatar and name, and
 * caches the hospital and doctor ids and names in preferences, which the doctor row reads back.
 * ButterKnife fills the view fields in onCreateView and clears them in onDestroyView, so they hold
 * views only between those two calls. Sign-out passes through a confirmation dialog and a server
 * call before local state is removed.
 */
package com.belsaren.patient.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsaren.patient.R;
import com.belsaren.patient.activity.AgreementActivity;
import com.belsaren.patient.activity.CodeActivity;
import com.belsaren.patient.activity.DoctorInfoActivity;
import com.belsaren.patient.activity.HelpActivity;
import com.belsaren.patient.activity.IntergralActivity;
import com.belsaren.patient.activity.LoginActivity;
import com.belsaren.patient.activity.LookUserInfoActivity;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.UserInfoBean;
import com.belsaren.patient.dialog.OutLoginDialog;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.listener.BaseListener;
import com.belsaren.patient.util.GlideLoadUtils;
import com.belsaren.patient.util.PrefUtils;
import com.belsaren.patient.view.CircleImageView;

public class MyFragment extends BaseFragment {

    /**
     * Inflated once and then reused each time the view is created again, so the same view objects
     * last as long as this fragment instance.
     */
    private View root_view;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Replaced on every onCreateView, and onDestroyView releases the latest one.
     */
    Unbinder unbinder;
    @BindView(R.id.user_my_image)
    CircleImageView userMyImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.my_user)
    LinearLayout myUser;
    @BindView(R.id.my_intergral)
    RelativeLayout myIntergral;
    @BindView(R.id.my_doctor)
    RelativeLayout myDoctor;
    @BindView(R.id.my_help)
    RelativeLayout myHelp;
    @BindView(R.id.my_version_code)
    RelativeLayout myVersionCode;
    @BindView(R.id.out_logig)
    RelativeLayout outLogig;
    @BindView(R.id.login_xiey)
    TextView loginXiey;
    @BindView(R.id.login_zhengce)
    TextView loginZhengce;
    private String type;
    protected boolean isInit = false;
    protected boolean isLoad = false;

    /**
     * Passes type through the arguments Bundle, which the system keeps when it re-creates the
     * fragment, unlike a constructor parameter.
     */
    public static MyFragment openFragment(String type) {
        MyFragment myFragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //分离数据
        if (getArguments() != null) {
            type = getArguments().getString("type");
            MyApp.LogE("=======type=" + type);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation and the first load happen once per instance; later calls bind the cached root
        // again, as onDestroyView unbinds it.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_my, container, false);
            unbinder = ButterKnife.bind(this, root_view);
            initView();
            initData();
        } else {
            unbinder = ButterKnife.bind(this, root_view);
        }
        return root_view;
    }

    /**
     * Falls back to user_id 0 when none is stored, and the request is still sent. Both
     * onCreateView and onResume call this, so the first display sends two requests, and each reply
     * rewrites the same preferences.
     */
    public void initData() {
        Integer user_id = PrefUtils.getInt(getContext(), "user_id", 0);
        Service.getApiManager("POST").getPatientDetail(user_id).enqueue(new CBImpl<ObjcetBean<UserInfoBean>>() {
            @Override
            protected void success(ObjcetBean<UserInfoBean> bean) {
                // A reply that comes after the view is gone is dropped.
                if (getView() == null) return;
                // Any code other than 200 only shows the server's message, and the cached values
                // are left as they were.
                if (bean.getCode() == 200) {
                    // The image address is the string returned by switchNetwork with headimgurl
                    // appended.
                    String url = MyApp.getInstance().switchNetwork() + bean.getData().getHeadimgurl();
                    GlideLoadUtils.getInstance().glideLoad(getContext(), url, userMyImage);
                    userName.setText(bean.getData().getName());

                    // When a hospital is present, only its non-null name and id overwrite the
                    // cache, so a missing field keeps the previous value. When there is no
                    // hospital, the id is reset to 0 and the name to the empty string.
                    if (bean.getData().getHospital() != null) {
                        if (bean.getData().getHospital().getName() != null) {
                            PrefUtils.putString(getContext(), "hospital_name", bean.getData().getHospital().getName());
                        }
                        if (bean.getData().getHospital().getId() != null) {
                            PrefUtils.putInt(getContext(), "hospital_id", bean.getData().getHospital().getId());
                        }
                    } else {
                        PrefUtils.putInt(getContext(), "hospital_id", 0);
                        PrefUtils.putString(getContext(), "hospital_name", "");
                    }
                    // uid is written only when the doctor id is non-null; with no doctor it is
                    // reset with doctor_id.
                    if (bean.getData().getDoctor() != null) {
                        if (bean.getData().getDoctor().getName() != null) {
                            PrefUtils.putString(getContext(), "doctor_name", bean.getData().getDoctor().getName());
                        }
                        // Example: a doctor with id 7 and user_id 12 stores doctor_id 7 and uid
                        // 12. The same doctor with a null id leaves both keys at their earlier
                        // values.
                        if (bean.getData().getDoctor().getId() != null) {
                            PrefUtils.putInt(getContext(), "doctor_id", bean.getData().getDoctor().getId());
                            PrefUtils.putInt(getContext(), "uid", bean.getData().getDoctor().getUser_id());
                        }
                    } else {
                        // A doctor_id of 0 is what the doctor row passes to DoctorInfoActivity
                        // when no doctor is linked.
                        PrefUtils.putInt(getContext(), "doctor_id", 0);
                        PrefUtils.putInt(getContext(), "uid", 0);
                        PrefUtils.putString(getContext(), "doctor_name", "");
                    }
                } else {
                    MyApp.getToast(bean.getMsg());
                }
            }

            @Override
            protected void error(AppError e) {
                // On a failed request nothing is written to preferences, and the avatar and name
                // keep what they showed.
                super.error(e);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        // Refreshes the profile and the cached hospital and doctor every time the screen returns
        // to the foreground.
        super.onResume();
        initData();
    }

    private void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches their listeners. Each unbinder is used once, as
        // onCreateView makes a new one.
        unbinder.unbind();
    }

    /**
     * One handler serves all eight rows, and the switch chooses the action by the clicked view's
     * id.
     */
    @OnClick({R.id.my_user, R.id.my_intergral, R.id.my_doctor, R.id.my_help, R.id.my_version_code, R.id.out_logig, R.id.login_xiey, R.id.login_zhengce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_user:
                LookUserInfoActivity.openActivity(getContext());
                break;
            case R.id.my_intergral:
                IntergralActivity.openActivity(getContext());
                break;
            case R.id.my_doctor:
                // Reads the doctor_id cached by initData, which is 0 until a reply with a doctor
                // has arrived.
                Integer doctor_id = PrefUtils.getInt(getContext(), "doctor_id", 0);
                DoctorInfoActivity.openActivity(getContext(), doctor_id);
                break;
            case R.id.my_help:
                HelpActivity.openActivity(getContext());
                break;
            case R.id.my_version_code:
                CodeActivity.openActivity(getContext());
                break;
            case R.id.out_logig:
                // Sign-out starts only when the dialog reports success through onSuccess. The
                // dialog itself is passed along, so that it can be closed after the server
                // replies.
                OutLoginDialog outLoginDialog = new OutLoginDialog(getContext(), new BaseListener() {
                    @Override
                    public void onSuccess(Dialog dialog) {
                        super.onSuccess(dialog);
                        outLoginUser(dialog);
                    }
                });
                // Neither a touch outside the dialog nor the back key closes it, so the user must
                // use the dialog's own controls.
                outLoginDialog.setCanceledOnTouchOutside(false);
                outLoginDialog.setCancelable(false);
                Window window = outLoginDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                outLoginDialog.show();
                break;
            case R.id.login_xiey:
                // The two agreement links open the same activity and differ only in the number
                // they pass.
                AgreementActivity.openActivity(getContext(), 2);
                break;
            case R.id.login_zhengce:
                AgreementActivity.openActivity(getContext(), 3);
                break;
        }
    }

    /**
     * Signs out on the server first, and local state changes only after its reply.
     */
    private void outLoginUser(Dialog dialog) {
        Service.getApiManager("POST").outLogin().enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                // A reply that comes after the fragment has left its activity is dropped.
                if (getActivity() == null) return;
                // A 401 counts the same as 200, so a session the server already rejects still ends
                // on the device. Any other code shows the message and leaves the dialog open.
                if (bean.getCode() == 200 || bean.getCode() == 401) {
                    PrefUtils.removePre(getContext(), "user_id");
                    PrefUtils.removePre(getContext(), "status");
                    LoginActivity.openActivity(getContext());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Finishing the host activity means that pressing Back on the login screen
                    // does not return to this screen.
                    getActivity().finish();
                } else {
                    MyApp.getToast(bean.getMsg());
                }
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                dismissLoadingDialog();
            }
        });
    }

}
