/*
 * Builds the account screen: it masks and shows the user's phone number, and it wires each
 * settings row and the avatar to separate listener objects that call back into this fragment's
 * public methods. onCreateView inflates the layout and binds the views in initViews before
 * setClickListeners runs, since every listener is attached to those fields. The dialogs are built
 * here. Each button hands its click to a listener that keeps a reference to this fragment. The
 * environment dialog is kept in the nullable dialog field so that outside listeners can reach it
 * through getEnvironmentDialog. Phone lookups come back through the PhoneNumCallback methods, and
 * both of them end in showServiceDialog.
 */
package com.tools.congcong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.PhoneNumInfo;
import com.tools.congcong.view.AboutUs;
import com.tools.congcong.view.NotifiActivity;

import unnamed.AccountAvatarClickListener;
import unnamed.AccountDialogClickListener;
import unnamed.AccountDialogDismissListener;
import unnamed.AccountFragmentDismissListener;
import unnamed.AccountLongClickListener;
import unnamed.CallServiceClickListener;
import unnamed.CallServiceConfirmListener;
import unnamed.ClearDataClickListener;
import unnamed.ClearDataNegativeListener;
import unnamed.EnvironmentCancelListener;
import unnamed.EnvironmentChoiceListener;
import unnamed.EnvironmentClickListener;
import unnamed.PhoneNumCallback;
import unnamed.PrivacyClickListener;
import unnamed.ScreenClickListener;
import unnamed.TermsClickListener;
import unnamed.UserSession;

public class AccountFragment extends Fragment implements PhoneNumCallback {

    /**
     * Row containers from fragment_account. They stay null until initViews runs.
     */
    public RelativeLayout layoutCallService, layoutClearData, layoutEnvironment, layoutTerms, layoutPrivacy, layoutAbout, layoutNotice;
    public ImageView avatarImage;
    public TextView phoneText;
    /**
     * Set only by showEnvironmentDialog and replaced on each call, so it is null until that dialog
     * has been opened once.
     */
    @Nullable
    public AlertDialog dialog;

    // 供外部监听器调用
    public static void openClearDataDialog(AccountFragment fragment) {
        fragment.showClearDataDialog();
    }

    /**
     * Lets environment listeners reach the dialog they belong to, for example to dismiss it. It
     * returns null if the dialog has never been shown.
     */
    public static AlertDialog getEnvironmentDialog(AccountFragment fragment) {
        return fragment.dialog;
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNum 电话号码
     */
    public void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The "tel:" scheme is what the dialer matches on. For example, a phoneNum of "0812"
        // becomes the URI tel:0812.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * realNum is both shown as the message and passed to CallServiceConfirmListener, so the
     * positive button acts on the same number the user sees.
     */
    public final void showServiceDialog(final String realNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Telepon layanan pelanggan");
        builder.setMessage(realNum);
        builder.setPositiveButton("BAIKLAH", new CallServiceConfirmListener(this, realNum));
        builder.setNegativeButton("BATAL", new AccountFragmentDismissListener(this));
        builder.show();
    }

    /**
     * Must run after initViews. Each field dereferenced here is null before that, and the first
     * click listener would throw.
     */
    public final void setClickListeners() {

        layoutCallService.setOnClickListener(new CallServiceClickListener(this));

        layoutClearData.setOnClickListener(new ClearDataClickListener(this));

        layoutEnvironment.setOnClickListener(new EnvironmentClickListener(this));

        layoutTerms.setOnClickListener(new TermsClickListener(this));

        layoutPrivacy.setOnClickListener(new PrivacyClickListener(this));

        // The About and Notice rows share one listener class and differ only in the activity class
        // they are given.
        layoutAbout.setOnClickListener(new ScreenClickListener(this, AboutUs.class));

        layoutNotice.setOnClickListener(new ScreenClickListener(this, NotifiActivity.class));

        avatarImage.setOnClickListener(new AccountAvatarClickListener(this));

        avatarImage.setOnLongClickListener(new AccountLongClickListener(this));
    }

    /**
     * Only builds the confirmation dialog. Clicks go to AccountDialogClickListener and
     * ClearDataNegativeListener, which get this fragment.
     */
    public final void showClearDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要清空数据吗?");
        builder.setPositiveButton("确定", new AccountDialogClickListener(this));
        builder.setNegativeButton("关闭", new ClearDataNegativeListener(this));
        builder.show();
    }


    public void showEnvironmentDialog() {
        // These are the base addresses offered for selection. EnvironmentChoiceListener receives
        // the same array, so it can map the picked index back to its string.
        final String[] items = new String[]{"https://prod-api.example/", "http://test-api.example/",
                "http://172.16.3.37:9006"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择环境");
        // Index 0 starts checked, so the first entry is the preselected choice.
        builder.setSingleChoiceItems(items, 0, new EnvironmentChoiceListener(this, items));
        builder.setPositiveButton("确定", new AccountDialogDismissListener(this));
        builder.setNegativeButton("取消", new EnvironmentCancelListener(this));
        // create() is used instead of show() so the dialog can be stored in the field before it
        // appears.
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        this.initViews(view);
        this.setClickListeners();
        return view;
    }

    public final void initViews(View view) {
        layoutCallService = (RelativeLayout) view.findViewById(R.id.layout_call_service);
        layoutClearData = (RelativeLayout) view.findViewById(R.id.layout_clear_data);
        layoutEnvironment = (RelativeLayout) view.findViewById(R.id.layout_environment);
        layoutTerms = (RelativeLayout) view.findViewById(R.id.layout_terms);
        layoutPrivacy = (RelativeLayout) view.findViewById(R.id.layout_privacy);
        layoutAbout = (RelativeLayout) view.findViewById(R.id.layout_about);
        layoutNotice = (RelativeLayout) view.findViewById(R.id.layout_notice);
        avatarImage = (ImageView) view.findViewById(R.id.img_avatar);
        phoneText = (TextView) view.findViewById(R.id.text_phone);
        // Shows a fixed masked prefix followed by the stored number from index 10 onward. A
        // 13-character number such as 6281234567890 shows as 628********890. The number must have
        // at least 10 characters, or substring throws.
        phoneText.setText("628********" + UserSession.getInstance().getPhoneNumber().substring(10));
    }

    @Override
    public void onServiceFallback(String phone) {
        // Fallback path that opens the service dialog with a fixed number in place of a looked-up
        // one.
        showServiceDialog("081200000000");
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's flags. Any exception while reading the
     * application info is printed and treated as not debuggable.
     */
    public static boolean isDebuggable(Context ctx) {
        try {
            return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPhoneInfoLoaded(PhoneNumInfo phoneNumInfo) {
        // Success path: the number held in the response data goes straight into the service
        // dialog.
        showServiceDialog(phoneNumInfo.getData());
    }
}
