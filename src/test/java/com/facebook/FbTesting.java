package com.facebook;

import android.content.Context;

import org.json.JSONObject;

/**
 * For the FB tests: the SDK set up without its background work (nothing reaches Facebook's
 * servers), and graph answers built here in place of the servers'.
 */
public final class FbTesting {
    public static void initSdk(Context context) {
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(context);
        FacebookSdk.setCacheDir(context.getCacheDir());
    }

    public static GraphResponse answer(GraphRequest request, JSONObject body) {
        return new GraphResponse(request, null, body.toString(), body);
    }

    public static GraphResponse error(GraphRequest request, int code, String message) {
        return new GraphResponse(request, null, new FacebookRequestError(code, "OAuthException", message));
    }
}
