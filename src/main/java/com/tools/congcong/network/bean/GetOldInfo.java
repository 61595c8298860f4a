package com.tools.congcong.network.bean;

/**
 * Response of /api/user/verifyNewAndOldUsers. The two flags are kept as strings, "0" or "1".
 */
public class GetOldInfo {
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
        public String has_register;
        public String has_order;

        public String getHas_register() {
            return has_register;
        }

        public String getHas_order() {
            return has_order;
        }
    }
}
