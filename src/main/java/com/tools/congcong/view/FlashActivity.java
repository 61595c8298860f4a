/*
 * Splash screen whose timing is driven by messages to FlashHandler. On first launch it shows a
 * privacy dialog instead of scheduling anything. Otherwise it posts one delayed message, with a
 * shorter delay when the network is available. The presenter, set from outside through
 * setPresenter, reports back through onFlashInfoLoaded or onError. Loaded data is stored in
 * UserSession and can show a splash image together with a skip control. countdown is a counter
 * shared with the handler through static accessors. goToMain chooses the next screen from the
 * stored fake-page flag, and onDestroy drops every pending message.
 */
package com.tools.congcong.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tools.congcong.R;
import com.tools.congcong.account.AccountActivity;
import com.tools.congcong.network.bean.FlashInfo;
import com.tools.congcong.view.myViews.HighlightTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdClickListener;
import unnamed.AgreeCheckedListener;
import unnamed.ExitClickListener;
import unnamed.FlashHandler;
import unnamed.FlashPresenter;
import unnamed.FlashView;
import unnamed.NetworkUtil;
import unnamed.OpenWebPageClickListener;
import unnamed.PrivacyConfirmListener;
import unnamed.ScreenUtil;
import unnamed.SkipClickListener;
import unnamed.UserSession;

//闪屏页
public class FlashActivity extends BaseActivityFULL implements FlashView {

	public FlashPresenter presenter;
	/**
	 * Created when the activity is constructed and bound to it. Its delayed messages are cleared
	 * in onDestroy.
	 */
	public Handler timerHandler = new FlashHandler(this);

	public ImageView splashImage;
	public TextView skipView;
	public TextView titleText;
	public String imageUrl;
	public List<String> messages = new ArrayList<>();
	/**
	 * Starts at 3 and is changed only through the static accessors below.
	 */
	public int countdown = 3;

	public static int getCountdown(FlashActivity activity) {
		return activity.countdown;
	}

	/**
	 * This is a post-decrement: the first call returns 3 and leaves countdown at 2.
	 */
	public static int getAndDecrementCountdown(FlashActivity activity) {
		return activity.countdown--;
	}

	public static TextView getSkipView(FlashActivity activity) {
		return activity.skipView;
	}

	public static FlashPresenter getPresenter(FlashActivity activity) {
		return activity.presenter;
	}

	public static void setPresenter(FlashActivity activity, FlashPresenter presenter) {
		activity.presenter = presenter;
	}

