/*
 * Event holding a message string and an optional data string.
 */
package com.belsaren.patient.bean;

public class MessageEvent {

    private String message;
    private String data;

    /**
     * Leaves data null.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * For events that must carry a payload along with the message.
     */
    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
