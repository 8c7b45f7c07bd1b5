/*
 * Holds a single user's profile together with a status code, a count and a message. Unlike
 * RepaymentData, its data field is one DataBean rather than a list. Many fields that
 * RepaymentData.DataBean.UserBean types as Object or int are Strings here, such as userAddress,
 * userCreditType and userIncome. DataBean also adds parent, emergency-contact, company and
 * completeness fields that the repayment user lacks. Both levels are plain mutable holders whose
 * getters return the stored field and whose setters overwrite it without checks or copying, and
 * both implement Serializable so they can be serialized together.
 */
package com.example.vehicleapp.bean;

import java.io.Serializable;

/**
 * Outer level. Its fields default to 0 and null until set, so getData() returns null on a fresh
 * instance.
 */
public class UserInfoData implements Serializable {

    /**
     * Stored as given; nothing in this class reads or interprets it.
     */
    private int code;
    /**
     * Independent of data, which holds at most one object; the class does not relate the two.
     */
    private int count;
    /**
     * A single DataBean, not a list as in RepaymentData, so code written for one response shape
     * cannot read the other.
     */
    private DataBean data;
    private String msg;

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

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference without copying, so later edits made through the caller's DataBean show
     * up here too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be built and serialized on its own without an outer
     * UserInfoData.
     */
    public static class DataBean implements Serializable {

        /**
         * Every reference field here is a String, so no casts are needed, unlike RepaymentData's
         * UserBean. Values such as userIncome and userCreditType arrive as text and must be parsed
         * before they are used as numbers.
         */
        private String administrator;
        private String administratorCode;
        private String userAddress;
        private String userAlipayNum;
        private String userBankCardName;
        private String userBankCardNum;
        private String userBankCardType;
        /**
         * The long time fields and the int fields read as 0 when never set, which cannot be told
         * apart from a stored 0.
         */
        private long userCreateTime;
        private String userCreditType;
        private int userDescribe;
        private String userEducation;
        /**
         * The father, mother, urgent-contact and company fields exist only here, not in
         * RepaymentData's UserBean, so a user taken from a repayment record has none of them.
         */
        private String userFatherName;
        private String userFatherPhone;
        private int userGender;
        private String userHeadPortraitUrl;
        private int userId;
        private String userIdCardBackUrl;
        private String userIdCardHandUrl;
        private String userIdCardNum;
        private String userIdCardPositiveUrl;
        private String userIncome;
        /**
         * A String rather than an int or boolean, so any check on it compares text. Any string,
         * including null, is accepted.
         */
        private String userIsComplete;
        /**
         * userIsOverdue and userIsPass are ints here just as in UserBean, so these two can be
         * copied across directly.
         */
        private int userIsOverdue;
        private int userIsPass;
        private String userMotherName;
        private String userMotherPhone;
        private String userName;
        private String userOccupation;
        private String userPhoneNum;
        private String userPhoneType;
        private String userRemarks;
        /**
         * Not marked transient, so Java serialization writes it out along with the other fields.
         */
        private String userServicePassword;
        private String userSesameCredit;
        private long userUpdateTime;
        private String userWechatNum;
        private String userCompanyAddress;
        private String userCompanyName;
        private String userCompanyPhone;
        private String userUrgentName;
        private String userUrgentPhone;

        public String getUserIsComplete() {
            return userIsComplete;
        }

        public void setUserIsComplete(String userIsComplete) {
            this.userIsComplete = userIsComplete;
        }

        public String getUserFatherName() {
            return userFatherName;
        }

        public void setUserFatherName(String userFatherName) {
            this.userFatherName = userFatherName;
        }

        public String getUserFatherPhone() {
            return userFatherPhone;
        }

        public void setUserFatherPhone(String userFatherPhone) {
            this.userFatherPhone = userFatherPhone;
        }

        public String getUserMotherName() {
            return userMotherName;
        }

        public void setUserMotherName(String userMotherName) {
            this.userMotherName = userMotherName;
        }

        public String getUserMotherPhone() {
            return userMotherPhone;
        }

