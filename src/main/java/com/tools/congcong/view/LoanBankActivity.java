/*
 * Shows a repayment screen: amount and due time come from a HomeFragmentInfo.DataBean passed as
 * "bankdate", and the bank list is shown in a RecyclerView. Each payment-channel row opens
 * SecondUpDateWebActivity on a guide page with its own title. The back icon closes the screen. The
 * activity itself listens to every row, so onClick dispatches on the view id.
 */
package com.tools.congcong.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.adapter.LoanBankListAdapter;
import com.tools.congcong.fragment.LoanSuccessfragment;
import com.tools.congcong.network.bean.HomeFragmentInfo;

public class LoanBankActivity extends BaseActivityFULL implements View.OnClickListener {
    public TextView amountText;
    public TextView deadlineText;
    public RecyclerView bankList;
    public ImageView backIcon;
    public RelativeLayout mandiri88908Layout;
    public RelativeLayout bniOtherLayout;
    public RelativeLayout bniLayout;
    public RelativeLayout bcaVaLayout;
    public RelativeLayout mandiri88608Layout;
    public RelativeLayout briOtherLayout;
    public RelativeLayout briLayout;
    public RelativeLayout mandiriOtherLayout;
    /**
     * initViews reads this bean with no null check, so the "bankdate" extra must be present.
     */
    public HomeFragmentInfo.DataBean bankData;

    @Override
    public void initViews() {
        Intent intent = getIntent();
        backIcon = (ImageView) findViewById(R.id.back_icon);
        bankData = (HomeFragmentInfo.DataBean) intent.getSerializableExtra("bankdate");
        amountText = (TextView) findViewById(R.id.tv_pay_bank_amount);
        mandiri88608Layout = (RelativeLayout) findViewById(R.id.rl_mandiri_88608);
        mandiri88908Layout = (RelativeLayout) findViewById(R.id.rl_mandiri_88908);
        briLayout = (RelativeLayout) findViewById(R.id.rl_bri);
        bniLayout = (RelativeLayout) findViewById(R.id.rl_bni);
        bniOtherLayout = (RelativeLayout) findViewById(R.id.rl_bni_other);
        briOtherLayout = (RelativeLayout) findViewById(R.id.rl_bri_other);
        mandiriOtherLayout = (RelativeLayout) findViewById(R.id.rl_mandiri_other);
        bcaVaLayout = (RelativeLayout) findViewById(R.id.rl_bca);
        bankList = (RecyclerView) findViewById(R.id.rv_list);
        deadlineText = (TextView) findViewById(R.id.tv_pay_bank_deadline_time);
        // The amount is shown as it comes from the bean, only prefixed with "Rp".
        amountText.setText("Rp" + bankData.getAmount());
        // The deadline is formatted with the full date-time pattern after the "Jatuh Tempo:"
        // label.
        deadlineText.setText("Jatuh Tempo:" + LoanSuccessfragment.formatDate(bankData.getDeadLine(), "yyyy-MM-dd HH:mm:ss"));
        // The adapter takes the bank list from the same bean and is laid out as a vertical list.
        LoanBankListAdapter adapter = new LoanBankListAdapter(this, bankData.getBankList());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        bankList.setLayoutManager(manager);
        bankList.setAdapter(adapter);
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
        return R.layout.activity_loan_bank;
    }

    @Override
    public void setListeners() {
        // Every row and the back icon share this activity as their click listener, so each id
        // needs a case in onClick.
        mandiri88608Layout.setOnClickListener(this);
        mandiri88908Layout.setOnClickListener(this);
        briLayout.setOnClickListener(this);
        bniLayout.setOnClickListener(this);
        bniOtherLayout.setOnClickListener(this);
        briOtherLayout.setOnClickListener(this);
        mandiriOtherLayout.setOnClickListener(this);
        bcaVaLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each guide URL gets a "date" parameter set to the current millisecond time, so every
        // open requests a distinct URL; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.rl_mandiri_88608:
                SecondUpDateWebActivity.start(this, "http://payguide.example/Mandiri88608.html?date=" + System.currentTimeMillis(), "How to pay Mandiri 88608");
                break;
            case R.id.rl_mandiri_88908:
                SecondUpDateWebActivity.start(this, "http://payguide.example/Mandiri88908.html?date=" + System.currentTimeMillis(), "How to pay Mandiri 88908");
                break;
            case R.id.rl_bri:
                SecondUpDateWebActivity.start(this, "http://payguide.example/BRI.html?date=" + System.currentTimeMillis(), "How to pay BRI");
                break;
            case R.id.rl_bri_other:
                SecondUpDateWebActivity.start(this, "http://payguide.example/BRI-otherBanks.html?date=" + System.currentTimeMillis(), "How to pay BRI");
                break;
            case R.id.rl_bni:
                SecondUpDateWebActivity.start(this, "http://payguide.example/BNI.html?date=" + System.currentTimeMillis(), "How to pay BNI");
                break;
            case R.id.rl_bni_other:
                SecondUpDateWebActivity.start(this, "http://payguide.example/BNI-otherBanks1.html?date=" + System.currentTimeMillis(), "How to pay BNI");
                break;
            case R.id.rl_mandiri_other:
                SecondUpDateWebActivity.start(this, "http://payguide.example/Mandiri-otherBanks.html?date=" + System.currentTimeMillis(), "How to pay Mandiri");
                break;
            case R.id.rl_bca:
                SecondUpDateWebActivity.start(this, "http://payguide.example/BNI-otherBanks2.html?date=" + System.currentTimeMillis(), "How to pay BIN VAs from BCA");
                break;
            case R.id.back_icon:
                // Back closes only this screen and returns to whatever screen opened it.
                finish();
                break;
        }
    }
}
