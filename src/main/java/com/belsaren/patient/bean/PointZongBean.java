/*
 * A user profile from UserInfoBean with an added point total.
 */
package com.belsaren.patient.bean;

public class PointZongBean extends UserInfoBean {

    private int point;

    public int getPoint() {
        return point;
    }
}
