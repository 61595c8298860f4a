/*
 * The main screen: a pager with one MainFragment page per date, plus a ticker showing the selected
 * page's total and a label showing its date. currentPosition tracks the selected page, and
 * updateDisplay reads that page's total and date from the adapter. AppData is initialised and
 * given this activity before the adapter is built, because building the adapter loads dates from
 * its record store. Whenever another activity returns a result, every page reloads its records and
 * the display is redrawn.
 */
package com.tools.congcong.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;

import unnamed.AddRecordClickListener;
import unnamed.AppData;
import unnamed.CharacterSets;
import unnamed.DateUtils;

public class AccountActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public MainViewPagerAdapter pagerAdapter;
    public TickerView ticker;
    public int currentPosition = 0;
    public TextView dateText;

    public void updateDisplay() {
        // getTotal returns an int, so the ticker shows a whole number.
        String amountStr = String.valueOf(pagerAdapter.getTotal(currentPosition));
        ticker.setText(amountStr);
        String dateStr = pagerAdapter.getDate(currentPosition);
        dateText.setText(DateUtils.formatDisplay(dateStr));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any request and result code, so even a cancelled screen causes every page to
        // reload.
        pagerAdapter.refreshFragments();
        updateDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // This must come before the MainViewPagerAdapter is created, because its constructor reads
        // AppData's record store.
        AppData.getInstance().init(getApplicationContext());
        AppData.getInstance().activity = this;
        ticker = (TickerView) findViewById(R.id.ticker);
        // The ticker animates its characters through the digit list from CharacterSets.
        ticker.setCharacterLists(CharacterSets.getDigits());
        dateText = (TextView) findViewById(R.id.text_amount);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // If today's date is missing from the store, the adapter appends it last, so the pager
        // then opens on today.
        viewPager.setCurrentItem(pagerAdapter.getLastIndex());

        findViewById(R.id.button_add).setOnClickListener(new AddRecordClickListener(this));
        updateDisplay();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("MainActivity", "cost: " + pagerAdapter.getTotal(position));
        // Stored so that updateDisplay, and later onActivityResult, read the page the user is
        // viewing.
        currentPosition = position;
        updateDisplay();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
