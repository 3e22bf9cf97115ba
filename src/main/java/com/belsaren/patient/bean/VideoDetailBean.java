package com.belsaren.patient.bean;

public class VideoDetailBean {

    private int video_id;
    private String title;
    private String description;
    private int like_num;
    private int is_like;
    private String out_video_id;

    public int getVideo_id() {
        return video_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getOut_video_id() {
        return out_video_id;
    }
}
