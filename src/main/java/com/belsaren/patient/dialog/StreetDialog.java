/*
 * Dialog that lists hospitals for a chosen area, with the saved hospital and doctor names shown at
 * the top. initView reads those names from preferences and sets up a vertical list bound to
 * hosDateList. setStreetCode then labels the two check boxes and requests the hospitals for the
 * given province, city and district codes. Tapping a row passes that hospital's name and id to the
 * listener and closes the dialog. setStreetCode uses views that are bound before initView runs.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsaren.patient.R;
import com.belsaren.patient.adapter.StreetAdapter;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.HospitaBean;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;
import com.belsaren.patient.listener.BaseListener;
import com.belsaren.patient.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class StreetDialog extends BaseDialog {

    @BindView(R.id.sttreet_recyclerview)
    RecyclerView sttreetRecyclerview;
    @BindView(R.id.dialog_hosp)
    TextView dialogHosp;
    @BindView(R.id.dialog_doctor)
    TextView dialogDoctor;
    @BindView(R.id.home_address_checke)
    CheckBox homeAddressChecke;
    @BindView(R.id.home_jiedao_check)
    CheckBox homeJiedaoCheck;
    /**
     * The adapter holds this same list; the response appends to it, and item clicks index into it.
     */
    private List<HospitaBean.DataBean> hosDateList = new ArrayList<>();
    private StreetAdapter streetAdapter;
    private BaseListener listener;

    public StreetDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_street, context);
        this.listener = listener;

    }

    @Override
    protected void initView(Context mContext) {
        super.initView(mContext);
        // Keeps the passed context in the inherited mContext field.
        this.mContext = mContext;
        String hospitalName = PrefUtils.getString(getContext(), "hospital_name", "");
        String doctorName = PrefUtils.getString(getContext(), "doctor_name", "");
        dialogHosp.setText(hospitalName);
        dialogDoctor.setText(doctorName);
        sttreetRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        streetAdapter = new StreetAdapter(mContext, hosDateList);
        sttreetRecyclerview.setAdapter(streetAdapter);
        streetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes hosDateList directly, which matches the rows because the
                // adapter was given this same list.
                listener.onSuccess(hosDateList.get(position).getName(), hosDateList.get(position).getHospital_id());
                dismiss();
            }
        });
    }

    /**
     * The Integer codes are unboxed when passed to getHospitaData, so a null code throws a
     * NullPointerException.
     */
    public void setStreetCode(Integer provinceCode, Integer cityCode, Integer districtCode, String addressName, String streetName) {
        homeAddressChecke.setText(addressName);
        homeJiedaoCheck.setText(streetName);
        getHospitaData(provinceCode, cityCode, districtCode);
    }

    private void getHospitaData(int provinceCode, int cityCode, int districtCode) {
        Service.getApiManager("POST")
                .getHospita(provinceCode, cityCode, districtCode)
                .enqueue(new CBImpl<ObjcetBean<HospitaBean>>() {
                    @Override
                    protected void success(ObjcetBean<HospitaBean> bean) {
                        if (bean.getCode() == 200) {
                            // Both the wrapper data and its inner list must be non-null; otherwise
                            // a 200 response leaves the list unchanged.
                            if (bean.getData() != null && bean.getData().getData() != null) {
                                // Results are appended rather than replacing the list, so calling
                                // setStreetCode twice shows the results of both requests.
                                hosDateList.addAll(bean.getData().getData());
                                streetAdapter.setNewData(hosDateList);
                            }
                        } else {
                            // For any code other than 200, the server's message is shown as a
                            // toast and the list is left unchanged.
                            MyApp.getToast(bean.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                    }
                });
    }

}
