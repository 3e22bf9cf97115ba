/*
 * Wraps a Calendar and derives what a month grid needs: the year, the zero-based month, the
 * weekdays of the first and last days, and the lengths of this and the previous month.
 */
package com.belsaren.patient.bean;

import java.util.Calendar;
import java.util.TimeZone;

// The month that the doctor's calendar shows; GMT+8 like the rest of that screen.
public class MyDate {

    /**
     * Starts at now. setCalendar replaces it, and getCurrentDate resets it to now and returns this
     * for chaining.
     */
    private Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

    public MyDate getCurrentDate() {
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        return this;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        // Calendar.MONTH is zero-based, so January reads 0.
        return calendar.get(Calendar.MONTH);
    }

    public int getFirstDayOfWeek() {
        // Works on a clone so the shared calendar's day is not moved; DAY_OF_WEEK runs from 1 for
        // Sunday to 7 for Saturday.
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    public int getLastDayOfWeek() {
        Calendar c = (Calendar) calendar.clone();
        // For a 30-day month this sets day 30 on the clone and reads that day's weekday.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    public int getTotalDayOfMonth() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getLastMonthDays() {
        Calendar c = (Calendar) calendar.clone();
        // Goes to day 1 before stepping back one month, so the maximum read is the previous
        // month's length, e.g. 28 or 29 when the calendar is in March.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
