/*
 * Filter object for the video list request, with setters only: page, optional hospital and doctor
 * ids, and region and disease lists.
 */
package com.belsaren.patient.bean;

import java.util.List;

// Request body of queryVideoList; Gson leaves null fields out, so they filter nothing.
public class HomeVideojson {

    /**
     * Page is sent as a string, not a number.
     */
    private String page;
    /**
     * Integer rather than int, so an unset id stays null and is left out instead of being sent as
     * 0.
     */
    private Integer hospital_id;
    private Integer doctor_id;
    private List<String> region;
    private List<String> disease;

    public void setPage(String page) {
        this.page = page;
    }

    public void setHospital_id(Integer hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDoctor_id(Integer doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setRegion(List<String> region) {
        this.region = region;
    }

    public void setDisease(List<String> disease) {
        this.disease = disease;
    }
}
