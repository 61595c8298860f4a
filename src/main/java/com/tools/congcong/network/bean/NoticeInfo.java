package com.tools.congcong.network.bean;

/**
 * Response of /ex/app/getAnnouncement. data is the announcement text shown in the marquee.
 */
public class NoticeInfo {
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
