/*
 * Dialog that loads disease labels over the network, shows them in a four-column grid, and reports
 * the checked ones to a listener. initView gives the shared disDataList to the adapter and starts
 * the request. The success callback turns each returned item into an unchecked entry in that list.
 * Submit appends the values and ids of checked entries to two parallel lists and passes them to
 * the listener; cancel passes the same two lists without adding to them.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.belsaren.patient.adapter.SearchLabelAdapter;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.BaseBean;
import com.belsaren.patient.bean.DiseaseBean;
import com.belsaren.patient.bean.DiseaseListBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends BaseDialog {


    @BindView(R.id.dialog_canle)
    TextView dialogCanle;
    @BindView(R.id.dialog_subimt)
    TextView dialogSubimt;
    @BindView(R.id.dialog_searche)
    RecyclerView dialogSearche;
    /**
     * The same instance is given to the adapter and read by the submit loop.
     */
    private List<DiseaseListBean> disDataList = new ArrayList<>();
    /**
     * Values of checked entries, kept index for index with their ids in lableIdList. For example,
     * checking the second and fourth entries adds two values here and their two ids, as strings,
     * at the same positions. Neither list is cleared here, so each submit appends to what earlier
     * submits added.
     */
    private List<String> lableList = new ArrayList<>();
    private List<String> lableIdList = new ArrayList<>();
    private SearchLabelAdapter labelAdapter;
    private BaseListener listener;

    public SearchDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_searche, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        dialogSearche.setLayoutManager(new GridLayoutManager(context, 4));
        labelAdapter = new SearchLabelAdapter(context, disDataList);
        dialogSearche.setAdapter(labelAdapter);
        // The request starts as soon as the views are set up; the grid stays empty until the
        // response arrives.
        getDiseasData();
    }

    private void getDiseasData() {
        Service.getApiManager("POST")
                .getDisease("disease")
                .enqueue(new CBImpl<BaseBean<DiseaseBean>>() {
                    @Override
                    protected void success(BaseBean<DiseaseBean> bean) {
                        // Only code 200 fills the list. Any other code shows the server's message
                        // as a toast, and a 200 with null data changes nothing.
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                for (DiseaseBean data : bean.getData()) {
                                    DiseaseListBean diseaseListBean = new DiseaseListBean();
                                    // Every entry starts unchecked, whatever the server returned.
                                    diseaseListBean.setCheck(false);
                                    diseaseListBean.setId(data.getId());
                                    diseaseListBean.setValue(data.getValue());
                                    disDataList.add(diseaseListBean);
                                }
                                // Passes back the same list instance the adapter already holds, so
                                // the grid redraws with the new entries.
                                labelAdapter.setNewData(disDataList);
                            }
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        // The base error handling runs first, and then the error message is shown.
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                    }
                });
    }


    @OnClick({R.id.dialog_canle, R.id.dialog_subimt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_canle:
                // Cancel does not dismiss here. The listener gets the lists as they stand, which
                // are empty unless an earlier submit filled them.
                listener.onSuccess(this, lableList, lableIdList);
                break;
            case R.id.dialog_subimt:
                // Walks the entries in display order, so the reported lists follow grid order
                // rather than the order in which items were checked.
                for (DiseaseListBean bean : disDataList) {
                    if (bean.isCheck()) {
                        lableList.add(bean.getValue());
                        lableIdList.add(String.valueOf(bean.getId()));
                    }
                }
                listener.onSuccess(this, lableList, lableIdList);
                break;
        }
    }
}
