/*
 * Shows one doctor's profile screen. On start and on each pull-to-refresh it resets paging and
 * fetches the doctor's details, and only when that call returns code 200 does it chain a paged
 * video-list request and a clinic schedule request. Fetched videos accumulate in videoList, which
 * the adapter displays. page and isReresh are shared between refresh, load-more and the video
 * callback, so that a failed or empty load-more page is rolled back. Like taps, row taps and
 * EventBus "homeVideo" messages all update videoList entries by position and redraw that row.
 */
package com.belsaren.patient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.R;
import com.belsaren.patient.adapter.InfoViedoAdapter;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.DoctorClinicBean;
import com.belsaren.patient.bean.DoctroDetailsBean;
import com.belsaren.patient.bean.HomeVideojson;
import com.belsaren.patient.bean.MessageEvent;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.VideoBean;
import com.belsaren.patient.dialog.WanshaDialog;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.listener.BaseListener;
import com.belsaren.patient.util.GlideLoadUtils;
import com.belsaren.patient.util.PrefUtils;
import com.belsaren.patient.view.CircleImageView;
import com.belsaren.patient.view.NoScrollGridView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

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
 * 医生信息
 */
public class DoctorInfoActivity extends BaseActivity {


    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.text_more)
    TextView textMore;
    @BindView(R.id.info_recyclerview)
    PullLoadMoreRecyclerView infoRecyclerview;
    @BindView(R.id.info_gridview)
    NoScrollGridView infoGridview;
    @BindView(R.id.doctor_name_deta)
    TextView doctorNameDeta;
    @BindView(R.id.doctor_department)
    TextView doctorDepartment;
    @BindView(R.id.doctor_description)
    TextView doctorDescription;
    @BindView(R.id.doctor_works)
    TextView doctorWorks;
    @BindView(R.id.doctor_image)
    CircleImageView doctorImage;
    @BindView(R.id.doctor_hospital)
    TextView doctorHospital;

    /**
     * Read from the "doctor_id" extra in initView, defaulting to 0 when absent; it is sent with
     * the video list request, the clinic query and the calendar screen.
     */
    private Integer doctorId;
    private QMUITipDialog qmuiTipDialog;
    /**
     * Backing list shared with the adapter. The like handler, the event handler and the video
     * callback all index it by adapter position, so its order must match the displayed rows.
     */
    private List<VideoBean.DataBean> videoList = new ArrayList<>();
    private InfoViedoAdapter infoViedoAdapter;
    /**
     * Schedule entries shown in the grid; cleared on every refresh so that a refresh does not
     * repeat entries.
     */
    private List<DoctorClinicBean> dateList = new ArrayList<>();
    /**
     * One-based number of the last requested video page.
     */
    private int page = 1;
    /**
     * True while the current video request comes from a refresh, false for load-more; the video
     * callbacks use it to decide whether to roll page back.
     */
    private boolean isReresh = true;

    /**
     * Starts the screen with the id under the "doctor_id" extra, which initView reads back.
     */
    public static void openActivity(Context context, Integer id) {
        Intent intent = new Intent(context, DoctorInfoActivity.class);
        intent.putExtra("doctor_id", id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);
        ButterKnife.bind(this);
        initView();
        // initView must run first so that doctorId, the adapter and the pull listener exist before
        // the chained video request returns.
        initData();
        // Subscribes Event to EventBus; onDestroy unregisters it, so a destroyed screen receives
        // no events.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        doctorId = getIntent().getIntExtra("doctor_id", 0);
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        infoRecyclerview.setLinearLayout();
        infoViedoAdapter = new InfoViedoAdapter(DoctorInfoActivity.this, videoList);
        infoRecyclerview.setAdapter(infoViedoAdapter);
        infoRecyclerview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reruns the whole load, which sets page back to 1 and clears
                // both lists before refetching.
                initData();
            }

            @Override
            public void onLoadMore() {
                // Load-more raises page before requesting it, and the video callback lowers it
                // again if that page is empty or fails. For example, page 1 becomes 2; if page 2
                // comes back empty, page returns to 1 and the next load-more asks for 2 again.
                isReresh = false;
                page++;
                getVideList();
            }
        });
        infoViedoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_like:
                        // An is_like of 0 sends likeType 1; any other value sends 2.
                        if (videoList.get(position).getIs_like() == 0) {
                            //未点赞
                            likeVideoData(position, 1);
                        } else {
                            likeVideoData(position, 2);
                        }
                        break;
                    case R.id.item_layout:
                        // Missing preferences default to channel 0 and status 10, so the prompt
                        // branch is taken only when both values were stored.
                        Integer channel = PrefUtils.getInt(DoctorInfoActivity.this, "channel", 0);
                        Integer status = PrefUtils.getInt(DoctorInfoActivity.this, "status", 10);
                        // With channel 2 and status 0, a row tap opens the prompt dialog instead
                        // of the video. Otherwise, the video id and row position go to
                        // VideoDetailsActivity.
                        if (channel == 2 && status == 0) {
                            showYindaoDialog();
                        } else {
                            Integer videoId = videoList.get(position).getVideo_id();
                            VideoDetailsActivity.openActivity(DoctorInfoActivity.this, videoId, position);
                        }
                        break;

                }
            }
        });


    }

    //完善详情弹窗
    private void showYindaoDialog() {
        // The listener's onSuccess dismisses the dialog and opens LookUserInfoActivity.
        final WanshaDialog dialog = new WanshaDialog(DoctorInfoActivity.this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialogView) {
                super.onSuccess(dialogView);
                dialogView.dismiss();
                LookUserInfoActivity.openActivity(DoctorInfoActivity.this);
            }
        });
        // The back key and touches outside cannot close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    // 点赞
    private void likeVideoData(Integer position, Integer likeType) {
        // The tip dialog stays up during the request and is dismissed in both the success and the
        // error callback.
        qmuiTipDialog.show();
        Integer videoId = videoList.get(position).getVideo_id();
        Service.getApiManager("POST").likeVideo(String.valueOf(videoId), likeType)
                .enqueue(new CBImpl<ObjcetBean>() {
                    @Override
                    protected void success(ObjcetBean bean) {
                        if (bean.getCode() == 200) {
                            Integer num;
                            // The flip reads is_like when the response arrives. For example,
                            // like_num 5 with is_like 0 becomes 6 and 1, while like_num 6 with
                            // is_like 1 becomes 5 and 0.
                            if (videoList.get(position).getIs_like() == 0) {
                                num = videoList.get(position).getLike_num() + 1;
                                videoList.get(position).setIs_like(1);
                            } else {
                                num = videoList.get(position).getLike_num() - 1;
                                videoList.get(position).setIs_like(0);
                            }
                            videoList.get(position).setLike_num(num);
                            infoViedoAdapter.notifyItemChanged(position);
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

    /**
     * 初始化数据
     */
    private void initData() {
        // Resetting paging and both lists here makes every refresh start from page 1 with empty
        // lists.
        isReresh = true;
        page = 1;
        videoList.clear();
        dateList.clear();
        showLoadingDialog(this, "正在加载");
        // The details request uses the "uid" stored in preferences, defaulting to 0.
        Integer uid = PrefUtils.getInt(this, "uid", 0);
        Service.getApiManager("POST").getDoctroDetails(uid)
                .enqueue(new CBImpl<ObjcetBean<DoctroDetailsBean>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void success(ObjcetBean<DoctroDetailsBean> bean) {
                        if (bean.getCode() == 200) {
                            // The avatar address is the base string returned by switchNetwork
                            // followed by the relative headimgurl.
                            String image = MyApp.getInstance().switchNetwork() + bean.getData().getHeadimgurl();
                            GlideLoadUtils.getInstance().glideLoad(DoctorInfoActivity.this, image, doctorImage);
                            doctorNameDeta.setText(bean.getData().getName());
                            doctorDepartment.setText(bean.getData().getDepartment());
                            doctorDescription.setText(bean.getData().getDescription());
                            doctorHospital.setText(bean.getData().getHospital().getName());
                            //获取视频列表
                            getVideList();
                            //查询排班信息
                            queryDoctorClinic();
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                        dismissLoadingDialog();
                        // Ends the refresh indicator whether or not the details call succeeded.
                        infoRecyclerview.setPullLoadMoreCompleted();
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                        infoRecyclerview.setPullLoadMoreCompleted();
                        dismissLoadingDialog();
                    }
                });
    }

    // 查询医生排班的医院科室信息
    private void queryDoctorClinic() {
        // Queries the schedule for doctorId, with the other two arguments passed as null.
        Service.getApiManager("POST").queryDoctorClinic(doctorId, null, null).
                enqueue(new CBImpl<ObjcetBean<List<DoctorClinicBean>>>() {
                    @Override
                    protected void success(ObjcetBean<List<DoctorClinicBean>> bean) {
                        if (bean.getCode() == 200) {
                            dateList.addAll(bean.getData());
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                        // Runs for non-200 codes too, showing whatever dateList holds; a network
                        // error leaves the grid untouched.
                        infoGridview.setBeanList(dateList);
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                    }
                });

    }


    @SuppressLint("SetTextI18n")
    private void getVideList() {
        HomeVideojson homeVideojson = new HomeVideojson();
        homeVideojson.setDoctor_id(doctorId);
        // The page number is sent as a string in the JSON body, next to doctor_id.
        homeVideojson.setPage(String.valueOf(page));
        Gson gson = new Gson();
        String jsonString = gson.toJson(homeVideojson);
        RequestBody bf = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        Service.getApiManager("JSON").getVideoList(bf).
                enqueue(new CBImpl<ObjcetBean<VideoBean>>() {
                    @Override
                    protected void success(ObjcetBean<VideoBean> bean) {
                        if (bean.getCode() == 200) {
                            // On refresh, an empty or null page simply leaves the list as it is.
                            // On load-more, the same case rolls page back.
                            if (isReresh) {
                                if (bean.getData().getData() != null && bean.getData().getData().size() != 0) {
                                    videoList.addAll(bean.getData().getData());
                                }
                            } else {
                                if (bean.getData().getData() != null && bean.getData().getData().size() != 0) {
                                    videoList.addAll(bean.getData().getData());
                                } else {
                                    page--;
                                }
                            }
                            // The header count comes from the server's total, not from the number
                            // of loaded items.
                            doctorWorks.setText("发布" + bean.getData().getTotal() + "个视频");
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                        // Passing the same list instance back to the adapter redraws all rows,
                        // including after a non-200 code.
                        infoViedoAdapter.setNewData(videoList);
                        infoRecyclerview.setPullLoadMoreCompleted();
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                        infoRecyclerview.setPullLoadMoreCompleted();
                        // Only load-more rolls page back; a failed refresh leaves page at 1.
                        if (!isReresh) {
                            page--;
                        }
                    }
                });
    }

    @OnClick({R.id.close_iv, R.id.text_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.text_more:
                // Passes whatever doctorNameDeta shows at click time, which is still its layout
                // text if the details have not loaded.
                DoctorCalendarInfoActivity.openActivity(DoctorInfoActivity.this, doctorId,
                        doctorNameDeta.getText().toString());
                break;
        }
    }


    //事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only "homeVideo" messages are handled. Their data is JSON with "psotion", "num" and
        // "is_like" keys, and psotion indexes videoList directly. Malformed JSON is printed and
        // ignored.
        if (event.getMessage().equals("homeVideo")) {
            try {
                JSONObject object = new JSONObject(event.getData());
                Integer psotion = object.getInt("psotion");
                Integer num = object.getInt("num");
                Integer isLike = object.getInt("is_like");
                videoList.get(psotion).setLike_num(num);
                videoList.get(psotion).setIs_like(isLike);
                infoViedoAdapter.notifyItemChanged(psotion);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
