/*
 * Holds the backend request paths as compile-time String constants, which the Retrofit annotations
 * in ApiManager read. The paths are relative, so Retrofit resolves each one against the base URL
 * its builder is given.
 */
package com.belsaren.patient.http;

/**
 * Annotation values must be constant expressions, so every entry is a static final literal. All
 * entries but share sit under api/home/; share sits under home/ and ends in a slash.
 */
public class APIManagement {

    //登录
    public static final String LOGIN = "api/home/login";
    //发送验证码
    public static final String SENDCODE = "api/home/sendCode";
    //获取医院信息
    public static final String GETHOSPITA = "api/home/queryHospitalList";
    //获取疾病分配
    public static final String GET_DISEASE = "api/home/queryConfigList";
    //获取医生列表
    public static final String GET_DOCTOR = "api/home/queryDoctorList";
    //获取微信授权信息
    public static final String getWXAuth = "api/home/auth";
    //查询积分列表
    public static final String queryPointList = "api/home/queryPointList";
    //退出登录
    public static final String outLogin = "api/home/logout";
    //获取视频播放权限
    public static final String getPlayAuth = "api/home/queryPlayInfo";
    //获取视频播放列表
    public static final String get_videoList = "api/home/queryVideoList";
    //获取视频详情
    public static final String get_videoDetail = "api/home/queryVideoDetail";
    //点赞取消点赞
    public static final String likeVideo = "api/home/likeVideo";
    //获取医生详情
    public static final String get_DoctorDtails = "api/home/queryDoctorDetail";
    //获取患者信息详情
    public static final String getPatientDetail = "api/home/queryPatientDetail";
    //保存患者信息
    public static final String updadaPatient = "api/home/updatePatientInfo";
    //上传
    public static final String upload = "api/home/upload";
    //分享用户分享
    public static final String share = "home/share/";
    //用户个人信息
    public static final String queryUserInfo = "api/home/queryUserInfo";
    //查询医生排班
    public static final String queryDoctorClinic = "api/home/queryDoctorClinic";
}
