/*
 * Gson target for the add or edit car reply; on code 1, AddDriverActivity returns data as the
 * extra "carId".
 */
package com.example.vehicleapp.bean;

/**
 * 添加、修改车辆的结果，data为车辆id
 */
public class AddCarResult {

    private int code;
    private String describe;
    private int data;

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public int getData() {
        return data;
    }
}
