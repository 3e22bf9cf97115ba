package com.belsaren.patient.bean;

// Same shape as LoginBean; with no bound patient, token is null and userInfo holds only openid.
public class WxAuthBean extends LoginBean {
}
