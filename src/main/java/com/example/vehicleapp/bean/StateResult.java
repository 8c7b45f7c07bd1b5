/*
 * Generic operation result with an int status code and a describe message, getters only.
 */
package com.example.vehicleapp.bean;

/**
 * 操作结果
 */
public class StateResult {

    private int code;
    private String describe;

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }
}
