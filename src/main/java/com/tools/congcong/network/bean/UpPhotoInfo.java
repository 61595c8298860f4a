package com.tools.congcong.network.bean;

import java.io.Serializable;

/**
 * Answer of a photo upload: the URLs the server keeps the uploaded image at.
 */
public class UpPhotoInfo implements Serializable {

    public int code;
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A new DataBean stands for a slot with no photo yet: both URLs are empty, not null.
     */
    public static class DataBean implements Serializable {

        public String orginalUrl = "";
        public String thumbnailUrl = "";

        public String getOrginalUrl() {
            return orginalUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setOrginalUrl(String orginalUrl) {
            this.orginalUrl = orginalUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
