/*
 * Gson target for replies that carry only a status code and a message.
 */
package com.example.vehicleapp.bean;

/**
 * 通用结果
 */
public class ResultJson {

    private int code;
    private String describe;

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }
}
