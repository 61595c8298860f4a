package com.tools.congcong.network.bean;

/**
 * Response of the register and reset-password requests. code 0 is success; msg is shown either
 * way.
 */
public class ResigisterInfo {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
