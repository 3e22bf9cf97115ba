/*
 * Lets the user pick a province, city and county from an address JSON string, with the saved
 * hospital and doctor names shown alongside. initView fills those names from preferences. setData
 * then stores the JSON, loads the provinces with getList(0) and wires the AddressSelector. Each
 * item click records the chosen name and id for a level and loads the next level through getList.
 * Submit checks that all three levels are chosen and passes the joined name and the three ids to
 * the BaseListener, and reset sends an empty address and closes.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mic.adressselectorlib.AddJsonBean;
import com.mic.adressselectorlib.AddressSelector;
import com.mic.adressselectorlib.City;
import com.mic.adressselectorlib.CityInterface;
import com.mic.adressselectorlib.OnItemClickListener;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.listener.BaseListener;
import com.belsaren.patient.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdderssDialog extends BaseDialog {

    @BindView(R.id.address)
    AddressSelector addressSelector;
    @BindView(R.id.rset)
    RelativeLayout rset;
    @BindView(R.id.adderss_subimt)
    RelativeLayout adderssSubimt;

    @BindView(R.id.dialog_hosp)
    TextView dialogHosp;
    @BindView(R.id.dialog_doctor)
    TextView dialogDoctor;
    @BindView(R.id.home_address_checke)
    CheckBox homeAddressChecke;
    @BindView(R.id.home_jiedao_check)
    CheckBox homeJiedaoCheck;

    private BaseListener listener;
    /**
     * Entries shown on the province, city and county tabs. getList appends to these, and the tab
     * listener empties the lower ones.
     */
    private ArrayList<City> cities1 = new ArrayList<>();
    private ArrayList<City> cities2 = new ArrayList<>();
    private ArrayList<City> cities3 = new ArrayList<>();
    private String dataString;
    /**
     * Chosen names per level. The matching ids are kept as strings in shengId, shiId and xianID.
     */
    private String sheng;
    private String shi;
    private String xian;
    private String addressString = "";
    private Context mContext;
    private String shengId;
    private String shiId;
    private String xianID;
    private int hospId, doctorId;

    public HomeAdderssDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_home_adderss, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        mContext = context;
        // Missing preferences give empty names and id 0.
        String hospName = PrefUtils.getString(getContext(), "hospital_name", "");
        hospId = PrefUtils.getInt(getContext(), "hospital_id", 0);
        String doctorName = PrefUtils.getString(getContext(), "doctor_name", "");
        doctorId = PrefUtils.getInt(getContext(), "doctor_id", 0);
        dialogHosp.setText(hospName);
        dialogDoctor.setText(doctorName);

    }


    @OnClick({R.id.rset, R.id.adderss_subimt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rset:
                addressString = "";
                // Reset sends an empty address with whatever ids are currently held, which may be
                // null, and then dismisses.
                listener.onSuccess(this, addressString,shengId,shiId,xianID);
                dismiss();
                break;
            case R.id.adderss_subimt:
                // Joins the three names with no separator, so province A, city B and county C give
                // ABC.
                addressString = sheng + shi + xian;
                // Each level must be chosen before submit. The first missing one is named in a
                // toast and nothing is sent. Unlike reset, a valid submit leaves the dialog open
                // for the listener to close.
                if (TextUtils.isEmpty(sheng)) {
                    MyApp.getToast("请选择省");
                    return;
                }
                if (TextUtils.isEmpty(shi)) {
                    MyApp.getToast("请选择市");
                    return;
                }
                if (TextUtils.isEmpty(xian)) {
                    MyApp.getToast("请选择县");
                    return;
                }
                listener.onSuccess(this, addressString,shengId,shiId,xianID);
                break;
        }

    }

    /**
     * Must run after initView because it writes to bound views. json is the address JSON;
     * addressName and streetName become the two check box labels.
     */
    public void setData(String json,String addressName,String streetName) {
        homeAddressChecke.setText(addressName);
        homeJiedaoCheck.setText(streetName);
        dataString = json;
        // Parent 0 marks the top level, so this fills the province list before the selector
        // receives it.
        getList(0);
        addressSelector.setTabAmount(3);
        addressSelector.setCities(cities1);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int cityPosition) {
                switch (tabPosition) {
                    case 0:
                        sheng = cities1.get(cityPosition).getCityName();
                        shengId = cities1.get(cityPosition).getId();
                        // A new province clears the city and county, so they must be picked again.
                        shi = shiId = xian = xianID = null;
                        // Ids were stored with String.valueOf of an int, so parsing them back
                        // works. A province with id 11 runs getList(11), which collects the
                        // second-level entries whose parent is 11 into cities2.
                        getList(Integer.valueOf(cities1.get(cityPosition).getId()));
                        selector.setCities(cities2);
                        break;
                    case 1:
                        shi = cities2.get(cityPosition).getCityName();
                        shiId = cities2.get(cityPosition).getId();
                        xian = xianID = null;
                        getList(Integer.valueOf(cities2.get(cityPosition).getId()));
                        selector.setCities(cities3);
                        break;
                    case 2:
                        xian = cities3.get(cityPosition).getCityName();
                        xianID = cities3.get(cityPosition).getId();
                        break;
                }
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Going back to a tab shows its list again and empties the lists below it, so
                // cities or counties from an earlier pick are not shown. The chosen names and ids
                // are not changed here.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(cities1);
                        cities2.clear();
                        cities3.clear();
                        break;
                    case 1:
                        selector.setCities(cities2);
                        cities3.clear();
                        break;
                    case 2:
                        selector.setCities(cities3);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Parses dataString afresh on every call and walks its three nesting levels. Any entry whose
     * parent equals id is appended to the list for its own level: top-level entries to cities1,
     * their children to cities2 and grandchildren to cities3. Nothing is cleared here; the lists
     * are emptied only by the tab listener.
     */
    private void getList(Integer id) {
        Gson gson = new Gson();
        AddJsonBean jsonBean = gson.fromJson(dataString, AddJsonBean.class);
        List<AddJsonBean.DataBean> list = jsonBean.getData();
        for (AddJsonBean.DataBean bean : list) {
            // intValue makes the boxed id compare by value rather than by reference.
            if (bean.getParent() == id.intValue()) {
                City city = new City();
                city.setId(String.valueOf(bean.getId()));
                city.setName(bean.getName());
                city.setParent(bean.getParent());
                cities1.add(city);
            }
            // Entries with null children are skipped, so leaves need no empty array in the JSON.
            if (bean.getChildren() != null) {
                for (AddJsonBean.DataBean.ChildrenBeanX x : bean.getChildren()) {
                    if (x.getParent() == id.intValue()) {
                        City city = new City();
                        city.setId(String.valueOf(x.getId()));
                        city.setName(x.getName());
                        city.setParent(x.getParent());
                        cities2.add(city);
                    }
                    if (x.getChildren() != null) {
                        for (AddJsonBean.DataBean.ChildrenBeanX.ChildrenBean childrenBean : x.getChildren()) {
                            if (childrenBean.getParent() == id.intValue()) {
                                City city = new City();
                                city.setId(String.valueOf(childrenBean.getId()));
                                city.setName(childrenBean.getName());
                                city.setParent(childrenBean.getParent());
                                cities3.add(city);
                            }
                        }

                    }
                }

            }
        }

    }


}
