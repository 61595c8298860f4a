package com.tools.congcong.network.bean;

/**
 * Response of /api/repay/repayInvoice: the payment code, its expiry and the help text whose
 * <br>…</br> pairs are the help lines.
 */
public class MarketTransferInfo {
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
        public String code;
        public String expiryDate;
        public String help;

        public String getCode() {
            return code;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getHelp() {
            return help;
        }
    }
}
