/*
 * A set of videos: a total count and a list of entries. Each entry has an id, a title, a
 * description, a like count and flag, a cover file path, and hospital and doctor names. Only the
 * like count and flag have setters, so those two can be changed in place on a loaded entry.
 * VideoDetailBean extends the entry type.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class VideoBean {

    /**
     * Total is a separate field from data, so it need not equal data.size().
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int video_id;
        private String title;
        private String description;
        /**
         * Changed in place through setLike_num alongside setIs_like.
         */
        private int like_num;
        /**
         * is_like is an int flag, not a boolean.
         */
        private int is_like;
        private CoverFileBean cover_file;
        private NameBean hospital;
        private NameBean doctor;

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

        public CoverFileBean getCover_file() {
            return cover_file;
        }

        public NameBean getHospital() {
            return hospital;
        }

        public NameBean getDoctor() {
            return doctor;
        }
    }

    /**
     * Only the cover's path is read.
     */
    public static class CoverFileBean {

        private String path;

        public String getPath() {
            return path;
        }
    }

    /**
     * Shared by hospital and doctor, since only each one's name is read.
     */
    public static class NameBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
