/*
 * Presents a list of TestBean items in rows inflated from item_test, with BaseQuickAdapter
 * handling inflation and recycling.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.patient.R;
import com.belsaren.patient.bean.TestBean;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    private Context context;


    public TestAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<TestBean> data) {
        super(layoutResId, data);
    }


    /**
     * Picks item_test as the row layout and stores the context after delegating to the
     * layout-taking constructor.
     */
    public TestAdapter(@Nullable Context context, @Nullable List<TestBean> data) {
        this(R.layout.item_test, context, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder holder, TestBean item) {

    }
}
