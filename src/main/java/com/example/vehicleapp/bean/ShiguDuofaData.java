/*
 * Gson target for the accident-hotspot reply, nested as data.result.list. Each list entry holds a
 * location pair, a level and a detail text. Any step of that nesting is null when the JSON omits
 * it, so getData().getResult().getList() needs a null check at each step.
 */
package com.example.vehicleapp.bean;

import java.util.List;

/**
 * 事故多发地点
 */
public class ShiguDuofaData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * Each entry's location list is expected to hold two values, read by position.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private List<Double> location;//[经度, 纬度]
                private String level;//高、中、低
                private String detail;

                public List<Double> getLocation() {
                    return location;
                }

                public String getLevel() {
                    return level;
                }

                public String getDetail() {
                    return detail;
                }
            }
        }
    }
}
