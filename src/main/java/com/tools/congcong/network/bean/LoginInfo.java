package com.tools.congcong.network.bean;

/**
 * Response of /ex/user/login/loginApply. code 0 is a login; otherwise businessCode tells why it
 * failed ("0008" asks for the image captcha).
 */
public class LoginInfo {
    public int code;
    public String businessCode;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Sent back as the x-auth-token header of later requests.
         */
        public String token;
        /**
         * The number with its "62" prefix, e.g. "6281234567890".
         */
        public String phoneNo;

        public String getToken() {
            return token;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
