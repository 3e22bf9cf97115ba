/*
 * Immutable error value with a code and a message. toString gives, for example, "错误404：Not Found"
 * for code 404 and message "Not Found".
 */
package com.belsaren.patient.http;

/**
 * 请求错误：HTTP状态码或本地错误码，以及错误信息
 */
public class AppError {

    private int code;
    private String message;

    public AppError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "错误" + code + "：" + message;
    }
}
