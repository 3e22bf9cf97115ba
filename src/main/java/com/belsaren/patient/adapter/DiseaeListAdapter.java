/*
 * Lists DiseaseListBean entries as checkable rows in the item_diseae layout. Each row's check
 * state mirrors the bean's check flag. A user toggle writes the new state back into the bean, then
 * passes the bean's id, value and state to the OncheckedListener set through setOncheckedListener.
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

public class DiseaeListAdapter extends BaseQuickAdapter<DiseaseListBean, BaseViewHolder> {
    private Context context;
    private OncheckedListener oncheckedListener;

    /**
     * Receives each user toggle with the bean id as a string, the bean's value and the new checked
     * state.
     */
    public interface OncheckedListener {
        void OncheckedListener(String id, String value, boolean isCheck);

    }


    /**
     * Must be set before any row is toggled, since the toggle handler calls it without a null
     * check.
     */
    public void setOncheckedListener(OncheckedListener oncheckedListener) {
        this.oncheckedListener = oncheckedListener;
    }

    public DiseaeListAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<DiseaseListBean> data) {
        super(layoutResId, data);
    }

    public DiseaeListAdapter(@Nullable Context context, @Nullable List<DiseaseListBean> data) {
        this(R.layout.item_diseae, context, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder holder, DiseaseListBean item) {
        holder.setText(R.id.item_check, item.getValue());
        // A recycled row shows this item's state; the old listener is dropped first, so this
        // reports no toggle.
        holder.setOnCheckedChangeListener(R.id.item_check, null);
        ((CompoundButton) holder.getView(R.id.item_check)).setChecked(item.isCheck());
        holder.setOnCheckedChangeListener(R.id.item_check, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the bean first, so the flag survives recycling and the listener below
                // reads the new state through isCheck.
                item.setCheck(isChecked);
                // String.valueOf turns the id into text whatever its type, so the callback always
                // gets a String id.
                oncheckedListener.OncheckedListener(String.valueOf(item.getId()), item.getValue(), item.isCheck());

            }
        });
    }
}
