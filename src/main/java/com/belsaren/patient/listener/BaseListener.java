/*
 * Gives every listener callback shape an empty default body, so a caller subclasses it and
 * overrides only the variants it needs; any method not overridden does nothing. The onSuccess
 * overloads differ only in their parameters, so the argument types at the call site decide which
 * one runs.
 */
package com.belsaren.patient.listener;

import android.app.Dialog;

import java.util.List;

public class BaseListener {

    public void onSuccess(int selectedCheckBean) {

    }

    public void onError() {

    }

    public void onCancel() {

    }

    public void onSuccess() {

    }

    public void onDelelte() {

    }

    public void onSuccess(String result) {

    }

    public void onSuccessTwo(String id, String name) {

    }

    public void onSuccessThree(String name, String longitude, String dimension) {

    }

    public void onSuccess(String name , int id) {

    }

    public void onSuccess(Dialog itemDialog , String which) {

    }

    public void onSuccess(Dialog itemDialog , String address , String provinceId ,
                          String cityId , String districtId) {

    }

    public void onSuccess(Dialog itemDialog , List<String> names , List<String> ids) {

    }

    public void onSuccess(Dialog itemDialog) {

    }

}
