/*
 * Shows DiseaseListBean entries as checkable labels in item_search_label, where item_dise_name is
 * both the text and the check control. Toggling a label writes the new state into the bean's check
 * flag. Nothing else is notified, so callers read selections back from the beans.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.patient.R;
import com.belsaren.patient.bean.DiseaseListBean;

import java.util.List;

public class SearchLabelAdapter extends BaseQuickAdapter<DiseaseListBean, BaseViewHolder> {
    private Context context;


    public SearchLabelAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<DiseaseListBean> data) {
        super(layoutResId, data);
    }


    public SearchLabelAdapter(@Nullable Context context, @Nullable List<DiseaseListBean> data) {
        this(R.layout.item_search_label, context, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder holder, DiseaseListBean item) {
        holder.setText(R.id.item_dise_name, item.getValue());
        // Captures this row's bean; the new listener replaces the previous one, so toggles on a
        // recycled view change only the bean bound now.
        holder.setOnCheckedChangeListener(R.id.item_dise_name, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheck(isChecked);
            }
        });
        // A recycled label shows this bean's flag, not the last one's; the listener above writes
        // the same value back.
        ((CompoundButton) holder.getView(R.id.item_dise_name)).setChecked(item.isCheck());
    }
}
