/*
 * Plain serializable holder for a response whose data describes work and contact details. It holds
 * company name, phone and address strings, payday as a String, purpose and salary as ints, an int
 * orderId, and four contact lists. Three of those lists are typed with FamilyContactsBean, while
 * contacts holds raw Gson JsonElement values, so its entries have no fixed shape and must be read
 * element by element. Each accessor reads or writes one public field with no checks.
 */
package com.tools.congcong.network.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

public class OtherInforInfo implements Serializable {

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

    public static class DataBean implements Serializable {

        public String companyName;
        public String companyPhoneNo;
        public String detailAddress;
        public int orderId;
        /**
         * payday is a String while salary and purpose are ints, so payday is kept as text rather
         * than parsed.
         */
        public String payday;
        public int purpose;
        /**
         * salary is an int, so values above 2147483647 cannot be held and no fractional part is
         * kept.
         */
        public int salary;
        /**
         * Each JsonElement may be an object, array, primitive or JSON null. A reader has to test
         * its kind, for example with isJsonObject, before calling getAsJsonObject, which throws
         * IllegalStateException on the wrong kind.
         */
        public List<JsonElement> contacts;
        /**
         * Coworker, family and friend contacts all reuse FamilyContactsBean, so the three lists
         * share one entry shape, and a change to it affects all three.
         */
        public List<FamilyContactsBean> coworkerContacts;
        public List<FamilyContactsBean> familyContacts;
        public List<FamilyContactsBean> friendContacts;

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhoneNo() {
            return companyPhoneNo;
        }

        public List<JsonElement> getContacts() {
            return contacts;
        }

        public List<FamilyContactsBean> getCoworkerContacts() {
            return coworkerContacts;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public List<FamilyContactsBean> getFamilyContacts() {
            return familyContacts;
        }

        public List<FamilyContactsBean> getFriendContacts() {
            return friendContacts;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPayday() {
            return payday;
        }

        public int getPurpose() {
            return purpose;
        }

        public int getSalary() {
            return salary;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhoneNo(String companyPhoneNo) {
            this.companyPhoneNo = companyPhoneNo;
        }

        public void setContacts(List<JsonElement> contacts) {
            this.contacts = contacts;
        }

        public void setCoworkerContacts(List<FamilyContactsBean> coworkerContacts) {
            this.coworkerContacts = coworkerContacts;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setFamilyContacts(List<FamilyContactsBean> familyContacts) {
            this.familyContacts = familyContacts;
        }

        public void setFriendContacts(List<FamilyContactsBean> friendContacts) {
            this.friendContacts = friendContacts;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPayday(String payday) {
            this.payday = payday;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        /**
         * One contact: name and phoneNo are Strings, so a phone number keeps leading zeros and any
         * plus sign. gender and relation are ints, and no meaning for their values is fixed here.
         */
        public static class FamilyContactsBean implements Serializable{

            public int gender;
            public String name;
            public String phoneNo;
            public int relation;

            public int getGender() {
                return gender;
            }

            public String getName() {
                return name;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            public int getRelation() {
                return relation;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }
        }
    }
}
