/*
 * Read-only shape of a home weather response: a status code and one data object with weather text,
 * temperature as text and a car-wash flag.
 */
package com.example.vehicleapp.bean;

/**
 * 首页天气
 */
public class ShouyeTianqi {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String weather;
        private String temp;
        /**
         * An int left unset reads 0, the same as "not suitable".
         */
        private int washcar;//1适合洗车

        public String getWeather() {
            return weather;
        }

        public String getTemp() {
            return temp;
        }

        public int getWashcar() {
            return washcar;
        }
    }
}
