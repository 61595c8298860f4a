/*
 * A smaller version of the refuse home screen: it binds the amount, login prompt and confirm views
 * from its own layout. On each resume it either requests home data through a new HomeInfoPresenter
 * or shows the login prompt with a ReviewLoginClickListener on its confirm button. Returned data
 * only updates the amount text and errors are toasted; there is no host callback and no action
 * view.
 */
package com.tools.congcong.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.HomeFragmentInfo;

import unnamed.HomeFragmentCallback;
import unnamed.HomeInfoPresenter;
import unnamed.NetworkUtil;
import unnamed.ReviewLoginClickListener;

public class ReviewFragment extends Fragment implements HomeFragmentCallback {
    public TextView amountView;
    public RelativeLayout loginPrompt;
    public HomeInfoPresenter presenter;
    public Button confirmButton;


    @Override
    public void onHomeInfo(HomeFragmentInfo info) {
        // Formats the amount the same way as the refuse screen: "Rp " followed by the amount
        // string as received. It throws if the response carries no data object.
        amountView.setText("Rp " + info.getData().getAmount());
    }

    @Override
    public void onHomeError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    public void initPresenter(){
        presenter = new HomeInfoPresenter(this);
        presenter.requestHomeInfo();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_product, container, false);
        amountView = (TextView) view.findViewById(R.id.checked_amount);
        loginPrompt = (RelativeLayout) view.findViewById(R.id.no_login_view);
        confirmButton = (Button) view.findViewById(R.id.login_confirm);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the branch is chosen again each time the screen comes back,
        // not once at creation.
        if (NetworkUtil.isLoggedIn(getContext())) {
            loginPrompt.setVisibility(View.GONE);
            presenter = new HomeInfoPresenter(ReviewFragment.this);
            presenter.requestHomeInfo();
        } else {
            loginPrompt.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new ReviewLoginClickListener(this));
        }
    }

    @Override
    public void onRetry() {

    }
}
