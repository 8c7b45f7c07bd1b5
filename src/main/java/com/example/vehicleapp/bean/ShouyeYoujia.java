/*
 * Read-only shape of today's fuel-price response: a status code, a describe message and one data
 * object with one double price for each p-field, p0 through p97.
 */
package com.example.vehicleapp.bean;

/**
 * 今日油价，0表示不售
 */
public class ShouyeYoujia {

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
         * A price of 0 means that grade is not sold, so treat 0.0 as absent rather than free. An
         * unset double also reads 0.0, so a missing field looks exactly like "not sold".
         */
        private double p0;
        private double p89;
        private double p90;
        private double p92;
        private double p93;
        private double p95;
        private double p97;

        public double getP0() {
            return p0;
        }

        public double getP89() {
            return p89;
        }

        public double getP90() {
            return p90;
        }

        public double getP92() {
            return p92;
        }

        public double getP93() {
            return p93;
        }

        public double getP95() {
            return p95;
        }

        public double getP97() {
            return p97;
        }
    }
}
