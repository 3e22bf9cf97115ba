package com.belsaren.patient.listener;

import android.app.Dialog;

import java.util.List;

/**
 * Every method is an empty no-op. Callers pass a subclass that overrides only the overloads it
 * needs, and the compiler picks the overload from the argument types.
 */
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

    public void onSuccess(String correctPlate , int lastOutCarBean) {

    }

    public void onSuccess(Dialog itemDialog , String weather) {

    }

    public void onSuccess(Dialog itemDialog , String carSpaceId , String frameNumber ,
                          String remark , String panelNumber) {

    }

    public void onSuccess(Dialog itemDialog , List<String> imgList , List<String> keyList) {

    }

    public void onSuccess(Dialog itemDialog) {

    }

}
