package com.tools.congcong;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ApiServer;
import unnamed.AppData;
import unnamed.ToastQueue;

/** Base of the job tests: the app under the host, beside the API stand-in that the api.url setting names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.url", "http://127.0.0.1:" + ApiServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Each test is a new process of the app: what the process held in static fields goes with it. */
    @After
    public void endProcess() {
        host.end();
        ToastQueue.pendingMessages.clear();
        if (AppData.instance != null) {
            AppData.instance.recordStore.close();
            AppData.instance = null;
        }
    }

    /** GETs PATH (and query) of the API stand-in and answers its JSON envelope. */
    protected static JsonObject api(String path) throws IOException {
        try (InputStream in = new URL(System.getProperty("api.url") + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
