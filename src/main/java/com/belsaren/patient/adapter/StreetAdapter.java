/*
 * Lists HospitaBean.DataBean entries as rows of item_street, each a CheckBox labelled with the
 * hospital name. Every bind resets the box to unchecked. The adapter registers no click handling
 * of its own.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.patient.R;
import com.belsaren.patient.bean.HospitaBean;

import java.util.List;

public class StreetAdapter extends BaseQuickAdapter<HospitaBean.DataBean, BaseViewHolder> {
    /**
     * Filled only by StreetAdapter_ViewBinding; convert works on the holder's view instead.
     */
    @BindView(R.id.name)
    CheckBox name;
    private Context context;


    public StreetAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<HospitaBean.DataBean> data) {
        super(layoutResId, data);
    }


    /**
     * Uses item_street and keeps the context after the layout-taking constructor runs.
     */
    public StreetAdapter(@Nullable Context context, @Nullable List<HospitaBean.DataBean> data) {
        this(R.layout.item_street, context, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder holder, HospitaBean.DataBean item) {
        // A reused row is unchecked, as no hospital is picked until a tap closes the list.
        holder.setText(R.id.name, item.getName());
        ((CheckBox) holder.getView(R.id.name)).setChecked(false);

    }
}
