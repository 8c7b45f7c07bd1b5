/*
 * Read-only shape of a user-info response: a status code, a describe message that holds the guest
 * name for guests, and one data object with id, phone, photo URL and three member ints.
 */
package com.example.vehicleapp.bean;

/**
 * 用户信息（游客时describe为游客名）
 */
public class UserInfo {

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

        private int id;
        private String phone;
        private String photoUrl;
        /**
         * Unset ints read 0, so a missing memberDays, memberLevel or orMember cannot be told apart
         * from an explicit 0.
         */
        private int memberDays;
        private int memberLevel;
        private int orMember;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getMemberDays() {
            return memberDays;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public int getOrMember() {
            return orMember;
        }
    }
}
