/*
 * Shows the user's point total and a paged list of point records. onCreate binds the views and
 * sets up the list with its refresh and load-more callbacks. It then starts two independent
 * requests: queryUserInfo for the total and queryPointList for the first page. The fields page,
 * isReresh and intergraList are shared between the list callbacks and the response handlers. A
 * refresh empties the list and resets page to 1, a load-more advances page, and each successful
 * response appends its records and passes the list to the adapter.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.belsaren.patient.adapter.IntergralAdapter;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.PointBean;
import com.belsaren.patient.bean.PointZongBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.util.PrefUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
    我的积分
 */
public class IntergralActivity extends BaseActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.intergral_value)
    TextView intergralValue;
    @BindView(R.id.intergral_recyclerview)
    PullLoadMoreRecyclerView intergralRecyclerview;
    private IntergralAdapter intergralAdapter;
    /**
     * The backing list given to the adapter in initView(). Only a refresh clears it, and only
     * responses with code 200 add to it.
     */
    private List<PointBean.DataBean> intergraList = new ArrayList<>();
    /**
     * The page requested next. It starts at 1, load-more raises it, and a refused or failed
     * load-more lowers it again.
     */
    private Integer page = 1;
    /**
     * True when the request in flight comes from start-up or a refresh, false for load-more. The
     * handlers use it to decide whether to roll page back.
     */
    private boolean isReresh = true;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, IntergralActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intergral);
        ButterKnife.bind(this);
        initView();
        // Neither request waits for the other, so the total and the list can arrive in either
        // order.
        getPointData();
        initData();
    }

    // 获取积分
    private void getPointData() {
        // If no user_id preference is stored, this falls back to 0, and 0 is still sent to
        // queryUserInfo.
        Integer userId = PrefUtils.getInt(this,"user_id",0);
        Service.getApiManager("POST")
                .queryUserInfo(userId)
                .enqueue(new CBImpl<ObjcetBean<PointZongBean>>() {
                    @Override
                    protected void success(ObjcetBean<PointZongBean> pointBeanObjcetBean) {
                        // Only code 200 updates the total. Any other code shows the server message
                        // and leaves the previous text in place.
                        if (pointBeanObjcetBean.getCode()==200){
                            // Appending an empty string turns the value into text for setText.
                            intergralValue.setText(pointBeanObjcetBean.getData().getPoint()+"");
                        }else {
                            MyApp.getToast(pointBeanObjcetBean.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError appError) {
                        super.error(appError);
                        MyApp.getToast(appError.getMessage());
                    }
                });
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("我的积分");
        intergralRecyclerview.setLinearLayout();
        intergralAdapter = new IntergralAdapter(this,intergraList);
        intergralRecyclerview.setAdapter(intergralAdapter);
        intergralRecyclerview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets state before the request: page goes back to 1 and the list is emptied.
                // The adapter is told at once, so the old rows disappear while the new page loads.
                isReresh = true;
                page = 1;
                intergraList.clear();
                intergralAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onLoadMore() {
                // For example, once page 2 has loaded, page becomes 3 and initData asks for page
                // 3.
                isReresh = false;
                page++;
                initData();
            }
        });
    }

    // 接口
    private void initData(){
        // The dialog is dismissed in both the success path and the error path below.
        showLoadingDialog(this, "正在加载");
        Service.getApiManager("POST")
                .queryPointList(page)
                .enqueue(new CBImpl<ObjcetBean<PointBean>>() {
                    @Override
                    protected void success(ObjcetBean<PointBean> pointBeanObjcetBean) {
                        if (pointBeanObjcetBean.getCode()==200){
                            // Both branches append the records only when the returned list is
                            // non-empty. On a refresh the list was just emptied, so it ends up
                            // holding only page 1.
                            if (isReresh){
                                if (pointBeanObjcetBean.getData().getData()!=null
                                        &&pointBeanObjcetBean.getData().getData().size()!=0
                                        ){
                                    intergraList.addAll(pointBeanObjcetBean.getData().getData());
                                }
                            }else {
                                if (pointBeanObjcetBean.getData().getData()!=null
                                        &&pointBeanObjcetBean.getData().getData().size()!=0){
                                    intergraList.addAll(pointBeanObjcetBean.getData().getData());
                                }
                            }
                            // Runs after every code 200 response, even one that added no rows, so
                            // the adapter always gets the full accumulated list.
                            intergralAdapter.setNewData(intergraList);
                        }else {
                            MyApp.getToast(pointBeanObjcetBean.getMsg());
                            // A refused load-more asks for the same page again next time.
                            if (!isReresh) {
                                page--;
                            }
                        }
                        // Ends the refresh or load-more indicator whatever code came back.
                        intergralRecyclerview.setPullLoadMoreCompleted();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void error(AppError appError) {
                        super.error(appError);
                        MyApp.getToast(appError.getMessage());
                        intergralRecyclerview.setPullLoadMoreCompleted();
                        dismissLoadingDialog();
                        // Rolls page back the same way as for a refused load-more. If page 3
                        // failed, page returns to 2, and the next load-more asks for 3 again.
                        if (!isReresh) {
                            page--;
                        }
                    }
                });

    }

    /**
     * close_iv is the only view here with a click handler. A click ends the activity.
     */
    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        finish();
    }
}
