/*
 * Passes the number to DataUtil.checkPhone and returns its result.
 */
package com.belsaren.patient.util;

public class PhoneUtils {

    /**
     * 手机号校验，规则同DataUtil.checkPhone
     */
    public static boolean isNumeric(String phone) {
        return DataUtil.checkPhone(phone);
    }
}
