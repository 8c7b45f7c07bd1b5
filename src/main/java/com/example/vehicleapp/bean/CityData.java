/*
 * Gson target for the city list: a status code, a server message and name and code pairs.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 城市信息
 */
public class CityData {

    private int code;
    private String describe;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Matched against the picker's result after every lowercase "c" is stripped; the matching
         * cityCode is then shown and submitted.
         */
        private String city;
        private String cityCode;

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
