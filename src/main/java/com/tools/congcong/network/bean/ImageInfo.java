package com.tools.congcong.network.bean;

/**
 * Response of the image captcha request: the picture as Base64 and the id that goes back with the
 * typed code.
 */
public class ImageInfo {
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

    public static class DataBean {
        /**
         * Base64 of the picture, without a "data:image/...;base64," prefix.
         */
        public String image;
        public String imageCodeId;

        public String getImage() {
            return image;
        }

        public String getImageCodeId() {
            return imageCodeId;
        }
    }
}
