/*
 * Gson target for the banner reply: a status code and a list of entries, each holding only a path
 * string.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 轮播图
 */
public class BannerData {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
