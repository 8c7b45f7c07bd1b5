/*
 * Holds a status code, a description and a list of payment record entries. Each entry is a
 * serializable bean with an order time, a direction, a penalty number and three amounts. There are
 * only plain fields and accessors. getData returns the stored list itself, or null if none was
 * set.
 */
package com.example.vehicleapp.bean;

import java.io.Serializable;
import java.util.List;

public class DaijiaoRecordData implements Serializable {

    private int code;
    private String describe;
    private List<DataBean> data;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable because the outer class is; serializing the outer object with a
     * non-serializable element in its list would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String orderTime;
        private String payDirection;
        private int penaltyMoney;
        private String penaltyNumber;
        private int serveMoney;

        public int getServeMoney() {
            return serveMoney;
        }

        public void setServeMoney(int serveMoney) {
            this.serveMoney = serveMoney;
        }

        /**
         * sfMoney is a String while penaltyMoney and serveMoney are int, so combining them needs
         * an explicit parse, which throws NumberFormatException on non-numeric text.
         */
        public String getSfMoney() {
            return sfMoney;
        }

        public void setSfMoney(String sfMoney) {
            this.sfMoney = sfMoney;
        }

        private String sfMoney;

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getPayDirection() {
            return payDirection;
        }

        public void setPayDirection(String payDirection) {
            this.payDirection = payDirection;
        }

        public String getPenaltyNumber() {
            return penaltyNumber;
        }

        public void setPenaltyNumber(String penaltyNumber) {
            this.penaltyNumber = penaltyNumber;
        }

        public int getPenaltyMoney() {
            return penaltyMoney;
        }

        public void setPenaltyMoney(int penaltyMoney) {
            this.penaltyMoney = penaltyMoney;
        }


    }
}