	@Override
	public void initData() {
		// On first launch only the privacy dialog is shown, and no handler message is scheduled
		// here.
		if (UserSession.getInstance().isFirstLaunch()) {
			showPrivacyDialog();
		} else {
			// With the network available, message 3 is posted after 100 ms. Without it, message 1
			// is posted after 1000 ms.
			if (NetworkUtil.isNetworkAvailable(this)) {
				timerHandler.sendEmptyMessageDelayed(3, 100);
			} else {
				timerHandler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	}

	@Override
	public void setListeners() {
		// This first listener is replaced by AdClickListener once a splash image is shown.
		skipView.setOnClickListener(new SkipClickListener(this));
	}

	@Override
	public void initViews() {
		ScreenUtil.setTranslucentStatus(this);
		skipView = findViewById(R.id.skip_view);
		titleText = findViewById(R.id.title_text);
		splashImage = findViewById(R.id.splash_image);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_flash;
	}

	@Override
	public boolean isStatusBarTranslucent() {
		return false;
	}

	@Override
	public boolean isNavBarTranslucent() {
		return false;
	}

	@Override
	public void onError(String error) {
		// A failed load posts message 1 after 3000 ms.
		timerHandler.sendEmptyMessageDelayed(1, 3000);
	}

	@Override
	public void onFlashInfoLoaded(FlashInfo information) {
		// Message 2 is posted at once, before any field of the data is read.
		timerHandler.sendEmptyMessageDelayed(2, 0);
		// Null fields change nothing, so imageUrl and the session flags keep their earlier values.
		if (information.getData().getImageUrl() != null) {
			imageUrl = information.getData().getImageUrl();
		}
		if (information.getData().getFakePage() != null) {
			UserSession.getInstance().setFakePage(information.getData().getFakePage());
		}
		if(information.getData().getRedirectButton()!=null){
			UserSession.getInstance().setRedirectButton(information.getData().getRedirectButton());
		}


		// A null, empty or whitespace-only URL posts message 1 after 3000 ms. Otherwise Picasso
		// loads the image asynchronously and message 2 is posted again after 1000 ms.
		if (imageUrl == null || imageUrl.trim().equals("")) {
			timerHandler.sendEmptyMessageDelayed(1, 3000);
		} else {
			Picasso.with(this).load(imageUrl).into(splashImage);
			timerHandler.sendEmptyMessageDelayed(2, 1000);
			skipView.setVisibility(View.VISIBLE);
			// Replaces the SkipClickListener that was set in setListeners.
			skipView.setOnClickListener(new AdClickListener(this));
		}
	}

	public void showPrivacyDialog() {
		Dialog dialog;
		View dialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_privacy_confirmation, null);
		RelativeLayout dialogRoot = dialogLayout.findViewById(R.id.root);
		TextView cancelButton = dialogRoot.findViewById(R.id.btn_cancel);
		HighlightTextView highlightText1 = dialogRoot.findViewById(R.id.text2);
		HighlightTextView highlightText2 = dialogRoot.findViewById(R.id.text4);
		HighlightTextView highlightText3 = dialogRoot.findViewById(R.id.text5);
		CheckBox agreeCheckBox = dialogRoot.findViewById(R.id.agree_check_box);
		TextView privacyPolicyLink = dialogRoot.findViewById(R.id.link_text);
		highlightText1.setHighlightPosition(0);
		highlightText1.setHighlightNum(125);
		highlightText2.setHighlightPosition(179);
		highlightText2.setHighlightNum(25);
		highlightText3.setHighlightPosition(0);
		highlightText3.setHighlightNum(275);
		highlightText1.setHighlightColor(this.getResources().getColor(R.color.inviteColor));
		highlightText2.setHighlightColor(this.getResources().getColor(R.color.inviteColor));
		highlightText3.setHighlightColor(this.getResources().getColor(R.color.inviteColor));
		TextView submitButton = dialogRoot.findViewById(R.id.btn_confirm);
		TextView exitButton = dialogRoot.findViewById(R.id.exit);
		// The confirm button starts disabled. AgreeCheckedListener receives the button together
		// with the agree checkbox.
		submitButton.setEnabled(false);
		NestedScrollView scrollView = dialogRoot.findViewById(R.id.scrollView);

		// The dialog is created before the listeners because PrivacyConfirmListener needs a
		// reference to it.
		dialog = new Dialog(this, R.style.MyDialog2);
		submitButton.setOnClickListener(new PrivacyConfirmListener(this, dialog));
		privacyPolicyLink.setOnClickListener(new OpenWebPageClickListener(this));
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this, submitButton));
		cancelButton.setOnClickListener(new ExitClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
		// A non-cancelable dialog is not dismissed by the back key or by a touch outside it. Only
		// its own buttons close it.
		dialog.setCancelable(false);
		dialog.setContentView(dialogRoot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
	}

	public void goToMain() {
		// A fake-page value of exactly "1" opens AccountActivity. Any other value, including null,
		// opens MainActivity.
		Intent intent = new Intent(this, "1".equals(UserSession.getInstance().getFakePage()) ? AccountActivity.class : MainActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback and message, so delayed messages never reach
		// a destroyed activity.
		timerHandler.removeCallbacksAndMessages(null);
		timerHandler = null;
	}

	// Reads the application label from the package info
	public static synchronized String getAppName(Context context) {
		try {
			// labelRes is 0 when the label is a literal string. getString(0) then throws, and the
			// catch returns null.
			int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
