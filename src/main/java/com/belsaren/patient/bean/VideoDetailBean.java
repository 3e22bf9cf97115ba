/*
 * A video entry with every field of VideoBean.DataBean plus an out_video_id string.
 */
package com.belsaren.patient.bean;

public class VideoDetailBean extends VideoBean.DataBean {

    private String out_video_id;

    public String getOut_video_id() {
        return out_video_id;
    }
}
