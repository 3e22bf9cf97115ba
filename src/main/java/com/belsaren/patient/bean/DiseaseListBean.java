/*
 * Mutable id and value pair with a check flag, so a list item carries its own selected state
 * beside its data.
 */
package com.belsaren.patient.bean;

public class DiseaseListBean {

    private int id;
    private String value;
    /**
     * False until setCheck(true) is called.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
