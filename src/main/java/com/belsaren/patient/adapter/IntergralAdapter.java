/*
 * Shows PointBean.DataBean entries as item_iintergral rows with a title, creation time and point
 * value. The point value is prefixed with a plus sign, and each convert call reads the three text
 * views from the holder before filling them.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.patient.R;
import com.belsaren.patient.bean.PointBean;

import java.util.List;

public class IntergralAdapter extends BaseQuickAdapter<PointBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Reassigned from the holder on each convert, so they refer to the row bound last.
     */
    @BindView(R.id.point_name)
    TextView pointName;
    @BindView(R.id.point_time)
    TextView pointTime;
    @BindView(R.id.point_value)
    TextView pointValue;

    public IntergralAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<PointBean.DataBean> data) {
        super(layoutResId, data);
    }


    public IntergralAdapter(@Nullable Context context, @Nullable List<PointBean.DataBean> data) {
        this(R.layout.item_iintergral, context, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder holder, PointBean.DataBean item) {
        pointName = holder.getView(R.id.point_name);
        pointTime = holder.getView(R.id.point_time);
        pointValue = holder.getView(R.id.point_value);
        // gmt_create is shown exactly as returned, with no formatting.
        pointTime.setText(item.getGmt_create());
        // String concatenation prefixes the sign, so a point of 5 shows as +5.
        pointValue.setText("+" + item.getPoint());
        pointName.setText(item.getTitle());

    }
}
