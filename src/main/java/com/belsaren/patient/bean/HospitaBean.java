/*
 * Wraps a list of hospitals, each with an id and a name.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class HospitaBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * hospital_id is a primitive int, so a missing value reads as 0.
     */
    public static class DataBean {

        private int hospital_id;
        private String name;

        public int getHospital_id() {
            return hospital_id;
        }

        public String getName() {
            return name;
        }
    }
}
