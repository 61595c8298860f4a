package com.tools.congcong.network.bean;

import java.util.List;

/**
 * Response of /ex/app/getAllBankList: code and msg beside the list of banks, each a name and a
 * code.
 */
public class BankLIstInfo {
    public int code;
    public List<DataBean> data;
    public String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        public String name;
        public String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
