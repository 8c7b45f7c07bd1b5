/*
 * Gson target for the membership purchase list, where each entry records a completion flag,
 * payment channel, days, amount and a numeric time.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 会员购买记录
 */
public class BuyRecordData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int orderdirection;//1已完成，0未完成
        private int ordertype;//1支付宝，0微信
        /**
         * Fields missing from the JSON keep their Java defaults, so an absent orderdays or
         * ordermoney reads as 0.
         */
        private int orderdays;
        private int ordermoney;
        private long ordertime;

        public int getOrderdirection() {
            return orderdirection;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public int getOrderdays() {
            return orderdays;
        }

        public int getOrdermoney() {
            return ordermoney;
        }

        public long getOrdertime() {
            return ordertime;
        }
    }
}
