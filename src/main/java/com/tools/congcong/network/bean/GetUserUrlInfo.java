/*
 * Plain serializable holder for a response whose data groups five image entries, an order record
 * and two flags. Each of the five image classes has the same two strings, orginalUrl and
 * thumbnailUrl, but they are separate types. One cannot be assigned where another is expected, and
 * a change to one shape has to be repeated in the others. Every class only exposes public fields
 * through getters and setters with no validation, so absent values stay null, 0 or false.
 */
package com.tools.congcong.network.bean;

import java.io.Serializable;

public class GetUserUrlInfo implements Serializable{

    /**
     * These envelope fields repeat, with the same names and types, in CloseOrderInfo,
     * HomeFragmentInfo and OtherInforInfo; only the type of data differs.
     */
    public String businessCode;
    public int code;
    public DataBean data;
    public String msg;

    public String getBusinessCode() {
        return businessCode;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each nested class also implements Serializable; serializing the response throws
     * NotSerializableException if any reachable non-transient object is not serializable.
     */
    public static class DataBean implements Serializable {

        public BankImageBean bankImage;
        public HandIdCardImageBean handIdCardImage;
        public IdCardImageBean idCardImage;
        /**
         * orderId is a whole object here, while HomeFragmentInfo and OtherInforInfo carry orderId
         * as a plain int and JsonObject carries it as a String.
         */
        public OrderIdBean orderId;
        /**
         * The field, getter and setter all use the spelling salaryImag, unlike the class
         * SalaryImageBean and the other image fields, so code that looks the value up by name has
         * to use this spelling.
         */
        public SalaryImageBean salaryImag;
        public WorkImageBean workImage;
        /**
         * showFlag is a boolean while successOrFailFlag is an int, so the second can hold more
         * than two values; no meaning for its values is fixed here.
         */
        public boolean showFlag;
        public int successOrFailFlag;

        public BankImageBean getBankImage() {
            return bankImage;
        }

        public HandIdCardImageBean getHandIdCardImage() {
            return handIdCardImage;
        }

        public IdCardImageBean getIdCardImage() {
            return idCardImage;
        }

        public OrderIdBean getOrderId() {
            return orderId;
        }

        public SalaryImageBean getSalaryImag() {
            return salaryImag;
        }

        public WorkImageBean getWorkImage() {
            return workImage;
        }

        public boolean isShowFlag() {
            return showFlag;
        }

        public int getSuccessOrFailFlag() {
            return successOrFailFlag;
        }

        public void setBankImage(BankImageBean bankImage) {
            this.bankImage = bankImage;
        }

        public void setHandIdCardImage(HandIdCardImageBean handIdCardImage) {
            this.handIdCardImage = handIdCardImage;
        }

        public void setIdCardImage(IdCardImageBean idCardImage) {
            this.idCardImage = idCardImage;
        }

        public void setOrderId(OrderIdBean orderId) {
            this.orderId = orderId;
        }

        public void setSalaryImag(SalaryImageBean salaryImag) {
            this.salaryImag = salaryImag;
        }

        public void setShowFlag(boolean showFlag) {
            this.showFlag = showFlag;
        }

        public void setSuccessOrFailFlag(int successOrFailFlag) {
            this.successOrFailFlag = successOrFailFlag;
        }

        public void setWorkImage(WorkImageBean workImage) {
            this.workImage = workImage;
        }

        /**
         * This is the first of the five image types with the same shape. Each spells the full-size
         * field orginalUrl, and its getter and setter use the same spelling.
         */
        public static class SalaryImageBean implements Serializable {

            public String orginalUrl;
            public String thumbnailUrl;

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

        /**
         * Has the same shape as SalaryImageBean but is its own type, so the two cannot be assigned
         * to each other.
         */
        public static class BankImageBean implements Serializable {

            public String orginalUrl;
            public String thumbnailUrl;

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

        public static class WorkImageBean implements Serializable {

            public String orginalUrl;
            public String thumbnailUrl;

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

        public static class HandIdCardImageBean implements Serializable {

            public String orginalUrl;
            public String thumbnailUrl;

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

        /**
         * The last of the five image types; a field added to any one of them is not shared by the
         * others.
         */
        public static class IdCardImageBean implements Serializable {

            public String orginalUrl;
            public String thumbnailUrl;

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

        /**
         * The order record: ctime and utime are longs, while channelId, id, isActive, orderStatus
         * and userId are ints, so isActive is read as a number rather than tested as a boolean.
         */
        public static class OrderIdBean implements Serializable {

            public int channelId;
            public long ctime;
            public int id;
            public int isActive;
            public int orderStatus;
            public int userId;
            public long utime;

            public int getChannelId() {
                return channelId;
            }

            public long getCtime() {
                return ctime;
            }

            public int getId() {
                return id;
            }

            public int getIsActive() {
                return isActive;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getUserId() {
                return userId;
            }

            public long getUtime() {
                return utime;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsActive(int isActive) {
                this.isActive = isActive;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUtime(long utime) {
                this.utime = utime;
            }
        }
    }
}
