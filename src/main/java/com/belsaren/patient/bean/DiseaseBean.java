/*
 * An id paired with its display value, readable only through getters.
 */
package com.belsaren.patient.bean;

public class DiseaseBean {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
