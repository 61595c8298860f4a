/*
 * Builds one MainFragment for each date in the record store, once, in the constructor, adding
 * today's date if the store lacks it. The dates and fragments lists stay parallel, so getDate and
 * getTotal use the same index for the same page. refreshFragments only reloads each existing
 * page's records and never adds or removes pages.
 */
package com.tools.congcong.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.LinkedList;

import unnamed.AppData;
import unnamed.DateUtils;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    public LinkedList<MainFragment> fragments = new LinkedList<>();
    public LinkedList<String> dates = new LinkedList<>();

    public MainViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        loadDates();
    }

    /**
     * Never below 0, because loadDates always guarantees today's page.
     */
    public int getLastIndex() {
        return fragments.size() - 1;
    }

    public final void loadDates() {
        dates = AppData.getInstance().recordStore.getDates();
        // Adds today at the end only when it is missing, so the pager always has at least one
        // page.
        if (!dates.contains(DateUtils.today())) {
            dates.addLast(DateUtils.today());
        }
        for (String date : dates) {
            MainFragment mainFragment = new MainFragment(date);
            fragments.add(mainFragment);
        }
    }

    public void refreshFragments() {
        for (MainFragment fragment : fragments) {
            // Pages whose views do not exist yet only reload their records.
            fragment.refreshRecords();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public String getDate(int i) {
        return dates.get(i);
    }

    public int getTotal(int i) {
        return fragments.get(i).getTotalAmount();
    }
}
