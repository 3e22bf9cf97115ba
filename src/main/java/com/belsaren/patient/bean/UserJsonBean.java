/*
 * Writable counterpart of UserInfoBean for sending profile edits. It has setters only, no user or
 * patient id, and disease as a list of strings rather than one string.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class UserJsonBean {

    private String name;
    private String headimgurl;
    private int sex;
    private int age;
    private String identity;
    /**
     * Region codes and the hospital and doctor ids are Integer, so they stay null unless set.
     */
    private Integer province;
    private Integer city;
    private Integer district;
    private String address;
    private Integer hospital_id;
    private Integer doctor_id;
    /**
     * Height and weight are ints, so they are always sent, as 0 if never set.
     */
    private int height;
    private int weight;
    /**
     * A list, matching UserInfoBean.getDisease_arr rather than the single-string disease field.
     */
    private List<String> disease;
    private String medicine;

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHospital_id(Integer hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDoctor_id(Integer doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setDisease(List<String> disease) {
        this.disease = disease;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }
}
