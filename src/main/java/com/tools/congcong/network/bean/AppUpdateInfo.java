package com.tools.congcong.network.bean;

/**
 * Response of /ex/app/version: code and msg beside the data. needUpdate and forceUpdate are the
 * strings "1" or "0".
 */
public class AppUpdateInfo {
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
        public String needUpdate;
        public String forceUpdate;
        public String msg;

        public String getNeedUpdate() {
            return needUpdate;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getMsg() {
            return msg;
        }
    }
}
