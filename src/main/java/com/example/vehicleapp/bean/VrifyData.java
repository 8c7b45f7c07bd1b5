/*
 * Holds one verification code as the string charValue.
 */
package com.example.vehicleapp.bean;

/**
 * 验证码
 */
public class VrifyData {

    private String charValue;

    public String getCharValue() {
        return charValue;
    }
}
