/*
 * Gson target for the membership plans, where each plan holds an int day count and an int price.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 会员套餐
 */
public class PayData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int dayNum;
        private int money;

        public int getDayNum() {
            return dayNum;
        }

        public int getMoney() {
            return money;
        }
    }
}
