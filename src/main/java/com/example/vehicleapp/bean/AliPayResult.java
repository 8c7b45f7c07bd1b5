/*
 * Gson target whose only content is the nested resJson string, reached through getData().
 */
package com.example.vehicleapp.bean;

/**
 * 支付宝下单结果，resJson为支付宝的订单信息
 */
public class AliPayResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String resJson;

        public String getResJson() {
            return resJson;
        }
    }
}
