/*
 * Read-only per-car violation summary: a list of entries keyed by carId and plate, each with
 * unhandled count, points deducted and fine. Unlike ShouyeWeizhang it has no code field.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 每辆车的违章汇总
 */
public class WeiZhangZong {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Numeric car key, which ShouyeWeizhang lacks; it is 0 if unset.
         */
        private int carId;
        private String carNum;
        private int number;//未处理
        private int score;//扣分
        private int money;//罚款

        public int getCarId() {
            return carId;
        }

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
