/*
 * Shows a home screen whose content depends on login state: each onResume either hides the login
 * prompt and asks a new HomeInfoPresenter for home data, or shows the prompt and wires its confirm
 * button to a RefuseHomeClickListener. The presenter answers through onHomeInfo, which prints the
 * amount and then gives the action view a RefuseApplyClickListener, or through onHomeError, which
 * shows a toast. The view fields stay null until onCreateView binds them, which the lifecycle does
 * before onResume. onComplete forwards to the RefuseCallback taken from the constructor or, when
 * none was passed, from the host context in onAttach.
 */
package com.tools.congcong.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import unnamed.RefuseApplyClickListener;
import unnamed.RefuseHomeClickListener;
import unnamed.CloseLoanView;

/**
 * The constructor that takes a callback is flagged by the ValidFragment lint check; this annotation
 * silences that check for the class.
 */
@SuppressLint("ValidFragment")
public class RefuseHomeFragment extends Fragment implements HomeFragmentCallback, CloseLoanView {

    public TextView amountView;
    public TextView actionView;
    public RelativeLayout loginPrompt;
    public HomeInfoPresenter presenter;
    public Button confirmButton;


    /**
     * Must be set before onComplete runs, either through the one-argument constructor or by
     * onAttach; onComplete uses it without a null check.
     */
    public RefuseCallback callback;

    /**
     * The framework recreates the fragment through this constructor; the callback is then the
     * host activity (see onAttach).
     */
    public RefuseHomeFragment(){
    }

    public RefuseHomeFragment(RefuseCallback callback){
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback passed to the constructor takes precedence; only when none was given is the
        // context cast, which throws ClassCastException if the host does not implement
        // RefuseCallback.
        if (callback == null) {
            callback = (RefuseCallback) context;
        }
    }

    @Override
    public void onHomeInfo(HomeFragmentInfo homeFragmentInfo) {
        // The amount is a String, so it is concatenated as received: "500000" becomes "Rp 500000",
        // and a null amount prints "Rp null". A null data object throws instead.
        amountView.setText("Rp " + homeFragmentInfo.getData().getAmount());
        actionView.setClickable(true);
        actionView.setBackgroundResource(R.drawable.button_bg);
        // No other code here sets a listener on this view, so it has none until home data has
        // arrived.
        actionView.setOnClickListener(new RefuseApplyClickListener(this));
    }

    /**
     * ReviewFragment implements HomeFragmentCallback alone and defines onHomeInfo, onHomeError and
     * onRetry but not this method or onComplete. Both error paths here only show the message as a
     * toast.
     */
    @Override
    public void onError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        callback.onConfirm();
    }

    public void initPresenter(){
        presenter = new HomeInfoPresenter(this);
        presenter.requestHomeInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_refuse, container, false);
        actionView = (TextView) view.findViewById(R.id.apply_confirm);
        amountView = (TextView) view.findViewById(R.id.checked_amount);
        loginPrompt = (RelativeLayout) view.findViewById(R.id.no_login_view);
        confirmButton = (Button) view.findViewById(R.id.login_confirm);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtil.isLoggedIn(getContext())) {
            loginPrompt.setVisibility(View.GONE);
            presenter = new HomeInfoPresenter(RefuseHomeFragment.this);
            presenter.requestHomeInfo();
        } else {
            loginPrompt.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new RefuseHomeClickListener(this));
        }
    }

    @Override
    public void onHomeError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRetry() {

    }

    public interface RefuseCallback{
        void onConfirm();
    }
}
