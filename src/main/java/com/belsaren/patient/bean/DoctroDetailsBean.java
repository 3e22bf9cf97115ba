/*
 * Read-only doctor profile with name, department, description, head image URL and hospital, where
 * the hospital's only field is its name.
 */
package com.belsaren.patient.bean;

public class DoctroDetailsBean {

    private String name;
    private String department;
    private String description;
    private String headimgurl;
    private HospitalBean hospital;

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    /**
     * The hospital is read as a nested object with a name rather than a flat string, so
     * getHospital is null when that object is absent.
     */
    public static class HospitalBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
