package com.tools.congcong.network.bean;

/**
 * Response of the customer-service number request. data is the phone number itself.
 */
public class PhoneNumInfo {
    public int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
