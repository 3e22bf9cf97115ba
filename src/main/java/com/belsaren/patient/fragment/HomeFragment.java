/*
 * Home screen fragment that loads pages of videos from a JSON request, shows them in a
 * pull-to-refresh, load-more list, and filters them by region, street (sent as a hospital id) and
 * diseases picked in dialogs. Filter changes, pull-to-refresh and the "refreshHome" event all
 * follow the same sequence: set page to 1, set isReresh, clear videoList, notify the adapter, then
 * call initData, which builds the request from the current filter fields. Every initData call also
 * fetches the user's details, which update the hospital and doctor labels and the preferences read
 * by the item click gate and the event handler. Like taps and "homeVideo" events change a single
 * row of videoList in place.
 */
package com.belsaren.patient.fragment;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.R;
import com.belsaren.patient.activity.DoctorInfoActivity;
import com.belsaren.patient.activity.LookUserInfoActivity;
import com.belsaren.patient.activity.VideoDetailsActivity;
import com.belsaren.patient.adapter.HomeViedoAdapter;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.HomeVideojson;
import com.belsaren.patient.bean.MessageEvent;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.UserInfoBean;
import com.belsaren.patient.bean.VideoBean;
import com.belsaren.patient.dialog.HomeAdderssDialog;
import com.belsaren.patient.dialog.SearchDialog;
import com.belsaren.patient.dialog.StreetDialog;
import com.belsaren.patient.dialog.WanshaDialog;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.listener.BaseListener;
import com.belsaren.patient.util.PrefUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself on EventBus from its first view creation until onDestroy, so the instance, not
 * each view, owns the subscription.
 */
