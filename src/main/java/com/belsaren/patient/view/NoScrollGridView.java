/*
 * Fills a horizontal row with one cell per DoctorClinicBean, showing the weekday, the MM-dd date
 * and a 坐诊 or 无 label, with 1dp divider lines between cells. setBeanList rebuilds every child on
 * each call and sizes the view itself to the screen width minus 16dp margins on both sides.
 * getWeekOfDate turns a date into its weekday label, read in GMT+8.
 */
package com.belsaren.patient.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaren.patient.R;
import com.belsaren.patient.bean.DoctorClinicBean;
import com.belsaren.patient.util.AppUtils;
import com.belsaren.patient.util.DateUtils;
import com.belsaren.patient.util.ViewFindUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * <pre>
 *     description : 按日期横向排列坐诊信息
 * </pre>
 */
public class NoScrollGridView extends LinearLayout {
  private List<DoctorClinicBean> beanList;

  public NoScrollGridView(Context context) {
    super(context);
  }

  public NoScrollGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBeanList(List<DoctorClinicBean> beanList) {
    this.beanList = beanList;
    // Clearing first makes repeated calls replace the row instead of adding to it.
    removeAllViews();
    int size = beanList.size();

    // The cast requires the view to already have LinearLayout.LayoutParams.
    LayoutParams layoutParams = (LayoutParams) getLayoutParams();
    int widthParams = AppUtils.getScreenWidth() - AppUtils.dp2px(16) * 2;
    // Integer division drops the remainder. For example, with a 1000px screen, dp2px(16)=48 and
    // dp2px(1)=3, seven beans give (1000-96-18)/7=126, and the next line sets the width to
    // 7*126+6*3=900px, not 904.
    widthParams = (widthParams - AppUtils.dp2px(1) * (size - 1)) / size;//宽度
    layoutParams.width = size * widthParams + (size - 1) * AppUtils.dp2px(1);
    setLayoutParams(layoutParams);

    for (int i = 0; i < beanList.size(); i++) {
      View view = View.inflate(getContext(), R.layout.grid_weekdate_item, null);
      view.setLayoutParams(new LayoutParams(widthParams, LayoutParams.WRAP_CONTENT));
      TextView week = ViewFindUtils.hold(view, R.id.iv_top_week);
      TextView date = ViewFindUtils.hold(view, R.id.iv_date_text);
      TextView text_date = ViewFindUtils.hold(view, R.id.iv_date_note);
      Date dateclinic = DateUtils.getDate(beanList.get(i).getDate(), "yyyy-MM-dd");

      week.setText(getWeekOfDate(dateclinic));
      date.setText(DateUtils.getDateString(dateclinic, "MM-dd"));
      if (beanList.get(i).isOn()) {
        text_date.setText("坐诊");
        text_date.setTextColor(ContextCompat.getColor(getContext(), R.color.true_color));
      } else {
        text_date.setText("无");
        text_date.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_color));
      }
      addView(view);

      // Dividers go only between cells, so n cells get n-1 lines, which matches the width sum
      // above.
      if (i < size - 1) {
        View view_line = new View(getContext());
        LayoutParams params = new LayoutParams(AppUtils.dp2px(1), LayoutParams.MATCH_PARENT);
        view_line.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.mycolor_f1));
        view_line.setLayoutParams(params);
        addView(view_line);
      }
    }
  }

  public static String getWeekOfDate(Date date) {
    String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    cal.setTime(date);

    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes weekDays 0..6; Monday
    // gives 2-1=1, which is 周一.
    int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
    if (w < 0)
      w = 0;

    return weekDays[w];
  }
}
