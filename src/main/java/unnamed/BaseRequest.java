package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.tools.congcong.application.MyApplication;

import java.util.Locale;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求基类
 * Sends a request with the app's standard headers and hands the parsed bean (the class named by
 * the subclass) to the ResultCallback on the main thread; failures reach ResultCallback.error with
 * the exception's text.
 */
public class BaseRequest {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // 请求结果回调
    public final ResultCallback resultCallback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();

    public BaseRequest(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Failure side of a running call: gives the request it belongs to.
     */
    public interface Listener extends Callback {
        BaseRequest getRequest();
    }

    public static ResultCallback getCallback(BaseRequest request) {
        return request.resultCallback;
    }

    public static ResultCallback getResultCallback(BaseRequest request) {
        return request.resultCallback;
    }

    public static Handler getMainHandler(BaseRequest request) {
        return request.mainHandler;
    }

    public static Gson getGson(BaseRequest request) {
        return request.gson;
    }

    /**
     * The bean class the answer is parsed into. Subclasses override one of the three names.
     */
    public Class<?> getResponseClass() {
        return getResultClass();
    }

    public Class<?> getResultClass() {
        return getBeanClass();
    }

    public Class<?> getBeanClass() {
        return Object.class;
    }

    /**
     * Posts a form (application/x-www-form-urlencoded).
     */
    public void post(String url, FormBody.Builder builder) {
        Request request = newRequestBuilder(url).post(builder.build()).build();
        MyApplication.getInstance().getOkHttpClient().newCall(request).enqueue(new ResponseCallback(this));
    }

    public void postForm(String url, FormBody.Builder builder) {
        post(url, builder);
    }

    /**
     * GET sends the params as the query string; any other method sends them as a JSON body.
     */
    public void request(String method, String url, Map<String, Object> params) {
        Request.Builder builder;
        if ("GET".equalsIgnoreCase(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder = newRequestBuilder(urlBuilder.build().toString()).get();
        } else {
            RequestBody body = RequestBody.create(JSON, gson.toJson(params));
            builder = newRequestBuilder(url).method(method.toUpperCase(Locale.ROOT), body);
        }
        MyApplication.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new RequestCallback(this));
    }

    public Request.Builder newRequestBuilder(String url) {
        Context context = MyApplication.getContext();
        return new Request.Builder()
                .url(url)
                .addHeader("x-auth-token", UserSession.getInstance().getToken())
                .addHeader("deviceId", getDeviceId(context))
                .addHeader("channelId", "106")
                .addHeader("channel", "217")
                .addHeader("version", getVersionCode(context) + "")
                .addHeader("lang", String.valueOf(context.getResources().getConfiguration().locale));
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
