/*
 * Read-only list of a car's violation records. Each record has a place, a handled state, a reason,
 * a fine, a long time value and points, all read through getters.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 车辆违章详细信息
 */
public class WeizhangInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String violatePla;//地点
        /**
         * An unset int also reads 0, so a missing field shows up as "unhandled".
         */
        private int violateCondition;//0未处理
        private String violateDsc;//原因
        private int violateMoney;
        private long violateTime;
        private int violateCore;//扣分

        public String getViolatePla() {
            return violatePla;
        }

        public int getViolateCondition() {
            return violateCondition;
        }

        public String getViolateDsc() {
            return violateDsc;
        }

        public int getViolateMoney() {
            return violateMoney;
        }

        public long getViolateTime() {
            return violateTime;
        }

        public int getViolateCore() {
            return violateCore;
        }
    }
}
