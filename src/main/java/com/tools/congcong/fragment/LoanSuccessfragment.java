/*
 * Shows the loan-granted screen: amount, due date, overdue notice and a list of repayment methods.
 * When the view is created it sends a "loansuccess" analytics event, but only when the session's
 * track flag equals "0". On each resume it either requests the home data through a new presenter
 * or shows the offline mask with a retry button. A reply fills the text views, formats the
 * deadline, and builds a LoanSuccessAdapter. That adapter's confirm and cancel actions go to
 * listener objects that get this fragment, and the bank-transfer one also gets the full response.
 */
package com.tools.congcong.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.tools.congcong.R;
import com.tools.congcong.adapter.LoanSuccessAdapter;
import com.tools.congcong.network.bean.HomeFragmentInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.HomeFragmentCallback;
import unnamed.HomeInfoPresenter;
import unnamed.StorePaymentListener;
import unnamed.BankTransferListener;
import unnamed.LoanRetryClickListener;
import unnamed.NetworkUtil;
import unnamed.ToastQueue;
import unnamed.UserSession;

/**
 * 贷款成功界面
 */
public class LoanSuccessfragment extends Fragment implements HomeFragmentCallback {

    public RecyclerView recyclerView;
    public TextView amountText, overdueText, dueDateText;
    public RelativeLayout layoutNoNet;
    public Button retryButton;
    public HomeInfoPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_success, container, false);
        amountText = (TextView) view.findViewById(R.id.amount_text);
        overdueText = (TextView) view.findViewById(R.id.overdue_text);
        dueDateText = (TextView) view.findViewById(R.id.due_date_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutNoNet = (RelativeLayout) view.findViewById(R.id.layout_empty);
        retryButton = (Button) view.findViewById(R.id.button_retry);

        // Event values carry a content type and the user's phone number as the content id.
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_type", "loansuccess");
        eventValue.put("af_content_id", UserSession.getInstance().getPhoneNumber());
        // The flag is compared with equals on the returned value, so the session must hold a
        // non-null flag. Any value other than "0" skips the event.
        if (UserSession.getInstance().getTrackFlag().equals("0")){
            AppsFlyerLib.getInstance().trackEvent(getContext(), "loansuccess", eventValue);
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // 请求数据
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            layoutNoNet.setVisibility(View.GONE);
            presenter = new HomeInfoPresenter(this);
            presenter.load();
        } else {
            layoutNoNet.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new LoanRetryClickListener(this));
        }
    }

    /**
     * Starts the same request as the online branch of onResume, but leaves the mask's visibility
     * unchanged.
     */
    public void loadData() {
        presenter = new HomeInfoPresenter(this);
        presenter.load();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onHomeInfo(HomeFragmentInfo homeFragmentInfo) {
        ToastQueue.showToast(homeFragmentInfo.getMsg());
        // A positive overdue day count shows the notice. No space is added around the number, so 3
        // days reads "Terlambat3hari".
        if (homeFragmentInfo.getData().getOverdueDays() > 0) {
            overdueText.setVisibility(View.VISIBLE);
            overdueText.setText("Terlambat" + homeFragmentInfo.getData().getOverdueDays() + "hari");
        } else {
            // INVISIBLE rather than GONE keeps the notice's space in the layout, so the other
            // views do not shift.
            overdueText.setVisibility(View.INVISIBLE);
        }
        amountText.setText("Rp" + homeFragmentInfo.getData().getAmount());
        // The deadline goes through formatDate as a millisecond timestamp. For example, 0 formats
        // as 1970-01-01 00:00:00 in UTC, or its local equivalent.
        dueDateText.setText("Jatuh Tempo:" + formatDate(homeFragmentInfo.getData().getDeadLine(), "yyyy-MM-dd HH:mm:ss"));
        LoanSuccessAdapter adapter = new LoanSuccessAdapter(getContext(), homeFragmentInfo.getData().getRepayMethod());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listeners are set after setAdapter, so the adapter must read them when items are
        // clicked, not when they are bound.
        adapter.setConfirmListener(new BankTransferListener(this, homeFragmentInfo));
        adapter.setCancelListener(new StorePaymentListener(this));
    }

    @Override
    public void onHomeError(String msg) {
        ToastQueue.enqueueMessage(msg);
    }

    /**
     * Treats timestamp as milliseconds since the epoch. It formats with the device's default
     * locale and time zone, and builds a new SimpleDateFormat on each call.
     */
    public static String formatDate(long timestamp, String pattern) {
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(date);
    }
}
