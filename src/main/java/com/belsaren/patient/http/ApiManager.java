/*
 * Declares the backend calls as a Retrofit interface: each method maps one path from APIManagement
 * to a POST, and Retrofit builds the implementation at runtime. Most methods send form-encoded
 * fields, while getVideoList and savePatientInfo take a ready-made RequestBody. Each method
 * returns an unexecuted Call whose body is converted into the declared bean type, wrapped in
 * ObjcetBean, or in BaseBean for getDisease. Callers run the Call with execute or enqueue, for
 * example with a CBImpl as the callback.
 */
package com.belsaren.patient.http;

import com.belsaren.patient.bean.BaseBean;
import com.belsaren.patient.bean.DiseaseBean;
import com.belsaren.patient.bean.DoctorBean;
import com.belsaren.patient.bean.DoctorClinicBean;
import com.belsaren.patient.bean.DoctroDetailsBean;
import com.belsaren.patient.bean.HospitaBean;
import com.belsaren.patient.bean.LoginBean;
import com.belsaren.patient.bean.ObjcetBean;
import com.belsaren.patient.bean.PlayAuthBean;
import com.belsaren.patient.bean.PointBean;
import com.belsaren.patient.bean.PointZongBean;
import com.belsaren.patient.bean.UserInfoBean;
import com.belsaren.patient.bean.VideoBean;
import com.belsaren.patient.bean.VideoDetailBean;
import com.belsaren.patient.bean.WxAuthBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiManager {
    @FormUrlEncoded
    @POST(APIManagement.LOGIN)
    Call<ObjcetBean<LoginBean>> login(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("type") Integer type);


    /**
     * Posts to the same LOGIN path as login, with the same three fields plus openid.
     */
    @FormUrlEncoded
    @POST(APIManagement.LOGIN)
    Call<ObjcetBean<LoginBean>> WxLogin(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("type") Integer type,
            @Field("openid") String openid
    );

    /**
     * type is a String here, while login and getWXAuth take an Integer; both end up as text in the
     * form body.
     */
    @FormUrlEncoded
    @POST(APIManagement.SENDCODE)
    Call<ObjcetBean> sendCode(
            @Field("mobile") String mobile,
            @Field("type") String type
    );

    @FormUrlEncoded
    @POST(APIManagement.GETHOSPITA)
    Call<ObjcetBean<HospitaBean>> getHospita(
            @Field("province") Integer province,
            @Field("city") Integer city,
            @Field("district") Integer district
    );

    @FormUrlEncoded
    @POST(APIManagement.GET_DISEASE)
    Call<BaseBean<DiseaseBean>> getDisease(
            @Field("name") String name
    );

    @FormUrlEncoded
    @POST(APIManagement.GET_DOCTOR)
    Call<ObjcetBean<DoctorBean>> getDoctorList(
            @Field("hospital_id") Integer hospital_id
    );

    @FormUrlEncoded
    @POST(APIManagement.getWXAuth)
    Call<ObjcetBean<WxAuthBean>> getWXAuth(
            @Field("code") String code,
            @Field("type") Integer type
    );

    @FormUrlEncoded
    @POST(APIManagement.queryPointList)
    Call<ObjcetBean<PointBean>> queryPointList(
            @Field("page") Integer page
    );

    @POST(APIManagement.outLogin)
    Call<ObjcetBean> outLogin();


    @FormUrlEncoded
    @POST(APIManagement.getPlayAuth)
    Call<ObjcetBean<PlayAuthBean>> getPlaAuth(
            @Field("out_video_id") String out_video_id
    );

    /**
     * Sends a raw body. The caller's RequestBody sets the content type, and it is not form-encoded.
     */
    @POST(APIManagement.get_videoList)
    Call<ObjcetBean<VideoBean>> getVideoList(
            @Body RequestBody body
    );

    @FormUrlEncoded
    @POST(APIManagement.get_videoDetail)
    Call<ObjcetBean<VideoDetailBean>> getvideoDetail(
            @Field("video_id") Integer video_id
    );

    @FormUrlEncoded
    @POST(APIManagement.likeVideo)
    Call<ObjcetBean> likeVideo(
            @Field("video_id") String video_id,
            @Field("status") Integer status
    );

    @FormUrlEncoded
    @POST(APIManagement.get_DoctorDtails)
    Call<ObjcetBean<DoctroDetailsBean>> getDoctroDetails(
            @Field("uid") Integer uid
    );

    @FormUrlEncoded
    @POST(APIManagement.getPatientDetail)
    Call<ObjcetBean<UserInfoBean>> getPatientDetail(
            @Field("uid") Integer uid
    );

    @POST(APIManagement.updadaPatient)
    Call<ObjcetBean> savePatientInfo(
            @Body RequestBody body
    );

    @FormUrlEncoded
    @POST(APIManagement.queryUserInfo)
    Call<ObjcetBean<PointZongBean>> queryUserInfo(
            @Field("uid") Integer uid
    );

    /**
     * The payload is a List of DoctorClinicBean inside ObjcetBean. start_date and end_date are
     * sent as the caller's strings unchanged, so matching their format is left to the caller.
     */
    @FormUrlEncoded
    @POST(APIManagement.queryDoctorClinic)
    Call<ObjcetBean<List<DoctorClinicBean>>> queryDoctorClinic(
            @Field("doctor_id") Integer doctor_id,
            @Field("start_date") String start_date,
            @Field("end_date") String end_date
    );


}