        public void setUserMotherPhone(String userMotherPhone) {
            this.userMotherPhone = userMotherPhone;
        }

        public String getUserUrgentName() {
            return userUrgentName;
        }

        public void setUserUrgentName(String userUrgentName) {
            this.userUrgentName = userUrgentName;
        }

        public String getUserUrgentPhone() {
            return userUrgentPhone;
        }

        public void setUserUrgentPhone(String userUrgentPhone) {
            this.userUrgentPhone = userUrgentPhone;
        }

        public String getUserCompanyAddress() {
            return userCompanyAddress;
        }

        public void setUserCompanyAddress(String userCompanyAddress) {
            this.userCompanyAddress = userCompanyAddress;
        }

        public String getUserCompanyName() {
            return userCompanyName;
        }

        public void setUserCompanyName(String userCompanyName) {
            this.userCompanyName = userCompanyName;
        }

        public String getUserCompanyPhone() {
            return userCompanyPhone;
        }

        public void setUserCompanyPhone(String userCompanyPhone) {
            this.userCompanyPhone = userCompanyPhone;
        }

        public String getAdministrator() {
            return administrator;
        }

        public void setAdministrator(String administrator) {
            this.administrator = administrator;
        }

        public String getAdministratorCode() {
            return administratorCode;
        }

        public void setAdministratorCode(String administratorCode) {
            this.administratorCode = administratorCode;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getUserAlipayNum() {
            return userAlipayNum;
        }

        public void setUserAlipayNum(String userAlipayNum) {
            this.userAlipayNum = userAlipayNum;
        }

        public String getUserBankCardName() {
            return userBankCardName;
        }

        public void setUserBankCardName(String userBankCardName) {
            this.userBankCardName = userBankCardName;
        }

        public String getUserBankCardNum() {
            return userBankCardNum;
        }

        public void setUserBankCardNum(String userBankCardNum) {
            this.userBankCardNum = userBankCardNum;
        }

        public String getUserBankCardType() {
            return userBankCardType;
        }

        public void setUserBankCardType(String userBankCardType) {
            this.userBankCardType = userBankCardType;
        }

        public long getUserCreateTime() {
            return userCreateTime;
        }

        public void setUserCreateTime(long userCreateTime) {
            this.userCreateTime = userCreateTime;
        }

        /**
         * Text here but int in UserBean. Copying it into that class needs Integer.parseInt, which
         * throws NumberFormatException for null or non-numeric text.
         */
        public String getUserCreditType() {
            return userCreditType;
        }

        public void setUserCreditType(String userCreditType) {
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

        public String getUserIncome() {
            return userIncome;
        }

        /**
         * Accepts any string, including null; nothing checks that it holds a number, so the
         * parsing rule above applies whenever it is converted.
         */
        public void setUserIncome(String userIncome) {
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

        /**
         * Returns text, whereas UserBean's userPhoneType getter returns an untyped Object.
         */
        public String getUserPhoneType() {
            return userPhoneType;
        }

        public void setUserPhoneType(String userPhoneType) {
            this.userPhoneType = userPhoneType;
        }

        public String getUserRemarks() {
            return userRemarks;
        }

        public void setUserRemarks(String userRemarks) {
            this.userRemarks = userRemarks;
        }

        public String getUserServicePassword() {
            return userServicePassword;
        }

        public void setUserServicePassword(String userServicePassword) {
            this.userServicePassword = userServicePassword;
        }

        public String getUserSesameCredit() {
            return userSesameCredit;
        }

        public void setUserSesameCredit(String userSesameCredit) {
            this.userSesameCredit = userSesameCredit;
        }

        public long getUserUpdateTime() {
            return userUpdateTime;
        }

        public void setUserUpdateTime(long userUpdateTime) {
            this.userUpdateTime = userUpdateTime;
        }

        /**
         * Returns the stored String, or null when it was never set, as every String getter in this
         * class does.
         */
        public String getUserWechatNum() {
            return userWechatNum;
        }

        public void setUserWechatNum(String userWechatNum) {
            this.userWechatNum = userWechatNum;
        }
    }
}
