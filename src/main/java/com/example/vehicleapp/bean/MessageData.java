/*
 * Gson target for the user's message list, where each entry holds uptime, title and content
 * strings.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 用户消息记录
 */
public class MessageData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Held as a string as received, unlike the numeric time fields of other replies.
         */
        private String uptime;
        private String title;
        private String content;

        public String getUptime() {
            return uptime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
