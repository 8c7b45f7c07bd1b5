/*
 * Holds one response record: a status code, an error code, a reason and a description, plus a
 * detail object for a single order and a separate object with a payable amount and a free amount.
 * Every member is a plain field with a getter and setter. Nothing validates, converts or derives
 * values, so whatever is stored is returned unchanged.
 */
package com.example.vehicleapp.bean;

public class DaijiandingdanInfo {

    private DataBean data;
    /**
     * dataS is a separate object from data; setting one never fills the other, and either may be
     * null when not set.
     */
    private DataSBean dataS;
    private String describe;
    /**
     * code and error_code are independent ints that default to 0 when never set, so a 0 cannot by
     * itself tell an absent value from a real zero; check whichever of the two the caller actually
     * relies on.
     */
    private int code;
    private String reason;
    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataSBean getDataS() {
        return dataS;
    }

    public void setDataS(DataSBean dataS) {
        this.dataS = dataS;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Mirrors one order's details. Amount fields are split between int (djmoney, sfmoney,
     * youmoney) and boxed Double (penaltymoney, servemoney, znmoney), so a sum across them mixes
     * whole numbers with values that may be fractional or null.
     */
    public static class DataBean {

        private int djmoney;
        private int id;
        private String linkphone;
        private String linkuser;
        private int ordercomand;
        private int orderdirection;
        private String ordernum;
        private String ordertime;
        /**
         * The three Object fields (ordertype, orpaymember, user) carry no type information, so a
         * caller must check with instanceof before casting.
         */
        private Object ordertype;
        private Object orpaymember;
        /**
         * Boxed Double fields are null until set, and auto-unboxing a null into a double, as in
         * getPenaltymoney() + 1, throws NullPointerException, so check for null before doing
         * arithmetic.
         */
        private Double penaltymoney;
        private String penaltynumber;
        private String penaltytime;
        private Double servemoney;
        private int sfmoney;
        private int uid;
        private Object user;
        private int youmoney;
        private Double znmoney;

        public int getDjmoney() {
            return djmoney;
        }

        public void setDjmoney(int djmoney) {
            this.djmoney = djmoney;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public void setLinkphone(String linkphone) {
            this.linkphone = linkphone;
        }

        public String getLinkuser() {
            return linkuser;
        }

        public void setLinkuser(String linkuser) {
            this.linkuser = linkuser;
        }

        public int getOrdercomand() {
            return ordercomand;
        }

        public void setOrdercomand(int ordercomand) {
            this.ordercomand = ordercomand;
        }

        public int getOrderdirection() {
            return orderdirection;
        }

        public void setOrderdirection(int orderdirection) {
            this.orderdirection = orderdirection;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public Object getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(Object ordertype) {
            this.ordertype = ordertype;
        }

        public Object getOrpaymember() {
            return orpaymember;
        }

        public void setOrpaymember(Object orpaymember) {
            this.orpaymember = orpaymember;
        }

        public Double getPenaltymoney() {
            return penaltymoney;
        }

        public void setPenaltymoney(Double penaltymoney) {
            this.penaltymoney = penaltymoney;
        }

        public String getPenaltynumber() {
            return penaltynumber;
        }

        public void setPenaltynumber(String penaltynumber) {
            this.penaltynumber = penaltynumber;
        }

        public String getPenaltytime() {
            return penaltytime;
        }

        public void setPenaltytime(String penaltytime) {
            this.penaltytime = penaltytime;
        }

        public Double getServemoney() {
            return servemoney;
        }

        public void setServemoney(Double servemoney) {
            this.servemoney = servemoney;
        }

        public int getSfmoney() {
            return sfmoney;
        }

        public void setSfmoney(int sfmoney) {
            this.sfmoney = sfmoney;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public Object getUser() {
            return user;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public int getYoumoney() {
            return youmoney;
        }

        public void setYoumoney(int youmoney) {
            this.youmoney = youmoney;
        }

        public Double getZnmoney() {
            return znmoney;
        }

        public void setZnmoney(Double znmoney) {
            this.znmoney = znmoney;
        }
    }

    /**
     * Holds payMoney as a primitive double and freeMoney as an int; both default to 0 rather than
     * null, unlike the Double fields of DataBean.
     */
    public static class DataSBean {

        private double payMoney;

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * Java allows a field to be declared after the methods that use it; its position has no
         * effect on behaviour.
         */
        private int freeMoney;

        public int getFreeMoney() {
            return freeMoney;
        }

        public void setFreeMoney(int freeMoney) {
            this.freeMoney = freeMoney;
        }
    }
}
