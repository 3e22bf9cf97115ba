/*
 * Shows a month grid of a doctor's clinic days, with arrows to move up to twelve months ahead of
 * the starting month and back. openActivity passes the doctor id and name. onCreate binds the
 * views, builds the adapter over the shared dateList, fills the grid for the current month and
 * updates the arrows and month label. initData rebuilds dateList with padding cells from the
 * neighbouring months and asks the server for clinic days across the whole visible range. The
 * reply flags the matching cells and refreshes the adapter.
 */
package com.belsaren.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.patient.R;
import com.belsaren.patient.adapter.CalendarAdapter;
import com.belsaren.patient.aplication.MyApp;
import com.belsaren.patient.bean.DoctorClinicBean;
import com.belsaren.patient.bean.MyDate;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.http.AppError;
import com.belsaren.patient.http.CBImpl;
import com.belsaren.patient.http.Service;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * DoctorCalendarInfoActivity
 */
public class DoctorCalendarInfoActivity extends BaseActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.date_gridview)
    GridView gridView;
    @BindView(R.id.txt_month)
    TextView txt_month;
    @BindView(R.id.icon_left_click)
    ImageView icon_left_click;
    @BindView(R.id.icon_right_click)
    ImageView icon_right_click;
    private CalendarAdapter calendarAdapter;
    private QMUITipDialog qmuiTipDialog;
    private MyDate currentDate;
    /**
     * Months ahead of the starting month; the arrow checks keep it between 0 and 12.
     */
    private int currentMonth = 0;
    /**
     * One list shared with calendarAdapter. initData clears and refills it in place, and the
     * server reply then updates its cells.
     */
    private List<DoctorClinicBean> dateList = new ArrayList<>();
    private Integer doctorId;

    public static void openActivity(Context context, Integer doctorId, String doctorName) {
        Intent intent = new Intent(context, DoctorCalendarInfoActivity.class);
        intent.putExtra("doctor_id", doctorId);
        intent.putExtra("doctor_name", doctorName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorcalendar_details);
        ButterKnife.bind(this);
        // initView must run first, because initData uses doctorId and calendarAdapter.
        initView();
        currentDate = new MyDate().getCurrentDate();
        initData(currentDate);
        refreshView();
    }

    private void initView() {
        // A missing extra is read as 0.
        doctorId = getIntent().getIntExtra("doctor_id", 0);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getIntent().getStringExtra("doctor_name") + "医生的坐诊日历");
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        calendarAdapter = new CalendarAdapter(this, dateList);
        gridView.setAdapter(calendarAdapter);
    }

    /**
     * 初始化需要展示的数据
     *
     * @param date 为点击事件触发时需要传递的实体类对象
     */
    private void initData(MyDate date) {
        dateList.clear();
        // Working calendar used only to label the neighbouring months' cells; it starts at the
        // same year, month and day as date.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.set(date.getCalendar().get(Calendar.YEAR), date.getCalendar().get(Calendar.MONTH),
                date.getCalendar().get(Calendar.DAY_OF_MONTH));
        //本月第一天是星期几
        int firstWeekOfMonth = date.getFirstDayOfWeek();
        Log.d("日历", (date.getMonth() + 1) + "月1号是星期" + firstWeekOfMonth);
        // 本月最后一天是星期几
        date.getLastDayOfWeek();
        // 本月总共多少天
        int mouthDays = date.getTotalDayOfMonth();
        //上个月有几天
        int preMonthRelax = date.getLastMonthDays();
        Calendar calendar1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        boolean temp = (calendar1.getFirstDayOfWeek() == Calendar.SUNDAY);
        //一周从周日开始时，上月补位天数减一
        if (temp) {
            // When the default week starts on Sunday the value drops by one. The result is the
            // number of leading cells taken from the previous month, so a value of 3 gives 2
            // cells.
            firstWeekOfMonth -= 1;
        }
        //填充上个月
        calendar.add(Calendar.MONTH, -1);
        // The calendar now sits on the previous month. Calendar.add clamps the day, so a day-31
        // date still lands in the right month, and January yields December of the year before. x
        // counts down so the cells come out in ascending order: 2 leading cells in a 30-day
        // previous month give 29 and 30.
        for (int x = firstWeekOfMonth; x > 0; x--) {
            DoctorClinicBean mMonthDayEntity = new DoctorClinicBean();
            mMonthDayEntity.setNumber(preMonthRelax - x + 1);
            mMonthDayEntity.setDayState(DoctorClinicBean.DayState.LASTMONTH);
            // Dates are built as zero-padded year-month-day strings because the server reply is
            // matched to cells by exact string equality.
            String identifyFirst = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", mMonthDayEntity.getNumber());
            mMonthDayEntity.setDate(identifyFirst);
            //将数据添加到集合
            dateList.add(mMonthDayEntity);
        }
        //恢复当前月
        calendar.add(Calendar.MONTH, 1);
        //填充当月
        for (int i = 1; i <= mouthDays; i++) {
            DoctorClinicBean mMonthDayEntity = new DoctorClinicBean();
            mMonthDayEntity.setNumber(i);
            mMonthDayEntity.setDayState(DoctorClinicBean.DayState.CURRENTMONTH);
            // Month values from MyDate are shown with +1, as in the log line above.
            String identifyFirst = date.getYear() + "-" + String.format("%02d", (date.getMonth() + 1)) + "-" + String.format("%02d", mMonthDayEntity.getNumber());
            mMonthDayEntity.setDate(identifyFirst);
            dateList.add(mMonthDayEntity);
        }
        //最后的天数
        //填充下个月
        int leisrueDays;
        // Pads the grid to 5 rows of 7 cells (35), or to 6 rows (42) when leading cells plus month
        // days exceed 35. For example, 5 leading cells and 31 days make 36, so 6 trailing cells; 2
        // leading cells and 30 days make 32, so 3.
        if (mouthDays + firstWeekOfMonth > 35) {
            leisrueDays = 42 - mouthDays - firstWeekOfMonth;
        } else {
            leisrueDays = 35 - mouthDays - firstWeekOfMonth;
        }
        // Moves from the current to the following month to label the trailing cells, whose numbers
        // start at 1.
        calendar.add(Calendar.MONTH, 1);
        for (int z = 0; z < leisrueDays; z++) {
            DoctorClinicBean mMonthDayEntity = new DoctorClinicBean();
            mMonthDayEntity.setNumber(z + 1);
            mMonthDayEntity.setDayState(DoctorClinicBean.DayState.NEXTMONTH);
            String identifyFirst = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", mMonthDayEntity.getNumber());
            mMonthDayEntity.setDate(identifyFirst);
            //将数据添加到集合
            dateList.add(mMonthDayEntity);
        }
        //设置数据
        calendarAdapter.setEventItemList(dateList);
        // Uses the BaseActivity loading dialog; the success and error callbacks both dismiss it.
        showLoadingDialog(this, "正在加载");
        // The range runs from the first to the last visible cell, so clinic days in the padding
        // cells are flagged too.
        queryDoctorClinic(dateList.get(0).getDate(), dateList.get(dateList.size() - 1).getDate());
    }

    private void queryDoctorClinic(String startTime, String endTime) {
        Service.getApiManager("POST")
                .queryDoctorClinic(doctorId, startTime, endTime)
                .enqueue(new CBImpl<ObjcetBean<List<DoctorClinicBean>>>() {
                    @Override
                    protected void success(ObjcetBean<List<DoctorClinicBean>> listObjcetBean) {
                        // For each visible cell, the first returned entry with the same date
                        // copies its on flag, and cells with no match are left as built. Codes
                        // other than 200 show the server's message instead.
                        if (listObjcetBean.getCode() == 200) {
                            if (listObjcetBean.getData() != null && !listObjcetBean.getData().isEmpty()) {
                                for (DoctorClinicBean bean1 : dateList) {
                                    for (DoctorClinicBean bean2 : listObjcetBean.getData()) {
                                        if (bean1.getDate().equals(bean2.getDate())) {
                                            bean1.setOn(bean2.isOn());
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            MyApp.getToast(listObjcetBean.getMsg());
                        }
                        // Runs for every successful reply, so the grid redraws even when nothing
                        // matched.
                        calendarAdapter.setEventItemList(dateList);
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        // The failure message is shown as a toast and the loading dialog is
                        // closed.
                        MyApp.getToast(error.getMessage());
                        dismissLoadingDialog();
                    }
                });
    }

    @OnClick({R.id.close_iv, R.id.icon_left_click, R.id.icon_right_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            //左侧切换月份
            case R.id.icon_left_click:
                // Going back is allowed only while ahead of the starting month. The day is reset
                // to 1 before the grid is rebuilt. refreshView runs either way so the arrow icons
                // follow currentMonth.
                if (currentMonth >= 1) {
                    currentMonth--;
                    Calendar mCalendar = currentDate.getCalendar();
                    mCalendar.add(Calendar.MONTH, -1);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    currentDate.setCalendar(mCalendar);
                    //填充数据
                    initData(currentDate);
                }
                refreshView();
                break;
            //右侧切换月份
            case R.id.icon_right_click:
                // Allows currentMonth 11 to become 12. After that the right arrow only refreshes
                // the view and no longer moves the month.
                if (currentMonth <= 11) {
                    currentMonth++;
                    Calendar mCalendar = currentDate.getCalendar();
                    mCalendar.add(Calendar.MONTH, 1);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    currentDate.setCalendar(mCalendar);
                    //填充数据
                    initData(currentDate);
                }
                refreshView();
                break;
        }
    }

    /**
     * 重新刷新视图，渲染新的界面
     */
    private void refreshView() {

        // The left arrow looks enabled only when currentMonth is at least 1, and the right arrow
        // only up to 11, mirroring the checks in onViewClicked.
        if (currentMonth >= 1) {
            icon_left_click.setImageResource(R.mipmap.icon_left_able);
        } else {
            icon_left_click.setImageResource(R.mipmap.icon_left_unable);
        }
        if (currentMonth <= 11) {
            icon_right_click.setImageResource(R.mipmap.icon_right_able);
        } else {
            icon_right_click.setImageResource(R.mipmap.icon_right_unable);
        }

        // Shows the year and the one-based month zero-padded, so a month index of 2 appears as 03.
        txt_month.setText(currentDate.getYear() + "-" + String.format("%02d", currentDate.getMonth() + 1));
    }
}
