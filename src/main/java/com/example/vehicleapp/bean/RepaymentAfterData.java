/*
 * Holds a response of repayment records: a status code, a count, a message and a list of entries.
 * Each entry carries amounts, times, state numbers and a nested user, and each user carries a
 * nested administrator. Data therefore runs one way, from the outer object down through DataBean,
 * UserBean and AdministratorBean. Every class is a static nested Serializable bean with plain
 * accessors. Nothing computes, checks or copies values, so getters hand back exactly what the
 * setters stored.
 */
package com.example.vehicleapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no serialVersionUID, so the JVM derives one from the class's shape.
 * Adding, removing or retyping a field here or in any nested class changes that class's derived
 * value, and a graph serialized before the change then fails to deserialize with
 * InvalidClassException.
 */
public class RepaymentAfterData implements Serializable {

    private int code;
    /**
     * count is stored apart from data, and nothing here keeps it equal to data.size(). A response
     * with count 5 and three entries is held as is, so index by the list's own size, not by count.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private String msg;
    /**
     * getData returns this exact list and setData keeps the caller's list without copying, so
     * edits through either reference change this object. When the list was never set it is null,
     * not empty.
     */
    private List<DataBean> data;

    /**
     * code and msg are stored as given; nothing here interprets a code value or reacts to it.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it keeps no hidden reference to an outer instance and can be created or
     * serialized on its own. It must stay Serializable because the outer object's list holds it.
     */
    public static class DataBean implements Serializable {

        /**
         * Money fields are int, so they hold whole units only, and nothing ties them together.
         * repaymentTotalMoney is not computed from principal plus interest, and
         * repaymentAlreadyMoney is not checked against the total; for example, principal 1000,
         * interest 50 and total 900 are all kept exactly as given.
         */
        private int repaymentAlreadyMoney;
        /**
         * The time fields are long, so they can hold values above 2,147,483,647, the int maximum;
         * a value such as 1,600,000,000,000 stored in an int would overflow and wrap to a wrong
         * number.
         */
        private long repaymentCreateTime;
        private int repaymentId;
        private int repaymentInterestMoney;
        private long repaymentLastTime;
        private long repaymentPayTime;
        /**
         * repaymentPayType, repaymentState and repaymentType are plain ints with no range check.
         * Any value is accepted, and an unset one reads as 0.
         */
        private int repaymentPayType;
        private int repaymentPrincipalMoney;
        private int repaymentState;
        private int repaymentTotalMoney;
        private int repaymentType;
        private long repaymentUpdateTime;
        /**
         * Null until set, so reaching the user's fields through getUser() needs a null check
         * first.
         */
        private UserBean user;

        public int getRepaymentAlreadyMoney() {
            return repaymentAlreadyMoney;
        }

        public void setRepaymentAlreadyMoney(int repaymentAlreadyMoney) {
            this.repaymentAlreadyMoney = repaymentAlreadyMoney;
        }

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

        public int getRepaymentType() {
            return repaymentType;
        }

