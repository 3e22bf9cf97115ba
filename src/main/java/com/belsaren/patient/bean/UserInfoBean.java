/*
 * Read-only patient profile: account ids, personal details, region codes with their names, linked
 * hospital and doctor, body measures, diseases and medicine. Region, hospital and doctor ids are
 * Integer, so an absent value stays null. Int fields such as sex, age, height and weight read 0
 * when absent. UserJsonBean carries the editable subset in the other direction.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class UserInfoBean {

    /**
     * Both a user id and a patient id are carried; they are distinct values.
     */
    private int user_id;
    private int patient_id;
    private int status;
    private int channel;
    private String openid;
    private String name;
    private String headimgurl;
    /**
     * Sex is an int code, not a string.
     */
    private int sex;
    private int age;
    private String identity;
    private String address;
    /**
     * Province, city and district are numeric codes; the matching *_name fields hold the display
     * text for each.
     */
    private Integer province;
    private Integer city;
    private Integer district;
    private String province_name;
    private String city_name;
    private String district_name;
    /**
     * The flat ids and the nested hospital and doctor objects are separate fields, and each can be
     * null on its own.
     */
    private Integer hospital_id;
    private Integer doctor_id;
    private Hospital hospital;
    private Doctor doctor;
    private int height;
    private int weight;
    /**
     * Disease is one string, while disease_arr is a list; UserJsonBean sends disease as a list.
     */
    private String disease;
    private List<String> disease_arr;
    private String medicine;

    public int getUser_id() {
        return user_id;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public int getStatus() {
        return status;
    }

    public int getChannel() {
        return channel;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getIdentity() {
        return identity;
    }

    public String getAddress() {
        return address;
    }

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public Integer getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public Integer getHospital_id() {
        return hospital_id;
    }

    public Integer getDoctor_id() {
        return doctor_id;
    }

    public Hospital getHospital() {
        return hospital;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getDisease() {
        return disease;
    }

    public List<String> getDisease_arr() {
        return disease_arr;
    }

    public String getMedicine() {
        return medicine;
    }

    /**
     * Nested hospital with a nullable Integer id and a name.
     */
    public static class Hospital {

        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Besides its own id, the doctor carries a user_id as a primitive int that reads 0 when
     * absent.
     */
    public static class Doctor {

        private Integer id;
        private String name;
        private int user_id;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
