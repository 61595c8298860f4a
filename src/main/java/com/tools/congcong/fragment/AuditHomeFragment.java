/*
 * Shows the under-review home screen. The view is inflated and a status-bar spacer is sized once.
 * On every resume a fresh presenter requests the home data. A successful reply shows its message
 * as a toast and replaces the list with a new adapter and layout manager. A failed reply enqueues
 * the error text with ToastQueue. There is no offline check here: the request is made regardless
 * of network state.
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
import android.widget.RelativeLayout;

import com.tools.congcong.R;
import com.tools.congcong.adapter.HomeAuditAdapter;
import com.tools.congcong.network.bean.HomeFragmentInfo;

import unnamed.HomeFragmentCallback;
import unnamed.HomeInfoPresenter;
import unnamed.ScreenUtil;
import unnamed.ToastQueue;

/**
 * 审核中界面
 */
public class AuditHomeFragment extends Fragment implements HomeFragmentCallback {

    public RecyclerView recyclerView;
    public HomeInfoPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audit_home, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.placeholder).getLayoutParams();
        // Gives the placeholder view the status bar height so the content starts below the system
        // bar.
        params.height = ScreenUtil.getStatusBarHeight(this.getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 创建presenter并请求数据
        this.presenter = new HomeInfoPresenter(this);
        presenter.load();

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onHomeInfo(HomeFragmentInfo homeFragmentInfo) {
        ToastQueue.showToast(homeFragmentInfo.getMsg());
        // A new adapter and layout manager are set on each reply, so repeated resumes replace the
        // list instead of appending to it.
        HomeAuditAdapter adapter = new HomeAuditAdapter(homeFragmentInfo, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHomeError(String msg) {
        ToastQueue.enqueueMessage(msg);
    }


}
