/*
 * Read-only shape of a home violations summary: a status code and a list of per-plate entries with
 * unhandled count, points deducted and fine, all as ints.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 首页违章汇总
 */
public class ShouyeWeizhang {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Plate as text only; unlike WeiZhangZong.DataBean there is no car id here.
         */
        private String carNum;
        private int number;//未处理
        private int score;//扣分
        private int money;//罚款

        public String getCarNum() {
            return carNum;
        }

        public int getNumber() {
            return number;
        }

        public int getScore() {
            return score;
        }

        public int getMoney() {
            return money;
        }
    }
}
