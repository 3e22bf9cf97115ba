/*
 * One cell of a month calendar: a date string and an on flag, plus the day number and which month
 * the cell belongs to.
 */
package com.belsaren.patient.bean;

public class DoctorClinicBean {

    // date and on come from the server; number and dayState are the calendar cell's own
    private int number;
    private String date;
    private boolean on;
    private DayState dayState;

    /**
     * Lets a grid that pads a month with days of the neighbouring months tell those padding cells
     * from the month's own days.
     */
    public enum DayState {
        LASTMONTH, CURRENTMONTH, NEXTMONTH
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public DayState getDayState() {
        return dayState;
    }

    public void setDayState(DayState dayState) {
        this.dayState = dayState;
    }
}
