/*
 * Holds a list of repayment records together with a status code, a count and a message, and each
 * record carries its user as a nested object. The three levels are plain mutable holders:
 * RepaymentData, its DataBean entries and each entry's UserBean. Every getter returns the stored
 * field, and every setter overwrites it with no check, conversion or copy. A caller fills the
 * outer object, then walks getData() to each DataBean and getUser() to its user. All three classes
 * implement Serializable so the whole tree can be serialized at once, as long as the list and any
 * value stored in an Object-typed field are themselves serializable.
 */
package com.example.vehicleapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer level of the tree. No constructor sets its fields, so a new instance reads code 0, count
 * 0, msg null and data null until the setters run.
 */
public class RepaymentData implements Serializable {

    /**
     * Stored as given; nothing in this class reads it, compares it or gives meaning to any
     * particular value.
     */
    private int code;
    /**
     * Kept apart from data, so nothing ties it to data.size(). A caller that needs the number of
     * entries actually present should check the list itself, which may be null.
     */
    private int count;
    private String msg;
    /**
     * Holds the list reference itself, so getData and setData share one list with their callers.
     * Adding to or removing from the returned list changes this object's contents.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null, not an empty list, when setData was never called, so any loop over the result
     * must guard against null first.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying it. Passing null clears the entries, and a later
     * change to the caller's list is seen through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One repayment record. It is static, so it can be created and serialized without an enclosing
     * RepaymentData instance.
     */
    public static class DataBean implements Serializable {

        /**
         * The long fields hold time values wider than int. A field that was never set reads as 0,
         * which cannot be told apart from a stored 0.
         */
        private long repaymentCreateTime;
        private int repaymentId;
        /**
         * The money amounts are whole int values. Nothing here checks that the total equals
         * principal plus interest, so principal 1000 and interest 50 can sit beside any
         * repaymentTotalMoney.
         */
        private int repaymentInterestMoney;
        private long repaymentLastTime;
        private long repaymentPayTime;
        /**
         * repaymentPayType and repaymentState are bare int codes with no constants or range
         * checks, so any int, including a negative one, is stored as given.
         */
        private int repaymentPayType;
        private int repaymentPrincipalMoney;
        private int repaymentState;
        private int repaymentTotalMoney;
        /**
         * Typed as Object, so it accepts any value and callers must check its type and cast before
         * use. Java serialization of the record fails if the stored value is not Serializable.
         */
        private Object repaymentType;
        private long repaymentUpdateTime;
        /**
         * The user behind this record. It stays null until setUser runs, so getUser().getUserId()
         * on an unfilled record throws NullPointerException.
         */
        private UserBean user;

        public long getRepaymentCreateTime() {
            return repaymentCreateTime;
        }

        public void setRepaymentCreateTime(long repaymentCreateTime) {
            this.repaymentCreateTime = repaymentCreateTime;
        }

        public int getRepaymentId() {
            return repaymentId;
        }

        public void setRepaymentId(int repaymentId) {
            this.repaymentId = repaymentId;
        }

        public int getRepaymentInterestMoney() {
            return repaymentInterestMoney;
        }

        public void setRepaymentInterestMoney(int repaymentInterestMoney) {
            this.repaymentInterestMoney = repaymentInterestMoney;
        }

        public long getRepaymentLastTime() {
            return repaymentLastTime;
        }

        public void setRepaymentLastTime(long repaymentLastTime) {
            this.repaymentLastTime = repaymentLastTime;
        }

        public long getRepaymentPayTime() {
            return repaymentPayTime;
        }

        public void setRepaymentPayTime(long repaymentPayTime) {
            this.repaymentPayTime = repaymentPayTime;
        }

        public int getRepaymentPayType() {
            return repaymentPayType;
        }

        public void setRepaymentPayType(int repaymentPayType) {
            this.repaymentPayType = repaymentPayType;
        }

        public int getRepaymentPrincipalMoney() {
            return repaymentPrincipalMoney;
        }

        public void setRepaymentPrincipalMoney(int repaymentPrincipalMoney) {
            this.repaymentPrincipalMoney = repaymentPrincipalMoney;
        }

