/*
 * Shows a list of plain strings as labels, writing each string into item_dise_name of the
 * item_diseae_label layout through BaseQuickAdapter.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.patient.R;

import java.util.List;

public class DiseaeLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;


    public DiseaeLabelAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    /**
     * Picks item_diseae_label as the row layout and stores the context after the layout-taking
     * constructor has run.
     */
    public DiseaeLabelAdapter(@Nullable Context context, @Nullable List<String> data) {
        this(R.layout.item_diseae_label, context, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The row text is the string itself; nothing else is bound.
        holder.setText(R.id.item_dise_name, item);
    }
}
