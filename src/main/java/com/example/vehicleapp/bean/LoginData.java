/*
 * Gson target for the login reply: a status code, a server message and the user's id and photoUrl.
 */
package com.example.vehicleapp.bean;

/**
 * 登录结果
 */
public class LoginData {

    private int code;
    private String describe;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when the reply omits it, since Gson leaves missing fields at their
         * defaults.
         */
        private int id;
        private String photoUrl;

        public int getId() {
            return id;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
