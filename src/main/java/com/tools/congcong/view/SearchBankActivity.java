/*
 * Shows every bank from the server, grouped and sorted by first letter, with a letter side bar
 * handled by BankLetterChangeListener. initData creates the Gson instance and sends a GET to
 * /ex/app/getAllBankList with auth, device, channel, version and language headers.
 * BankListCallback parses the reply, builds one ItemData per bank with its name, code and sort
 * letter, sorts the items and installs an ItemAdapter with a click listener. The callback writes
 * to bankRecycler, so initViews must already have run when the response arrives.
 */
package com.tools.congcong.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tools.congcong.R;
import com.tools.congcong.adapter.ItemAdapter;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.azlist.AZTitleDecoration;
import com.tools.congcong.network.bean.BankLIstInfo;
import com.tools.congcong.view.myViews.AZWaveSideBarView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import unnamed.ApiConfig;
import unnamed.BankItemClickListener;
import unnamed.BankLetterChangeListener;
import unnamed.BaseRequest;
import unnamed.ItemData;
import unnamed.LetterComparator;
import unnamed.UserSession;

public class SearchBankActivity extends BaseActivityFULL {
    public RecyclerView bankRecycler;
    public ItemAdapter bankAdapter;
    public AZWaveSideBarView sideBar;
    /**
     * Set to this activity in initViews and used only for the layout manager and the title
     * decoration.
     */
    public Context context;
    public Gson gson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_bank;
    }

    @Override
    public void initData() {
        gson = new Gson();
        GetBuilder builder = OkHttpUtils.get().url(ApiConfig.getUrl() + "/ex/app/getAllBankList");
        // lang is the locale's toString, for example "en_US", and version is the version code
        // turned into a string.
        builder.addHeader("x-auth-token", UserSession.getInstance().getToken())
                .addHeader("deviceId", BaseRequest.getDeviceId(MyApplication.getAppContext()))
                .addHeader("channelId", "106")
                .addHeader("channel", "217")
                .addHeader("version", BaseRequest.getVersionCode(MyApplication.getAppContext()) + "")
                .addHeader("lang", String.valueOf(getResources().getConfiguration().locale)).build().execute(new BankListCallback());
    }

    @Override
    public void setListeners() {
        sideBar.setOnLetterChangeListener(new BankLetterChangeListener(this));
    }

    @Override
    public void initViews() {
        context = this;
        bankRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        bankRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The layout manager and title decoration are attached once here; the adapter is added
        // later by BankListCallback.
        bankRecycler.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(context)));
        sideBar = (AZWaveSideBarView) findViewById(R.id.bar);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }

    /**
     * An inner, non-static class, so it can use the activity's gson, bankRecycler and bankAdapter.
     */
    public class BankListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            // On a network error only a toast is shown, and the list is left without an adapter.
            Toast.makeText(MyApplication.getAppContext(), "net error", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            BankLIstInfo bankListBean = gson.fromJson(response, BankLIstInfo.class);
            List<ItemData<String>> bankItems = new ArrayList<>();
            for (int i = 0; i < bankListBean.getData().size(); i++) {
                ItemData item = new ItemData<>();
                item.setValue(bankListBean.getData().get(i).getName());
                item.setCode(bankListBean.getData().get(i).getCode());
                // Group by first letter; anything that is not A-Z goes under "#"
                String firstLetter = bankListBean.getData().get(i).getName().substring(0, 1).toUpperCase();
                boolean matches = firstLetter.matches("[A-Z]");
                if (matches) {
                    item.setSortLetters(firstLetter.toUpperCase());
                } else {
                    item.setSortLetters("#");
                }
                bankItems.add(item);
            }
            // Sorting runs after all items are built, so LetterComparator orders the whole list
            // before the adapter receives it.
            Collections.sort(bankItems, new LetterComparator());
            bankRecycler.setAdapter(bankAdapter = new ItemAdapter(bankItems));
            // Each response creates a new adapter, and the item click listener is attached to that
            // adapter after it is installed.
            bankAdapter.setOnItemClickListener(new BankItemClickListener(SearchBankActivity.this));
        }
    }

    public static Gson getGson(SearchBankActivity searchBankActivity) {
        return searchBankActivity.gson;
    }
    /**
     * Returns the adapter it stored, so a caller can assign and use it in one expression.
     */
    public static ItemAdapter setBankAdapter(SearchBankActivity searchBankActivity, ItemAdapter itemAdapter) {
        searchBankActivity.bankAdapter = itemAdapter;
        return itemAdapter;
    }
    public static ItemAdapter getBankAdapter(SearchBankActivity searchBankActivity) {
        return searchBankActivity.bankAdapter;
    }
    public static RecyclerView getBankRecycler(SearchBankActivity searchBankActivity) {
        return searchBankActivity.bankRecycler;
    }
}