public class HomeFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.home_recyclerview)
    PullLoadMoreRecyclerView homeRecyclerview;
    @BindView(R.id.no_data_button)
    RelativeLayout noDataButton;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.hospital_name)
    TextView hospitalName;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.doctor_layout)
    LinearLayout doctorLayout;
    @BindView(R.id.home_address_checke)
    CheckBox homeAddressChecke;
    @BindView(R.id.home_jiedao_check)
    CheckBox homeJiedaoCheck;
    /**
     * Kept across onDestroyView so a returning fragment reuses the same inflated tree and its
     * listeners instead of building them again.
     */
    private View root_view;
    private String type;
    private QMUITipDialog qmuiTipDialog;
    /**
     * 1-based page number sent as a string. Load-more raises it before the request, and an empty
     * or failed load-more lowers it again, so the next pull asks for the same page.
     */
    private int page = 1;
    private List<VideoBean.DataBean> videoList = new ArrayList<>();
    private HomeViedoAdapter homeViedoAdapter;
    /**
     * Province, city and district ids are set together by the address dialog or cleared together.
     * Null means all regions.
     */
    private Integer province;
    private Integer city;
    private Integer district;
    private List<String> dieasList = new ArrayList<>();
    /**
     * True when the next reply starts a fresh list and may show the no-data layout. False when the
     * reply is appended as a further page.
     */
    private boolean isReresh = true;
    private Integer doctorId;
    /**
     * Disease names and their ids, filled together from the search dialog. The ids are what the
     * request sends.
     */
    private List<String> dieaseList = new ArrayList<>();
    private List<String> dieaIDList = new ArrayList<>();
    /**
     * Street choice sent as hospital_id. Null means all streets.
     */
    private Integer hospId;
    /**
     * The three region ids as strings. initData sends a region only when all three are present.
     */
    private List<String> shengList = new ArrayList<>();

    public HomeFragment() {
    }

    /**
     * Puts the type into the arguments bundle so the framework can restore it when it recreates
     * the fragment. onCreate reads it back under the same key.
     */
    public static HomeFragment openFragment(String type) {
        HomeFragment fragment = new HomeFragment();
        Bundle data = new Bundle();
        data.putString("type", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and registered only once per fragment instance, so EventBus never
        // sees a second register for the same subscriber, which it would reject. Later calls bind
        // the cached root again, as onDestroyView unbinds it.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, root_view);
            EventBus.getDefault().register(this);
            initView();
            initData();

        } else {
            unbinder = ButterKnife.bind(this, root_view);
        }
        return root_view;
    }

    private void initView() {
        // This tip dialog covers only like requests. List loads use the base class loading dialog
        // instead.
        qmuiTipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        homeRecyclerview.setLinearLayout();
        // 设置下拉刷新数据的监听器
        homeViedoAdapter = new HomeViedoAdapter(getContext(), videoList);
        homeRecyclerview.setAdapter(homeViedoAdapter);
        homeRecyclerview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request, so the reply replaces it. Setting
                // isReresh lets an empty first page show the no-data layout.
                isReresh = true;
                page = 1;
                videoList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onLoadMore() {
                // Example: page 2 is shown and the user pulls. Page becomes 3. If page 3 comes
                // back empty, success sets it back to 2.
                isReresh = false;
                page++;
                initData();
            }
        });
        homeViedoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_layout:
                        // Preference defaults 0 and 10 mean the guide dialog never blocks when the
                        // values are missing. Only channel 2 with status 0 stops the video from
                        // opening. Channel is written by getUserData.
                        Integer channel = PrefUtils.getInt(getContext(), "channel", 0);
                        Integer status = PrefUtils.getInt(getContext(), "status", 10);
                        if (channel == 2 && status == 0) {
                            showYindaoDialog();
                            return;
                        }
                        Integer videoId = videoList.get(position).getVideo_id();
                        VideoDetailsActivity.openActivity(getContext(), videoId, position);
                        break;
                    case R.id.item_like:
                        // is_like 0 means not yet liked, so request type 1 likes the video and
                        // type 2 removes the like.
                        if (videoList.get(position).getIs_like() == 0) {//点赞
                            likeVideoData(position, 1);
                        } else {//取消点赞
                            likeVideoData(position, 2);
                        }
                        break;
                }
            }
        });
        // Fires on both check and uncheck, so every tap opens the address dialog. The checked
        // state itself is never read.
        homeAddressChecke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showAddressDialog();
            }
        });
        homeJiedaoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showSrteetDialog();
            }
        });
    }

    /**
     * Neither back nor an outside tap closes this dialog. Its success callback closes it and opens
     * the user info screen.
     */
    private void showYindaoDialog() {
        WanshaDialog dialog = new WanshaDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog) {
                super.onSuccess(dialog);
                dialog.dismiss();
                LookUserInfoActivity.openActivity(getContext());
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Updates the row locally instead of reloading the page. On code 200 it reads is_like again at
     * reply time and flips it. Example: like_num 5 and is_like 0 become 6 and 1. The tip dialog is
     * dismissed on both success and error.
     */
    private void likeVideoData(Integer position, Integer type) {
        qmuiTipDialog.show();
        Integer videoId = videoList.get(position).getVideo_id();
        Service.getApiManager("POST").likeVideo(String.valueOf(videoId), type).enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                if (bean.getCode() == 200) {
                    Integer likeNum;
                    if (videoList.get(position).getIs_like() == 0) {//点赞
                        likeNum = videoList.get(position).getLike_num() + 1;
                        videoList.get(position).setIs_like(1);
                    } else {//取消点赞
                        likeNum = videoList.get(position).getLike_num() - 1;
                        videoList.get(position).setIs_like(0);
                    }
                    videoList.get(position).setLike_num(likeNum);
                    homeViedoAdapter.notifyItemChanged(position);
                } else {
                    MyApp.getToast(bean.getMsg());
                }
                qmuiTipDialog.dismiss();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.toString());
                qmuiTipDialog.dismiss();
            }
        });
    }

    private void showSrteetDialog() {
        // A street needs a region. Because the address dialog sets or clears all three ids
        // together, all three null means no region is chosen.
        if (province == null && city == null && district == null) {
            MyApp.getToast("请选择省市区");
            return;
        }
        StreetDialog dialog = new StreetDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(String name, int id) {
                super.onSuccess(name, id);
                // An empty name means all streets. Only hospId is cleared, so the region filter in
                // shengList stays.
                if (TextUtils.isEmpty(name)) {
                    homeJiedaoCheck.setText("全部街道");
                    hospId = null;
                } else {
                    homeJiedaoCheck.setText(name);
                    hospId = id;
                    // Rewrites shengList with the current region ids so the request carries the
                    // region alongside the street.
                    shengList.clear();
                    shengList.add(String.valueOf(province));
                    shengList.add(String.valueOf(city));
                    shengList.add(String.valueOf(district));
                }
                videoList.clear();
                isReresh = true;
                page = 1;
                homeViedoAdapter.notifyDataSetChanged();
                initData();

            }
        });
        // Passes the region ids and both current labels so the dialog can start from the present
        // selection.
        dialog.setStreetCode(province, city, district, homeAddressChecke.getText().toString(), homeJiedaoCheck.getText().toString());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
    }

    private void showAddressDialog() {
        HomeAdderssDialog dialog = new HomeAdderssDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String name, String p_id, String c_id, String a_id) {
                super.onSuccess(dialog, name, p_id, c_id, a_id);
                // shengList is emptied by a confirmed choice and refilled only by a non-empty one.
                // A cancelled dialog keeps the region.
                shengList.clear();
                if (TextUtils.isEmpty(name)) {
                    homeAddressChecke.setText("全部区域");
                    homeJiedaoCheck.setText("全部街道");
                    hospId = null;
                    province = null;
                    city = null;
                    district = null;
                } else {
                    homeAddressChecke.setText(name);
                    province = Integer.valueOf(p_id);
                    city = Integer.valueOf(c_id);
                    district = Integer.valueOf(a_id);
                    shengList.add(String.valueOf(province));
                    shengList.add(String.valueOf(city));
                    shengList.add(String.valueOf(district));
                }
                videoList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                isReresh = true;
                page = 1;
                initData();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The region data is read again from the asset file each time the dialog opens.
        dialog.setData(getJson(), homeAddressChecke.getText().toString(), homeJiedaoCheck.getText().toString());
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
    }

    /**
     * Builds the request body from the current filter state. Gson leaves null fields out by
     * default, so a null hospital id and an unset region or disease list do not appear in the
     * JSON.
     */
    private void initData() {
        showLoadingDialog(getContext(), "正在加载");
        HomeVideojson videojson = new HomeVideojson();
        videojson.setHospital_id(hospId);
        videojson.setPage(String.valueOf(page));
        // The size check keeps a partly filled list out of the request. After a reset, shengList
        // is empty and no region is sent.
        if (shengList.size() == 3) {
            videojson.setRegion(shengList);
        }
        if (dieaIDList.size() != 0) {
            videojson.setDisease(dieaIDList);
        }

        Gson gson = new Gson();
        String gsonStr = gson.toJson(videojson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Service.getApiManager("JSON").getVideoList(requestBody).enqueue(new CBImpl<ObjcetBean<VideoBean>>() {
            @Override
            protected void success(ObjcetBean<VideoBean> bean) {
                // A reply that comes after the view is gone is dropped.
                if (getView() == null) return;
                if (bean.getCode() == 200) {
                    // On a fresh load an empty page swaps the list for the no-data layout, and a
                    // non-empty page swaps them back.
                    if (isReresh) {
                        if (bean.getData().getData() == null || bean.getData().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            homeRecyclerview.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            homeRecyclerview.setVisibility(View.VISIBLE);
                            videoList.addAll(bean.getData().getData());
                        }
                    } else {
                        // An empty load-more page only rolls page back. The no-data layout is not
                        // touched because earlier pages are still shown.
                        if (bean.getData().getData() == null || bean.getData().getData().size() == 0) {
                            page--;
                        } else {
                            videoList.addAll(bean.getData().getData());
                        }
                    }
                } else {
                    MyApp.getToast(bean.getMsg());
                }
                // Runs for every reply code so the adapter, the pull indicator and the loading
                // dialog are always settled.
                homeViedoAdapter.setNewData(videoList);
                homeRecyclerview.setPullLoadMoreCompleted();
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                // The toast comes before the view check. Stopping the pull indicator, closing the
                // loading dialog and rolling page back happen only while the view exists.
                MyApp.getToast(e.getMessage());
                if (getView() == null) return;
                homeRecyclerview.setPullLoadMoreCompleted();
                dismissLoadingDialog();
                if (!isReresh) {
                    page--;
                }
            }
        });
        // Sent with every list load, in parallel with the list request, so the hospital and doctor
        // labels are refreshed whenever the list is.
        getUserData();
    }

    @OnClick({R.id.no_data_button, R.id.search_text, R.id.doctor_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_text:
                showDiseaeDialog();
                break;

            case R.id.no_data_button:
                // Clears region, street and paging, and resets both labels. The disease filter in
                // dieaIDList is kept, so the request may still be filtered by disease.
                hospId = null;
                province = null;
                city = null;
                district = null;
                homeAddressChecke.setText("全部区域");
                homeJiedaoCheck.setText("全部街道");
                isReresh = true;
                page = 1;
                videoList.clear();
                shengList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                initData();
                break;
            case R.id.doctor_layout:
                // The doctor screen opens only when a doctor name is shown. doctorId comes from
                // getUserData or from the refreshHome event.
                if (TextUtils.isEmpty(doctorName.getText().toString())) {
                    return;
                }
                DoctorInfoActivity.openActivity(getContext(), doctorId);
                break;

        }
    }

    /**
     * The dialog can be left only through its callback. Each confirmation replaces both disease
     * lists, and an empty selection clears the disease filter.
     */
    private void showDiseaeDialog() {
        SearchDialog dialog = new SearchDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, List<String> name, List<String> id) {
                super.onSuccess(dialog, name, id);
                searchText.setText("");
                dieaseList.clear();
                dieaIDList.clear();
                if (name.size() != 0) {
                    dieaseList.addAll(name);
                    dieaIDList.addAll(id);
                    // Joins the names with "、" between them and none at the end. Example: three
                    // names A, B, C give "A、B、C".
                    StringBuilder s = new StringBuilder();
                    for (int i = 0; i < dieaseList.size(); i++) {
                        if (i == dieaseList.size() - 1) {
                            s.append(dieaseList.get(i));
                        } else {
                            s.append(dieaseList.get(i) + "、");
                        }
                    }
                    searchText.setText(s);
                }
                dialog.dismiss();
                isReresh = true;
                page = 1;
                videoList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                initData();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Reads the asset "dynamic.json" line by line into one string, dropping line breaks. Returns
     * null if the file cannot be opened or read. Needs an attached activity for the assets.
     */
    public String getJson() {
        String result = null;
        AssetManager am = getActivity().getAssets();
        try {
            InputStreamReader isr = new InputStreamReader(am.open("dynamic.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            StringBuilder builder = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                builder.append(line);
            bufReader.close();
            isr.close();
            result = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Delivered on the main thread, so the handler can touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getMessage().equals("refreshHome")) {
            // Reloads the labels and doctorId from the preferences that getUserData writes, then
            // restarts the list from page 1.
            String hospital = PrefUtils.getString(getContext(), "hospital_name", "");
            String doctor = PrefUtils.getString(getContext(), "doctor_name", "");
            doctorId = PrefUtils.getInt(getContext(), "doctor_id", 0);
            hospitalName.setText(hospital);
            doctorName.setText(doctor);

            isReresh = true;
            page = 1;
            videoList.clear();
            homeViedoAdapter.notifyDataSetChanged();
            initData();
        } else if (event.getMessage().equals("homeVideo")) {
            try {
                // The data is a JSON object with keys "psotion", "num" and "is_like". The position
                // must index an existing row of videoList. A parse failure is printed, and the
                // list is left unchanged.
                JSONObject jsonObject = new JSONObject(event.getData());
                Integer position = jsonObject.getInt("psotion");
                Integer num = jsonObject.getInt("num");
                Integer is_like = jsonObject.getInt("is_like");
                videoList.get(position).setLike_num(num);
                videoList.get(position).setIs_like(is_like);
                homeViedoAdapter.notifyItemChanged(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uses the stored user_id, or 0 when it is missing. On code 200 it saves channel, hospital and
     * doctor data to preferences and updates the labels. A missing hospital or doctor clears its
     * label and stores 0 or an empty string. A present hospital or doctor with a null name leaves
     * its label unchanged.
     */
    public void getUserData() {
        Integer userId = PrefUtils.getInt(getContext(), "user_id", 0);
        Service.getApiManager("POST").getPatientDetail(userId).enqueue(new CBImpl<ObjcetBean<UserInfoBean>>() {
            @Override
            protected void success(ObjcetBean<UserInfoBean> bean) {
                // A reply that comes after the view is gone is dropped.
                if (getView() == null) return;
                if (bean.getCode() == 200) {
                    PrefUtils.putInt(getContext(), "channel", bean.getData().getChannel());
                    if (bean.getData().getHospital() != null) {
                        if (bean.getData().getHospital().getName() != null) {
                            hospitalName.setText(bean.getData().getHospital().getName());
                            PrefUtils.putString(getContext(), "hospital_name", bean.getData().getHospital().getName());
                        }
                        if (bean.getData().getHospital().getId() != null) {
                            PrefUtils.putInt(getContext(), "hospital_id", bean.getData().getHospital().getId());
                        }
                    } else {
                        hospitalName.setText("");
                        PrefUtils.putInt(getContext(), "hospital_id", 0);
                        PrefUtils.putString(getContext(), "hospital_name", "");
                    }
                    if (bean.getData().getDoctor() != null) {
                        if (bean.getData().getDoctor().getName() != null) {
                            PrefUtils.putString(getContext(), "doctor_name", bean.getData().getDoctor().getName());
                            doctorName.setText(bean.getData().getDoctor().getName());
                        }
                        if (bean.getData().getDoctor().getId() != null) {
                            doctorId = bean.getData().getDoctor().getId();
                            PrefUtils.putInt(getContext(), "doctor_id", bean.getData().getDoctor().getId());
                            // The doctor's user id is saved under "uid" only when the doctor id is
                            // present.
                            PrefUtils.putInt(getContext(), "uid", bean.getData().getDoctor().getUser_id());
                        }
                    } else {
                        doctorName.setText("");
                        PrefUtils.putString(getContext(), "doctor_name", "");
                        PrefUtils.putInt(getContext(), "doctor_id", 0);
                        PrefUtils.putInt(getContext(), "uid", 0);
                    }

                } else {
                    MyApp.getToast(bean.getMsg());
                }
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                // Also closes the loading dialog shared with the list request, even though a
                // failed detail request is otherwise silent.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onCreateView. It runs on instance destruction rather
        // than in onDestroyView, because the cached view keeps the subscriber alive between view
        // recreations.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings while root_view stays cached, and the next onCreateView binds
        // it again.
        unbinder.unbind();
    }
}
