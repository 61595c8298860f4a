package com.tools.congcong.network.bean;

/**
 * Response of the SMS code request. Only code and msg are read: code 0 means the code was sent.
 */
public class GetPhoneInfo {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
