/*
 * Payment-success screen whose confirm button hands clicks to PayConfirmClickListener with this
 * fragment. As CloseLoanView it receives the result: errors become short toasts, and completion is
 * forwarded to an OnPayFinishedListener. That listener comes either from the one-argument
 * constructor or, after recreation through the empty constructor, from the host activity in
 * onAttach, so the host is expected to implement the interface.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.congcong.R;

import unnamed.PayConfirmClickListener;
import unnamed.ScreenUtil;
import unnamed.CloseLoanView;

/**
 * 支付成功界面
 */
@SuppressLint("ValidFragment")
public class PaySuccessFragment extends Fragment implements CloseLoanView {

    public TextView payButton;
    public OnPayFinishedListener listener;

    /**
     * The framework recreates the fragment through this constructor; the listener is then the
     * host activity (see onAttach).
     */
    public PaySuccessFragment() {
    }

    @SuppressLint("ValidFragment")
    public PaySuccessFragment(OnPayFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to the constructor takes priority. Otherwise the context is cast, and
        // a host that does not implement OnPayFinishedListener throws ClassCastException here.
        if (listener == null) {
            listener = (OnPayFinishedListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_success, container, false);
        payButton = (TextView) view.findViewById(R.id.pay_button);
        payButton.setOnClickListener(new PayConfirmClickListener(this));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.placeholder).getLayoutParams();
        // Sizes the placeholder to the status bar height so the content starts below the system
        // bar.
        params.height = ScreenUtil.getStatusBarHeight(this.getContext());
        return view;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        // Forwards completion to the listener given in the constructor (or the host activity).
        listener.onFinished();
    }

    /**
     * Callback told that the pay flow finished. onComplete calls it once per completion.
     */
    public interface OnPayFinishedListener {
        void onFinished();
    }
}
