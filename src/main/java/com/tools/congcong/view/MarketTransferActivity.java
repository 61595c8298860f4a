/*
 * Shows repayment instructions for a payment code fetched from the server. initViews starts the
 * request, and MarketTransferCallback fills the help list, the code and the expiry text from the
 * response. The gson field, created in requestHelp, must exist before the response is parsed. The
 * view fields must be set by the time the response arrives, because the callback reads them
 * through the static accessors. The back button's listener is attached in setListeners.
 */
package com.tools.congcong.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tools.congcong.R;
import com.tools.congcong.adapter.MarketHelpAdapter;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.network.bean.MarketTransferInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.MarketTransferBackListener;
import unnamed.BaseRequest;

public class MarketTransferActivity extends BaseActivityFULL {

    public RecyclerView helpList;
    public MarketHelpAdapter helpAdapter;
    public ImageView backButton;
    public TextView codeView;
    public TextView effectiveTimeView;
    public Gson gson;

    public static Gson getGson(MarketTransferActivity x) {
        return x.gson;
    }

    public static MarketHelpAdapter setHelpAdapter(MarketTransferActivity x, MarketHelpAdapter a) {
        x.helpAdapter = a;
        return x.helpAdapter;
    }

    public static MarketHelpAdapter getHelpAdapter(MarketTransferActivity x) {
        return x.helpAdapter;
    }

    public static TextView getCodeView(MarketTransferActivity x) {
        return x.codeView;
    }

    public static TextView getEffectiveTimeView(MarketTransferActivity x) {
        return x.effectiveTimeView;
    }

    public static RecyclerView getHelpList(MarketTransferActivity x) {
        return x.helpList;
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(new MarketTransferBackListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_transfer;
    }

    @Override
    public void initViews() {
        // The request starts before the views are found; this works only because the response
        // arrives asynchronously, after initViews has set the fields the callback uses.
        requestHelp(ApiConfig.getUrl() + "/api/repay/repayInvoice");
        effectiveTimeView = findViewById(R.id.text_limit);
        codeView = findViewById(R.id.text_code);
        helpList = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.iv_back);
    }

    public final void requestHelp(String url) {
        // Gson is created here, before the request is sent, so the callback always finds a
        // non-null gson.
        gson = new Gson();
        String token = UserSession.getInstance().getToken();
        String deviceId = BaseRequest.getDeviceId(MyApplication.getInstance());
        String channelId = "106";
        String channel = "217";
        int ver = BaseRequest.getVersionCode(MyApplication.getInstance());
        String lang = String.valueOf(getResources().getConfiguration().locale);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("x-auth-token", token)
                .addHeader("deviceId", deviceId)
                .addHeader("channelId", channelId)
                .addHeader("channel", channel)
                .addHeader("version", ver + "")
                .addHeader("lang", lang)
                .build()
                .execute(new MarketTransferCallback());
    }

    /**
     * Fills the screen when code is 0; any other code shows the server's msg, and a network error
     * is silently ignored.
     */
    class MarketTransferCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(final String response, int id) {
            Log.e("OO", response);
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(MyApplication.getInstance(), "Data tidak normal, silakan coba lagi", Toast.LENGTH_SHORT).show();
                return;
            }
            String f = "";
            if (response.indexOf("lcNum\":\"") >= 0) {
                f = response.split("lcNum\":\"")[1];
                f = f.substring(0, f.indexOf("\""));
            }

            // Any exception from parsing or filling views, such as missing data, is caught and
            // reported with the retry toast.
            try {
                final MarketTransferInfo marketTransferInfo = MarketTransferActivity.getGson(MarketTransferActivity.this).fromJson(response, MarketTransferInfo.class);
                if (marketTransferInfo.getCode() == 0) {
                    List<String> helpLines = new ArrayList<>();
                    // Each non-greedy match takes the text between one <br> and the next </br>;
                    // for example, "<br>Step A</br><br>Step B</br>" yields "Step A" and "Step B".
                    // Text outside such pairs is dropped, and because the dot does not match line
                    // breaks, a pair spanning lines is skipped.
                    String regex = "<br>(.+?)</br>";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(marketTransferInfo.getData().getHelp());
                    while (matcher.find()) {
                        helpLines.add(matcher.group(1));
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MarketTransferActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    MarketTransferActivity.getHelpList(MarketTransferActivity.this).setHasFixedSize(true);
                    MarketTransferActivity.getHelpList(MarketTransferActivity.this).setLayoutManager(layoutManager);
                    // A new adapter is built from the parsed lines on each response and attached
                    // to the list.
                    MarketTransferActivity.setHelpAdapter(MarketTransferActivity.this, new MarketHelpAdapter(MarketTransferActivity.this, helpLines));
                    MarketTransferActivity.getHelpList(MarketTransferActivity.this).setAdapter(MarketTransferActivity.getHelpAdapter(MarketTransferActivity.this));
                    MarketTransferActivity.getCodeView(MarketTransferActivity.this).setText(marketTransferInfo.getData().getCode());
                    // The expiry text is shown after a fixed "waktu efektif:" label.
                    MarketTransferActivity.getEffectiveTimeView(MarketTransferActivity.this).setText("waktu efektif:" + marketTransferInfo.getData().getExpiryDate());
                } else Toast.makeText(MyApplication.getInstance(), marketTransferInfo.getMsg(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(MyApplication.getInstance(), "Data tidak normal, silakan coba lagi", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
