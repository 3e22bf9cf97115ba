/*
 * A list of point records, each with a title, a creation time kept as a raw string, and an int
 * point value.
 */
package com.belsaren.patient.bean;

import java.util.List;

public class PointBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Read-only; the int point reads 0 when the key is absent.
     */
    public static class DataBean {

        private String title;
        private String gmt_create;
        private int point;

        public String getTitle() {
            return title;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public int getPoint() {
            return point;
        }
    }
}
