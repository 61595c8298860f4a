package com.tools.congcong.network.bean;

import java.io.Serializable;

/**
 * Response wrapper for the splash screen: the ad image and two switches the session keeps.
 */
public class FlashInfo implements Serializable {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        // Blank or null means no ad image
        public String imageUrl;
        public String fakePage;
        public String redirectButton;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getFakePage() {
            return fakePage;
        }

        public String getRedirectButton() {
            return redirectButton;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setFakePage(String fakePage) {
            this.fakePage = fakePage;
        }

        public void setRedirectButton(String redirectButton) {
            this.redirectButton = redirectButton;
        }
    }
}