        public int getRepaymentState() {
            return repaymentState;
        }

        public void setRepaymentState(int repaymentState) {
            this.repaymentState = repaymentState;
        }

        public int getRepaymentTotalMoney() {
            return repaymentTotalMoney;
        }

        public void setRepaymentTotalMoney(int repaymentTotalMoney) {
            this.repaymentTotalMoney = repaymentTotalMoney;
        }

        /**
         * Returns the raw Object exactly as stored, or null; the record does no conversion.
         */
        public Object getRepaymentType() {
            return repaymentType;
        }

        public void setRepaymentType(Object repaymentType) {
            this.repaymentType = repaymentType;
        }

        public long getRepaymentUpdateTime() {
            return repaymentUpdateTime;
        }

        public void setRepaymentUpdateTime(long repaymentUpdateTime) {
            this.repaymentUpdateTime = repaymentUpdateTime;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Stores the reference itself. If one UserBean is set on several records, a change made
         * through any of them is seen by all.
         */
        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * User snapshot inside a repayment record. It has fewer fields than UserInfoData.DataBean,
         * and several shared fields differ in type: userIncome is int here but String there.
         * Moving data between the two therefore needs explicit conversion.
         */
        public static class UserBean implements Serializable {

            /**
             * The Object-typed fields accept any value. Callers must type-check and cast each one,
             * and each must hold a Serializable value or null for the enclosing tree to serialize.
             */
            private Object administrator;
            private Object administratorCode;
            private Object userAddress;
            private Object userAlipayNum;
            private Object userBankCardName;
            private Object userBankCardNum;
            private Object userBankCardType;
            /**
             * Like the other long and int fields, this reads as 0 when never set.
             */
            private long userCreateTime;
            /**
             * An int here but a String in UserInfoData.DataBean, so copying it across requires
             * Integer.toString or parsing in the other direction.
             */
            private int userCreditType;
            private int userDescribe;
            private String userEducation;
            private int userGender;
            private String userHeadPortraitUrl;
            private int userId;
            private String userIdCardBackUrl;
            private String userIdCardHandUrl;
            private String userIdCardNum;
            private String userIdCardPositiveUrl;
            /**
             * An int, so fractional or text input has to be converted before setUserIncome is
             * called.
             */
            private int userIncome;
            /**
             * userIsOverdue and userIsPass are plain ints with no range check, so any value is
             * stored as given.
             */
            private int userIsOverdue;
            private int userIsPass;
            private String userName;
            private String userOccupation;
            private String userPhoneNum;
            private Object userPhoneType;
            private Object userRemarks;
            /**
             * Not marked transient, so Java serialization writes it out with the rest of the
             * object.
             */
            private String userServicePassword;
            private Object userSesameCredit;
            private long userUpdateTime;
            private Object userWechatNum;

            public Object getAdministrator() {
                return administrator;
            }

            public void setAdministrator(Object administrator) {
                this.administrator = administrator;
            }

            public Object getAdministratorCode() {
                return administratorCode;
            }

            public void setAdministratorCode(Object administratorCode) {
                this.administratorCode = administratorCode;
            }

            public Object getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(Object userAddress) {
                this.userAddress = userAddress;
            }

            public Object getUserAlipayNum() {
                return userAlipayNum;
            }

            public void setUserAlipayNum(Object userAlipayNum) {
                this.userAlipayNum = userAlipayNum;
            }

            public Object getUserBankCardName() {
                return userBankCardName;
            }

            public void setUserBankCardName(Object userBankCardName) {
                this.userBankCardName = userBankCardName;
            }

            public Object getUserBankCardNum() {
                return userBankCardNum;
            }

            public void setUserBankCardNum(Object userBankCardNum) {
                this.userBankCardNum = userBankCardNum;
            }

            public Object getUserBankCardType() {
                return userBankCardType;
            }

            public void setUserBankCardType(Object userBankCardType) {
                this.userBankCardType = userBankCardType;
            }

            public long getUserCreateTime() {
                return userCreateTime;
            }

            public void setUserCreateTime(long userCreateTime) {
                this.userCreateTime = userCreateTime;
            }

            public int getUserCreditType() {
                return userCreditType;
            }

            public void setUserCreditType(int userCreditType) {
                this.userCreditType = userCreditType;
            }

            public int getUserDescribe() {
                return userDescribe;
            }

            public void setUserDescribe(int userDescribe) {
                this.userDescribe = userDescribe;
            }

            public String getUserEducation() {
                return userEducation;
            }

            public void setUserEducation(String userEducation) {
                this.userEducation = userEducation;
            }

            public int getUserGender() {
                return userGender;
            }

            public void setUserGender(int userGender) {
                this.userGender = userGender;
            }

            public String getUserHeadPortraitUrl() {
                return userHeadPortraitUrl;
            }

            public void setUserHeadPortraitUrl(String userHeadPortraitUrl) {
                this.userHeadPortraitUrl = userHeadPortraitUrl;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserIdCardBackUrl() {
                return userIdCardBackUrl;
            }

            public void setUserIdCardBackUrl(String userIdCardBackUrl) {
                this.userIdCardBackUrl = userIdCardBackUrl;
            }

            public String getUserIdCardHandUrl() {
                return userIdCardHandUrl;
            }

            public void setUserIdCardHandUrl(String userIdCardHandUrl) {
                this.userIdCardHandUrl = userIdCardHandUrl;
            }

            public String getUserIdCardNum() {
                return userIdCardNum;
            }

            public void setUserIdCardNum(String userIdCardNum) {
                this.userIdCardNum = userIdCardNum;
            }

            public String getUserIdCardPositiveUrl() {
                return userIdCardPositiveUrl;
            }

            public void setUserIdCardPositiveUrl(String userIdCardPositiveUrl) {
                this.userIdCardPositiveUrl = userIdCardPositiveUrl;
            }

            public int getUserIncome() {
                return userIncome;
            }

            public void setUserIncome(int userIncome) {
                this.userIncome = userIncome;
            }

            public int getUserIsOverdue() {
                return userIsOverdue;
            }

            public void setUserIsOverdue(int userIsOverdue) {
                this.userIsOverdue = userIsOverdue;
            }

            public int getUserIsPass() {
                return userIsPass;
            }

            public void setUserIsPass(int userIsPass) {
                this.userIsPass = userIsPass;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserOccupation() {
                return userOccupation;
            }

            public void setUserOccupation(String userOccupation) {
                this.userOccupation = userOccupation;
            }

            public String getUserPhoneNum() {
                return userPhoneNum;
            }

            public void setUserPhoneNum(String userPhoneNum) {
                this.userPhoneNum = userPhoneNum;
            }

            public Object getUserPhoneType() {
                return userPhoneType;
            }

            public void setUserPhoneType(Object userPhoneType) {
                this.userPhoneType = userPhoneType;
            }

            public Object getUserRemarks() {
                return userRemarks;
            }

            public void setUserRemarks(Object userRemarks) {
                this.userRemarks = userRemarks;
            }

            public String getUserServicePassword() {
                return userServicePassword;
            }

            public void setUserServicePassword(String userServicePassword) {
                this.userServicePassword = userServicePassword;
            }

            /**
             * Returns whatever was stored, possibly null, as an Object that must be cast before
             * use.
             */
            public Object getUserSesameCredit() {
                return userSesameCredit;
            }

            public void setUserSesameCredit(Object userSesameCredit) {
                this.userSesameCredit = userSesameCredit;
            }

            public long getUserUpdateTime() {
                return userUpdateTime;
            }

            public void setUserUpdateTime(long userUpdateTime) {
                this.userUpdateTime = userUpdateTime;
            }

            /**
             * Like every Object getter in this class, the result may be null or any type the
             * setter received.
             */
            public Object getUserWechatNum() {
                return userWechatNum;
            }

            public void setUserWechatNum(Object userWechatNum) {
                this.userWechatNum = userWechatNum;
            }
        }
    }
}
