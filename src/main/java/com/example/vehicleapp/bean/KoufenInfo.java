/*
 * Gson target for the licence-points reply: a status code and a list of records. Each record holds
 * an int id, several text fields, an int driveCore and a long upTime.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 驾驶证扣分信息
 */
public class KoufenInfo {

    private int code;
    /**
     * Null, not empty, when the reply has no data key, so readers must check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Fields absent from the JSON keep Java defaults, 0 for numbers and null for strings.
         */
        private int id;
        private String driver;
        private String driveNum;
        private String docNum;
        private String sf;
        private String driveType;
        private int driveCore;
        private long upTime;

        public int getId() {
            return id;
        }

        public String getDriver() {
            return driver;
        }

        public String getDriveNum() {
            return driveNum;
        }

        public String getDocNum() {
            return docNum;
        }

        public String getSf() {
            return sf;
        }

        public String getDriveType() {
            return driveType;
        }

        public int getDriveCore() {
            return driveCore;
        }

        public long getUpTime() {
            return upTime;
        }
    }
}
