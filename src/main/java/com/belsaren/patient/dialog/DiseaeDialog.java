/*
 * Lets the user pick base diseases. initView sets up a four-column grid of chosen labels above a
 * list of all diseases, then getDiseasData asks the server for the list and its callback fills
 * disDataList. Checking or unchecking a row adds or removes its name and id in lableList and
 * lableIdList, which are kept as parallel lists and redrawn in the grid. Submit hands both lists
 * to the BaseListener, and cancel only dismisses.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.patient.R;
import com.belsaren.patient.adapter.DiseaeLabelAdapter;
import com.belsaren.patient.adapter.DiseaeListAdapter;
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

/*
 *基础疾病选择dialog
 */
public class DiseaeDialog extends BaseDialog {

    @BindView(R.id.dialog_canle)
    TextView dialogCanle;
    @BindView(R.id.dialog_subimt)
    TextView dialogSubimt;
    @BindView(R.id.dialog_biaoqian)
    RecyclerView dialogBiaoqian;
    @BindView(R.id.dialog_dise_list)
    RecyclerView dialogDiseList;
    /**
     * Names of the chosen diseases. Entry i pairs with entry i of lableIdList, so every add and
     * remove below touches both lists at the same index.
     */
    private List<String> lableList = new ArrayList<String>();//标签list
    private List<String> lableIdList = new ArrayList<String>();//标签id list
    /**
     * Every disease from the server, wrapped as a row that starts unchecked. This same list object
     * is passed to the list adapter.
     */
    private List<DiseaseListBean> disDataList = new ArrayList<DiseaseListBean>();//疾病全部list
    private BaseListener listener;
    private DiseaeLabelAdapter diseaeLabelAdapter;
    private DiseaeListAdapter diseaeListAdapter;
    public DiseaeDialog(@NonNull Context context, BaseListener listener ) {
        super(R.layout.dialog_diseae,context);
        this.listener=listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Chosen labels show four per row.
        dialogBiaoqian.setLayoutManager(new GridLayoutManager(context,4));
        diseaeLabelAdapter = new DiseaeLabelAdapter(context,lableList);
        dialogBiaoqian.setAdapter(diseaeLabelAdapter);


        dialogDiseList.setLayoutManager(new LinearLayoutManager(context));
        diseaeListAdapter = new DiseaeListAdapter(context,disDataList);
        dialogDiseList.setAdapter(diseaeListAdapter);
        // The request is only queued here, and rows appear when its callback runs. The check
        // listener below is set on the adapter right after.
        getDiseasData();
        diseaeListAdapter.setOncheckedListener(new DiseaeListAdapter.OncheckedListener() {
            @Override
            public void OncheckedListener(String id,String value, boolean isCheck) {
                // A check appends the name and id to the end of both lists, so labels appear in
                // the order they were picked.
                if(isCheck){//选中添加
                    lableList.add(value);
                    lableIdList.add(id);
                    }else{//未选中  删除
                    if(lableList.size()!=0){
                        for (int i=0;i<lableList.size();i++){
                            // Rows are matched by displayed name, not by id. The id at the same
                            // index is removed so the two lists stay aligned.
                            if(value.equals(lableList.get(i))){
                                lableList.remove(i);
                                lableIdList.remove(i);
                            }
                        }
                    }

                }
                // Passes the same list instance back to the label adapter so the grid redraws
                // after each change.
                diseaeLabelAdapter.setNewData(lableList);
            }
        });
    }
    public void setData() {

    }

    /*
     *获取全部疾病
     */
    private void getDiseasData() {
        Service.getApiManager("POST").getDisease("disease").enqueue(new CBImpl<BaseBean<DiseaseBean>>() {
            @Override
            protected void success(BaseBean<DiseaseBean> response) {
                // Only code 200 counts as success. Any other code shows the server message as a
                // toast and leaves the list unchanged.
                if (response.getCode()==200) {
                        // A 200 with no data ends quietly and leaves the list empty.
                        if(response.getData() ==null){
                            return;
                        }
                    for (DiseaseBean bean : response.getData()){
                        // Each server item becomes a row that keeps only its id and display value.
                        DiseaseListBean listBean = new DiseaseListBean();
                        listBean.setCheck(false);
                        listBean.setId(bean.getId());
                        listBean.setValue(bean.getValue());
                        disDataList.add(listBean);
                    }
                    diseaeListAdapter.setNewData(disDataList);
                } else {
                    MyApp.getToast(response.getMsg());
                }
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                // Request failures are shown to the user after CBImpl's own error handling runs.
                MyApp.getToast(e.getMessage());
            }
        });
    }

    @OnClick({R.id.dialog_canle, R.id.dialog_subimt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_canle:
                dismiss();
                break;
            case R.id.dialog_subimt:
                // Submit needs at least one chosen disease; otherwise a toast asks the user to
                // pick one and nothing is sent. On success the dialog stays open, and the listener
                // receives it as its first argument along with the names and the ids.
                if(lableList.size()!=0){
                    listener.onSuccess(this,lableList,lableIdList);
                }else{
                    MyApp.getToast("请选择基础疾病");
                }
                break;
        }
    }
}
