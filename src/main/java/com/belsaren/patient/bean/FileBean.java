/*
 * Response with a code, a message and a data object whose only field is a file path.
 */
package com.belsaren.patient.bean;

public class FileBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Nested, so the path is read as data.path.
     */
    public static class DataBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
