/*
 * Wraps a list of doctors, each with a doctor id, a user id and a name.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class DoctorBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Carries two separate ids, doctor_id and user_id, just as UserInfoBean.Doctor carries both id
     * and user_id.
     */
    public static class DataBean {

        private int doctor_id;
        private int user_id;
        private String name;

        public int getDoctor_id() {
            return doctor_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }
    }
}
