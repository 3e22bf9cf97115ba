/*
 * Login result: a token and the user's profile as a UserInfoBean.
 */
package com.belsaren.patient.bean;

public class LoginBean {

    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