        public void setRepaymentType(int repaymentType) {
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

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Static nested and Serializable, so an entry's user is written out along with the entry.
         * String fields default to null and numeric fields to 0 when no value was set.
         */
        public static class UserBean implements Serializable {

            private AdministratorBean administrator;
            /**
             * This administratorCode is separate from the one inside AdministratorBean. Nothing
             * here keeps the two equal, so read the one the caller needs.
             */
            private String administratorCode;
            private String userAddress;
            /**
             * Account, card and ID-number fields are Strings, so leading zeros and non-digit
             * characters are kept exactly as received; nothing here checks their format.
             */
            private String userAlipayNum;
            private String userBankCardName;
            private String userBankCardNum;
            private String userBankCardType;
            /**
             * long like the repayment times, so values above the int maximum are kept intact.
             */
            private long userCreateTime;
            private int userCreditType;
            /**
             * userDescribe, userGender, userIsOverdue, userIsPass and userCreditType are ints with
             * no range check, so any number is stored as given and an unset one reads as 0.
             */
            private int userDescribe;
            private String userEducation;
            private int userGender;
            private String userHeadPortraitUrl;
            /**
             * userId is a primitive int, so an unset id reads 0 rather than null.
             */
            private int userId;
            private String userIdCardBackUrl;
            private String userIdCardHandUrl;
            private String userIdCardNum;
            private String userIdCardPositiveUrl;
            /**
             * userIncome and userSesameCredit are ints holding whole numbers only; they default to
             * 0, so a 0 cannot be told apart from a missing value.
             */
            private int userIncome;
            private int userIsOverdue;
            private int userIsPass;
            private String userName;
            private String userOccupation;
            private String userPhoneNum;
            private String userPhoneType;
            private String userRemarks;
            private String userServicePassword;
            private int userSesameCredit;
            private long userUpdateTime;
            private String userWechatNum;

            /**
             * Returns the stored instance itself. If two users are given the same
             * AdministratorBean through setAdministrator, a change made through one user shows
             * through the other.
             */
            public AdministratorBean getAdministrator() {
                return administrator;
            }

            public void setAdministrator(AdministratorBean administrator) {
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

            public int getUserSesameCredit() {
                return userSesameCredit;
            }

            public void setUserSesameCredit(int userSesameCredit) {
                this.userSesameCredit = userSesameCredit;
            }

            public long getUserUpdateTime() {
                return userUpdateTime;
            }

            public void setUserUpdateTime(long userUpdateTime) {
                this.userUpdateTime = userUpdateTime;
            }

            public String getUserWechatNum() {
                return userWechatNum;
            }

            public void setUserWechatNum(String userWechatNum) {
                this.userWechatNum = userWechatNum;
            }

            /**
             * Holds the administrator nested in a user. Like the enclosing classes, it must stay
             * Serializable for the whole graph to serialize.
             */
            public static class AdministratorBean implements Serializable {

                private String administratorAccount;
                private String administratorCode;
                /**
                 * Creation and update times are long, as elsewhere in this graph, so large values
                 * do not overflow.
                 */
                private long administratorCreateTime;
                /**
                 * administratorFlag is an int with no range check; any value is stored.
                 */
                private int administratorFlag;
                private int administratorId;
                private String administratorName;
                private String administratorPassword;
                /**
                 * administratorPhone and department are typed Object, so serializing this bean
                 * succeeds only if the objects placed in them are themselves Serializable or null;
                 * otherwise writing the outer graph throws NotSerializableException.
                 */
                private Object administratorPhone;
                private long administratorUpdateTime;
                private Object department;

                public String getAdministratorAccount() {
                    return administratorAccount;
                }

                public void setAdministratorAccount(String administratorAccount) {
                    this.administratorAccount = administratorAccount;
                }

                public String getAdministratorCode() {
                    return administratorCode;
                }

                public void setAdministratorCode(String administratorCode) {
                    this.administratorCode = administratorCode;
                }

                public long getAdministratorCreateTime() {
                    return administratorCreateTime;
                }

                public void setAdministratorCreateTime(long administratorCreateTime) {
                    this.administratorCreateTime = administratorCreateTime;
                }

                public int getAdministratorFlag() {
                    return administratorFlag;
                }

                public void setAdministratorFlag(int administratorFlag) {
                    this.administratorFlag = administratorFlag;
                }

                public int getAdministratorId() {
                    return administratorId;
                }

                public void setAdministratorId(int administratorId) {
                    this.administratorId = administratorId;
                }

                public String getAdministratorName() {
                    return administratorName;
                }

                public void setAdministratorName(String administratorName) {
                    this.administratorName = administratorName;
                }

                public String getAdministratorPassword() {
                    return administratorPassword;
                }

                public void setAdministratorPassword(String administratorPassword) {
                    this.administratorPassword = administratorPassword;
                }

                public Object getAdministratorPhone() {
                    return administratorPhone;
                }

                public void setAdministratorPhone(Object administratorPhone) {
                    this.administratorPhone = administratorPhone;
                }

                public long getAdministratorUpdateTime() {
                    return administratorUpdateTime;
                }

                public void setAdministratorUpdateTime(long administratorUpdateTime) {
                    this.administratorUpdateTime = administratorUpdateTime;
                }

                public Object getDepartment() {
                    return department;
                }

                public void setDepartment(Object department) {
                    this.department = department;
                }
            }
        }
    }
}
