/*
 * Model for one membership option that is built in code, not parsed. date and money are fixed at
 * construction, and only the check flag, which starts false, can change.
 */
package com.example.vehicleapp.bean;

/**
 * 会员套餐（天数、价格）及选中状态
 */
public class MemberData {

    private String date;
    private String money;
    private boolean check;

    public MemberData(String date, String money) {
        this.date = date;
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public String getMoney() {
        return money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
