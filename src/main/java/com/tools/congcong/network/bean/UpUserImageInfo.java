package com.tools.congcong.network.bean;

import java.io.Serializable;

/**
 * Answer of the submit of the certificate photos.
 */
public class UpUserImageInfo implements Serializable {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
