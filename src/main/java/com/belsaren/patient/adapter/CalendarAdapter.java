/*
 * Feeds a list of DoctorClinicBean cells to a grid as calendar day tiles. Each tile shows the
 * cell's number, coloured by whether the cell lies in the current month. A current-month cell that
 * is on also gets the checked background. setEventItemList swaps the list later and redraws the
 * grid.
 */
package com.belsaren.patient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaren.patient.R;
import com.belsaren.patient.bean.DoctorClinicBean;
import com.belsaren.patient.util.ViewFindUtils;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {

    private List<DoctorClinicBean> storyItems;


    private Context mcontext;


    public CalendarAdapter(Context context, List<DoctorClinicBean> storyItems) {
        this.mcontext = context;
        this.storyItems = storyItems;
    }


    /**
     * Keeps the given list reference rather than a copy, then notifyDataSetChanged makes the grid
     * call getCount and getView again.
     */
    public void setEventItemList(List<DoctorClinicBean> storyItems) {
        this.storyItems = storyItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks getView for no cell.
        return storyItems == null ? 0 : storyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates grid_date_item only when no recycled tile is passed in; otherwise the old tile
        // is refilled.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.grid_date_item, null);
        }
        LinearLayout layout = ViewFindUtils.hold(convertView, R.id.item_layout);
        TextView textView = ViewFindUtils.hold(convertView, R.id.text_date);
        DoctorClinicBean cell = storyItems.get(position);
        textView.setText("" + cell.getNumber());
        // 设置日历的状态
        if (cell.getDayState().equals(DoctorClinicBean.DayState.CURRENTMONTH)) {
            // 是本月的
            textView.setTextColor(ContextCompat.getColor(mcontext, R.color.text_title_color));
        } else {
            // 不是本月的
            textView.setTextColor(ContextCompat.getColor(mcontext, R.color.my_ffc0c0c0));
        }

        // Clears any checked background a recycled tile carried, before the check below may set it
        // again.
        layout.setBackground(null);
        // Only current-month cells can show as checked; a cell with isOn true in another month
        // keeps its grey text and no background.
        if (cell.isOn() && cell.getDayState().equals(DoctorClinicBean.DayState.CURRENTMONTH)) {
            // 若是当前选择的日期
            layout.setBackgroundResource(R.drawable.calendar_checked);
            textView.setTextColor(ContextCompat.getColor(mcontext, R.color.true_color));
        }
        return convertView;
    }
}
