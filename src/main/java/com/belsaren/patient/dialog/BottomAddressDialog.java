/*
 * Bottom dialog for picking a province, city and district from a JSON tree. setData parses the
 * tree and fills the first tab, and each pick loads the next level by parent id. Confirm hands the
 * joined names and the three ids to the listener. The chosen names and ids live in fields that a
 * higher-level pick resets. The three city lists stay cached so switching tabs shows them again,
 * and setData must run before any pick because getList reads jsonBean.
 */
package com.belsaren.patient.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mic.adressselectorlib.AddJsonBean;
import com.mic.adressselectorlib.AddressSelector;
import com.mic.adressselectorlib.City;
import com.mic.adressselectorlib.CityInterface;
import com.mic.adressselectorlib.OnItemClickListener;
import com.belsaren.patient.R;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.listener.BaseListener;

import java.util.ArrayList;

/**
 * 省市区选择。确认时把三级名称连在一起，连同三级id交给listener，由listener关闭对话框
 */
public class BottomAddressDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives the dialog itself as the first argument.
     */
    private BaseListener listener;
    private AddJsonBean jsonBean;
    /**
     * cities1 is fixed once setData runs; cities2 and cities3 are rebuilt by picks and shown again
     * when their tab is selected.
     */
    private ArrayList<City> cities1, cities2, cities3;
    /**
     * Null until picked and reset whenever a level above changes, so a non-null value always
     * belongs to the current higher picks.
     */
    private String sheng, shi, xian;
    private String shengId, shiId, xianId;

    public BottomAddressDialog(@NonNull Context context, BaseListener listener) {
        // BaseDialog's constructor calls initView inside this call, before listener is assigned,
        // so initView only wires the click handlers.
        super(R.layout.dialog_bottom_address, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        findViewById(R.id.dialog_canle).setOnClickListener(this);
        findViewById(R.id.dialog_subimt).setOnClickListener(this);
    }

    /**
     * json: dynamic.json的内容
     */
    public void setData(String json) {
        jsonBean = new Gson().fromJson(json, AddJsonBean.class);
        // Top-level entries are those whose parent is 0.
        cities1 = getList(0, 0);
        // Empty until a province is picked, so selecting those tabs early shows an empty list.
        cities2 = new ArrayList<>();
        cities3 = new ArrayList<>();
        AddressSelector addressSelector = findViewById(R.id.address);
        addressSelector.setTabAmount(3);
        addressSelector.setCities(cities1);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int cityPosition) {
                // A pick clears the levels below it, so they must be picked again.
                switch (tabPosition) {
                    case 0:
                        sheng = cities1.get(cityPosition).getCityName();
                        shengId = cities1.get(cityPosition).getId();
                        // Clearing city and district makes confirm refuse until both are picked
                        // again under the new province.
                        shi = shiId = xian = xianId = null;
                        // City stores ids as strings, so the id is parsed back to int for the
                        // parent match. For example, a province with id 5 lists every level-1
                        // entry whose parent is 5.
                        cities2 = getList(1, Integer.valueOf(shengId));
                        // Dropped because its districts belonged to the previous province.
                        cities3 = new ArrayList<>();
                        selector.setCities(cities2);
                        break;
                    case 1:
                        shi = cities2.get(cityPosition).getCityName();
                        shiId = cities2.get(cityPosition).getId();
                        xian = xianId = null;
                        // Same parent lookup one level down, listing districts under the picked
                        // city.
                        cities3 = getList(2, Integer.valueOf(shiId));
                        selector.setCities(cities3);
                        break;
                    case 2:
                        xian = cities3.get(cityPosition).getCityName();
                        xianId = cities3.get(cityPosition).getId();
                        break;
                }
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Only swaps the shown list; the picks themselves are left as they are.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(cities1);
                        break;
                    case 1:
                        selector.setCities(cities2);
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
     * level 0 省、1 市、2 区县：该级中上级id为parent的条目
     */
    private ArrayList<City> getList(int level, int parent) {
        // Walks the whole tree on each call and compares parent only at the requested depth. For
        // example, level 2 with parent 7 visits every city of every province and keeps the
        // districts whose parent is 7.
        ArrayList<City> list = new ArrayList<>();
        for (AddJsonBean.DataBean p : jsonBean.getData()) {
            if (level == 0) {
                if (p.getParent() == parent) list.add(city(p.getId(), p.getName(), p.getParent()));
            } else if (p.getChildren() != null) {
                for (AddJsonBean.DataBean.ChildrenBeanX c : p.getChildren()) {
                    if (level == 1) {
                        if (c.getParent() == parent) list.add(city(c.getId(), c.getName(), c.getParent()));
                    } else if (c.getChildren() != null) {
                        for (AddJsonBean.DataBean.ChildrenBeanX.ChildrenBean d : c.getChildren()) {
                            if (d.getParent() == parent) list.add(city(d.getId(), d.getName(), d.getParent()));
                        }
                    }
                }
            }
        }
        return list;
    }

    private City city(int id, String name, int parent) {
        City city = new City();
        // Ids are kept as strings on City, which is why picks parse them back with
        // Integer.valueOf.
        city.setId(String.valueOf(id));
        city.setName(name);
        city.setParent(parent);
        return city;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_canle:
                dismiss();
                break;
            case R.id.dialog_subimt:
                // Checks run top-down, so the toast names the highest level still missing.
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
                // Names are joined with no separator, so picks A, B and C give "ABC"; the ids
                // follow as strings in province, city, district order.
                listener.onSuccess(this, sheng + shi + xian, shengId, shiId, xianId);
                break;
        }
    }
}
