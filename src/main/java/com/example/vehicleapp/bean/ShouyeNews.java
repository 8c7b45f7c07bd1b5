/*
 * Read-only shape of a home news response: a status code plus a list of items, each with id,
 * title, read count, a long time value and a photo string. No field has a setter.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 首页新闻
 */
public class ShouyeNews {

    private int code;
    /**
     * Stays null, not an empty list, if never set, so callers should check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private int number;//阅读数
        private long time;
        private String photo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getNumber() {
            return number;
        }

        public long getTime() {
            return time;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
