/*
 * Plain serializable holder for the home response that both fragments read; they call
 * getData().getAmount() and show the result after "Rp ". Its data carries scalar order and user
 * fields plus four lists: bank entries, loan shop entries, products and repayment methods, each
 * typed by its own nested class. Nothing is computed; each accessor reads or writes one public
 * field, so a list missing from the data stays null rather than empty.
 */
package com.tools.congcong.network.bean;

import java.io.Serializable;
import java.util.List;

public class HomeFragmentInfo implements Serializable {

    /**
     * Fixing the serial version keeps the serialized form of this outer class compatible when its
     * fields change. The nested classes declare none, so the JVM derives theirs from each class's
     * shape, and a field change there still breaks reading older serialized data.
     */
    public static final long serialVersionUID = 10021L;

    public String businessCode;
    public int code;
    /**
     * May be null. Both fragments call getData() and use it without a check, so a response without
     * data throws inside onHomeInfo.
     */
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

        /**
         * A String, not a number: the fragments concatenate it unchanged, so "1000000" shows as
         * "Rp 1000000" with no digit grouping, and null shows as "Rp null".
         */
        public String amount;
        public String bannerUrl;
        public int channelId;
        /**
         * deadLine is a long, unlike the other numeric fields here, which are ints.
         */
        public long deadLine;
        public String desc;
        public String imageShow;
        /**
         * newUser is an int rather than a boolean, so it is read as a number.
         */
        public int newUser;
        public int orderId;
        /**
         * overdue is a String and overdueDays is an int; they are separate fields, and nothing
         * here keeps them consistent.
         */
        public String overdue;
        public int overdueDays;
        public int status;
        public int userId;
        /**
         * The four lists are independent; nothing here links a product, bank, shop or repayment
         * method to another, and each may be null when the data lacks it.
         */
        public List<BankListBean> bankList;
        public List<LoanShopBean> loanShop;
        public List<ProductsBean> products;
        public List<RepayMethodBean> repayMethod;

        public String getAmount() {
            return amount;
        }

        public List<BankListBean> getBankList() {
            return bankList;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public int getChannelId() {
            return channelId;
        }

        public long getDeadLine() {
            return deadLine;
        }

        public String getDesc() {
            return desc;
        }

        public String getImageShow() {
            return imageShow;
        }

        public List<LoanShopBean> getLoanShop() {
            return loanShop;
        }

        public int getNewUser() {
            return newUser;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOverdue() {
            return overdue;
        }

        public int getOverdueDays() {
            return overdueDays;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public List<RepayMethodBean> getRepayMethod() {
            return repayMethod;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBankList(List<BankListBean> bankList) {
            this.bankList = bankList;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setDeadLine(long deadLine) {
            this.deadLine = deadLine;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImageShow(String imageShow) {
            this.imageShow = imageShow;
        }

        public void setLoanShop(List<LoanShopBean> loanShop) {
            this.loanShop = loanShop;
        }

        public void setNewUser(int newUser) {
            this.newUser = newUser;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public void setOverdueDays(int overdueDays) {
            this.overdueDays = overdueDays;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public void setRepayMethod(List<RepayMethodBean> repayMethod) {
            this.repayMethod = repayMethod;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Holds three strings per entry. It is unrelated to LoanShopBean's repayMethod, which is a
         * single String rather than a list of these.
         */
        public static class RepayMethodBean implements Serializable {

            public String desc;
            public String icon;
            public String name;

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Two strings per bank entry; because bankAccount is a String, it keeps any leading zeros
         * that a numeric type would drop.
         */
        public static class BankListBean implements Serializable {

            public String bankAccount;
            public String bankCode;

            public String getBankAccount() {
                return bankAccount;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }
        }

        /**
         * A loan shop entry with fifteen fields. Most are Strings, including day, loan, rate, seq
         * and status, so they are kept as text; id and platform are ints, and ctime and utime are
         * longs.
         */
        public static class LoanShopBean implements Serializable {

            public String borrowingCondition;
            public long ctime;
            public String day;
            public String description;
            public int id;
            public String link;
            public String loan;
            public String logo;
            public String name;
            public int platform;
            public String rate;
            public String repayMethod;
            /**
             * seq is a String, so ordering entries by it is lexical: "10" sorts before "9".
             */
            public String seq;
            /**
             * status is a String here, while DataBean.status is an int.
             */
            public String status;
            public long utime;

            public String getBorrowingCondition() {
                return borrowingCondition;
            }

            public long getCtime() {
                return ctime;
            }

            public String getDay() {
                return day;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getLoan() {
                return loan;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public int getPlatform() {
                return platform;
            }

            public String getRate() {
                return rate;
            }

            public String getRepayMethod() {
                return repayMethod;
            }

            public String getSeq() {
                return seq;
            }

            public String getStatus() {
                return status;
            }

            public long getUtime() {
                return utime;
            }

            public void setBorrowingCondition(String borrowingCondition) {
                this.borrowingCondition = borrowingCondition;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLoan(String loan) {
                this.loan = loan;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setRepayMethod(String repayMethod) {
                this.repayMethod = repayMethod;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUtime(long utime) {
                this.utime = utime;
            }
        }

        /**
         * One product option: amount and realAmount are both Strings and separate fields. isSelect
         * and enable are ints rather than booleans, so whether a product is selected or enabled is
         * read from a number.
         */
        public static class ProductsBean implements Serializable {

            /**
             * Independent of DataBean.amount, which is the value the fragments display; nothing
             * here keeps the two equal.
             */
            public String amount;
            public int days;
            public int isSelect;
            public int enable;
            public String realAmount;

            public String getAmount() {
                return amount;
            }

            public int getDays() {
                return days;
            }

            public int getEnable() {
                return enable;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public String getRealAmount() {
                return realAmount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public void setRealAmount(String realAmount) {
                this.realAmount = realAmount;
            }
        }
    }
}
