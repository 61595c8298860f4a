package com.tools.congcong.network.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Holds two strings. orderId is a String here but an int in the other beans. This class shares its
 * simple name with Gson's JsonObject, so a file using both must qualify one of them. It prints as
 * its JSON form, which the web screens splice into a JavaScript call.
 */
public class JsonObject implements Serializable {
    public String appName;
    public String orderId;

    public String getAppName() {
        return appName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
