/*
 * Plain serializable holder for a response with the four-field envelope (businessCode, code, data,
 * msg) that each response class here shares. Its data nests a numeric amount, a status, and two
 * option groups: one lists Double amounts and one lists Integer day counts, and each group has its
 * own select value. There is no logic; each accessor reads or writes one public field, and fields
 * left unset keep Java defaults (null, 0, 0.0).
 */
package com.tools.congcong.network.bean;

import java.io.Serializable;
import java.util.List;

public class CloseOrderInfo implements Serializable {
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
     * The nested classes implement Serializable too, because Java serialization of the outer
     * object fails with NotSerializableException on any reachable non-transient object that is not
     * serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * A double here, whereas HomeFragmentInfo carries its amount as a String, so values cannot
         * move between the two without conversion.
         */
        public double amount;
        public AmountTypesBean amountTypes;
        public DaysTypesBean daysTypes;
        public int status;

        public double getAmount() {
            return amount;
        }

        public AmountTypesBean getAmountTypes() {
            return amountTypes;
        }

        public DaysTypesBean getDaysTypes() {
            return daysTypes;
        }

        public int getStatus() {
            return status;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAmountTypes(AmountTypesBean amountTypes) {
            this.amountTypes = amountTypes;
        }

        public void setDaysTypes(DaysTypesBean daysTypes) {
            this.daysTypes = daysTypes;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class AmountTypesBean implements Serializable {

            public List<Double> amounts;
            /**
             * This select is a String, while DaysTypesBean's select is an int, so the two
             * selections are read as different types.
             */
            public String select;

            public List<Double> getAmounts() {
                return amounts;
            }

            public String getSelect() {
                return select;
            }

            public void setAmounts(List<Double> amounts) {
                this.amounts = amounts;
            }

            public void setSelect(String select) {
                this.select = select;
            }
        }

        public static class DaysTypesBean implements Serializable {

            public List<Integer> days;
            public int select;

            public List<Integer> getDays() {
                return days;
            }

            public int getSelect() {
                return select;
            }

            public void setDays(List<Integer> days) {
                this.days = days;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
