package com.tools.congcong.network.bean;

/**
 * Response of the bank card requests: code and msg beside the card already bound (holder name,
 * account number, bank name and code), which fills the bind form.
 */
public class GetBankInfo {
    public int code;
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        public String accountName;
        public String bankAccount;
        public String bankName;
        public String bankCode;

        public String getAccountName() {
            return accountName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
