package com.tools.congcong.network.bean;

import java.io.Serializable;

/**
 * Response of the supplement-user-detail submit (company and contacts). Only code and msg are read.
 */
public class SDIInfo implements Serializable {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
