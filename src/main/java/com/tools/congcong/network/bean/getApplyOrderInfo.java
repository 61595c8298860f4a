package com.tools.congcong.network.bean;

import java.io.Serializable;

/**
 * Basic information saved for the user, read back to fill the form. sex, education and occupation
 * are positions in the sex, education and occupation string arrays.
 */
public class getApplyOrderInfo implements Serializable {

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

    public static class DataBean implements Serializable {

        public String name;
        public String motherName;
        public String idCardNo;
        public String addressDetail;
        public String email;
        public int sex;
        public int education;
        public int occupation;
        public String province;
        public String city;
        public String district;

        public String getName() {
            return name;
        }

        public String getMotherName() {
            return motherName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getEmail() {
            return email;
        }

        public int getSex() {
            return sex;
        }

        public int getEducation() {
            return education;
        }

        public int getOccupation() {
            return occupation;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
