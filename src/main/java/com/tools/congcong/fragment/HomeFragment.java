/*
 * Controls the main home screen. It checks connectivity on each resume. When offline it shows an
 * empty-state mask with a retry button, whose listener receives this fragment. When online it
 * hides the mask and asks a new HomeInfoPresenter for data. The presenter reports back through
 * onHomeInfo or onHomeError. Both hide the loading indicator and then either install a new list
 * adapter or show a toast. loadData repeats the same request outside the lifecycle, and onRetry
 * only makes the indicator visible.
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
import android.widget.Toast;

import com.tools.congcong.R;
import com.tools.congcong.adapter.HomeFragmentAdapter;
import com.tools.congcong.network.bean.HomeFragmentInfo;
import com.wang.avi.AVLoadingIndicatorView;

import unnamed.HomeFragmentCallback;
import unnamed.HomeInfoPresenter;
import unnamed.HomeRetryClickListener;
import unnamed.NetworkUtil;
import unnamed.ScreenUtil;

/**
 * 首页界面
 */
public class HomeFragment extends Fragment implements HomeFragmentCallback {

    /**
     * Bound in onCreateView. It gets a new adapter on each successful load.
     */
    public RecyclerView recyclerView;
    // 加载中view
    public AVLoadingIndicatorView loadingView;
    // 无网络连接时候蒙板
    public RelativeLayout layoutEmpty;
    /**
     * Replaced by each onHomeInfo. It is null before the first successful reply.
     */
    public HomeFragmentAdapter adapter;
    public HomeInfoPresenter presenter;
    // 无网络情况下重试按钮
    public Button retryButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loading_view);
        layoutEmpty = (RelativeLayout) view.findViewById(R.id.layout_empty);
        retryButton = (Button) view.findViewById(R.id.button_retry);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.placeholder).getLayoutParams();
        // Sizes the placeholder to the status bar height so the list begins below the system bar.
        params.height = ScreenUtil.getStatusBarHeight(this.getContext());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The network state is checked on every resume. The branch that is not taken leaves the
        // presenter from the last load in place.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            layoutEmpty.setVisibility(View.VISIBLE);
            // The retry listener is attached only when offline, so the button does nothing until
            // the first offline resume.
            retryButton.setOnClickListener(new HomeRetryClickListener(this));
        } else {
            layoutEmpty.setVisibility(View.GONE);
            presenter = new HomeInfoPresenter(this);
            presenter.load();
        }
    }

    @Override
    public void onRetry() {
        // Shows the indicator. It stays up until onHomeInfo or onHomeError hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    /**
     * Same request as the online branch of onResume, but it does not hide the empty mask itself.
     */
    public void loadData() {
        presenter = new HomeInfoPresenter(this);
        presenter.load();
    }

    @Override
    public void onHomeInfo(HomeFragmentInfo homeFragmentInfo) {
        // Both the visibility and the indicator's own hide() are reset, so the view is removed
        // from layout and its animation stops.
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
        adapter = new HomeFragmentAdapter(getContext(), homeFragmentInfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHomeError(String msg) {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
