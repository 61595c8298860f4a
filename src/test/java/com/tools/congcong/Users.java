package com.tools.congcong;

import android.view.View;

import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import server.ApiServer;
import server.Store;

/** Steps that the job tests share: an account at the API stand-in, logging in through the app, the stand-in's store. */
final class Users {

    private Users() {
    }

    /** Registers PHONE (password rahasia1) at the API stand-in, as the register screen does. */
    static void register(AppHost host, String phone) throws Exception {
        String id = AppTest.api("ex/user/getImageCode").getAsJsonObject("data").get("imageCodeId").getAsString();
        AppTest.api("ex/user/sendValidateCode?phoneNo=" + phone + "&imageCodeId=" + id + "&imageCode=" + store().captchas.get(id)[0]);
        String sms = JsonParser.parseString(host.operator("sms " + phone)).getAsJsonObject().get("msg").getAsString();
        AppTest.api("ex/user/register/password?phoneNo=" + phone + "&password=rahasia1&code=" + sms);
    }

    /** Launches the app for the first time (privacy consent) and, for a PHONE, logs in from the account tab. */
    static void launch(AppHost host, String phone) throws Exception {
        host.launch();
        host.tap("agree_check_box");
        host.tap("btn_confirm");
        host.waitMs(4000);
        if (phone != null) {
            host.tap("btn_mine");
            host.type("et_login_mobile_phone", phone);
            host.type("et_login_password", "rahasia1");
            host.tap("tv_login_button");
            host.waitMs(1500);
        }
    }

    /** A loan of 1000000 for 7 days applied for by PHONE, which the staff then set to STATUS. */
    static void loan(AppHost host, String phone, int status) throws Exception {
        String token = AppTest.api("ex/user/login/loginApply?phoneNo=" + phone + "&password=rahasia1").getAsJsonObject("data").get("token").getAsString();
        HttpURLConnection apply = (HttpURLConnection) new URL(System.getProperty("api.url") + "ex/order/applyOrder?amount=1000000&days=7").openConnection();
        apply.setRequestProperty("x-auth-token", token);
        apply.getInputStream().close();
        host.operator("status " + phone + " " + status);
    }

    /** A finger on TEXT: the touch lands on the row or button that holds it. */
    static void tapText(AppHost host, String text) {
        View view = host.find(text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    /** The API stand-in's store. */
    static Store store() throws ReflectiveOperationException {
        Field api = ApiServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object a = api.get(null);
        Field store = a.getClass().getDeclaredField("store");
        store.setAccessible(true);
        return (Store) store.get(a);
    }
}
