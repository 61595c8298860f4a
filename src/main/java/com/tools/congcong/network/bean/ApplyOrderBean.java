package com.tools.congcong.network.bean;

import java.io.Serializable;

/**
 * Response of the loan application. data is the new order id; Gson reads a JSON number into this
 * String as plain digits ("1001", not "1001.0").
 */
public class ApplyOrderBean implements Serializable {

    public int code;
    public String data;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
