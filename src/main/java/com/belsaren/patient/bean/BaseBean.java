/*
 * Generic response envelope with a status code, a message and a list of T as data, readable only
 * through getters.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class BaseBean<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
