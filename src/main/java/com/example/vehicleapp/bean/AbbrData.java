/*
 * Gson target for the plate-abbreviation reply; AddDriverActivity treats code 1 as success and
 * otherwise shows describe.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 车牌简称（如"渝"、"京"）
 */
public class AbbrData {

    private int code;
    private String describe;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public List<String> getData() {
        return data;
    }
}
