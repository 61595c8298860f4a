/*
 * A form screen that collects names, ID card number, address, email, sex, education, occupation
 * and region, shown under an amount and a day count. initViews reads region.json from assets into
 * regionList for an AreaPickerView and registers all nine inputs with a ViewEnableWatcher built on
 * the submit button. setListeners adds input filters and click listeners, and initData reads the
 * intent extras and starts a BasicInfoLoader. Results come back through the ApplyView and FormView
 * methods. fillForm fills the form from saved data, and onApplySuccess stores the order id and
 * opens OtherInformationActivity with the chosen region. Listener classes read and write the form
 * state through the static accessors at the end.
 */
package com.tools.congcong.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tools.congcong.R;
import com.tools.congcong.network.bean.ApplyOrderBean;
import com.tools.congcong.network.bean.MessageEvent;
import com.tools.congcong.network.bean.getApplyOrderInfo;
import com.tools.congcong.untils.myPickView.AddressBean;
import com.tools.congcong.untils.myPickView.AreaPickerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyView;
import unnamed.FormView;
import unnamed.UserSession;
import unnamed.EventBusHelper;
import unnamed.EditTextUtils;
import unnamed.ScreenUtil;
import unnamed.ToastQueue;
import unnamed.RegionClickListener;
import unnamed.BasicInfoLoader;
import unnamed.SexPickerClickListener;
import unnamed.EducationPickerClickListener;
import unnamed.OccupationClickListener;
import unnamed.BasicInfoSubmitClickListener;
import unnamed.ContentLayoutClickListener;
import unnamed.AddressListTypeToken;
import unnamed.AddressPickCallback;
import unnamed.ViewEnableWatcher;

/**
 * 基本信息页面
 */

public class BasicInformationActivity extends BaseActivityFULL implements ApplyView, FormView {

    /**
     * Built in initViews with the submit button and the nine inputs that follow.
     */
    public ViewEnableWatcher formHelper;

    public MaterialEditText nameInput;
    public MaterialEditText motherNameInput;
    public MaterialEditText idCardInput;
    public MaterialEditText addressInput;
    public MaterialEditText emailInput;

    /**
     * Set and read only through setAreaIndexes and getAreaIndexes; null until a listener stores a
     * value.
     */
    public int[] areaIndexes;
    /**
     * Created in initViews from regionList; its callback is an AddressPickCallback holding this
     * activity.
     */
    public AreaPickerView areaPicker;
    public MaterialEditText regionInput;
    public MaterialEditText sexInput;
    public MaterialEditText educationInput;
    public MaterialEditText occupationInput;
    /**
     * Intent extras kept as strings; null when the launching intent lacks them.
     */
    public String days;
    public String amount;

    /**
     * The stored codes are positions in the sex, education and occupation string arrays, as
     * fillForm shows by using them as indexes. They stay null until fillForm or a setter stores
     * one.
     */
    public Integer sexCode;
    public Integer educationCode;
    public Integer occupationCode;

    public TextView amountText;
    public TextView daysText;

    public LinearLayout contentLayout;
    public TextView submitButton;

    /**
     * 选择的省, 城市名称
     */
    public String province, city, district;
    /**
     * Text values written only through the static setters; fillForm fills the inputs but not these
     * fields.
     */
    public String name;
    public String motherName;
    public String idCardNo;
    public String addressDetail;
    public String email;

    public AVLoadingIndicatorView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.basic_information;
    }

    @Override
    public void initViews() {
        // Local Gson, used only to parse the region list below.
        Gson gson = new Gson();
        ScreenUtil.setStatusBar(BasicInformationActivity.this);
        ((RelativeLayout.LayoutParams) findViewById(R.id.navigation_bar).getLayoutParams()).height =
                ScreenUtil.getStatusBarHeight(BasicInformationActivity.this);
        amountText = (TextView) findViewById(R.id.amount);
        daysText = (TextView) findViewById(R.id.days);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

        nameInput = (MaterialEditText) findViewById(R.id.et_name);
        motherNameInput = (MaterialEditText) findViewById(R.id.et_mother_name);
        idCardInput = (MaterialEditText) findViewById(R.id.et_idcard);
        addressInput = (MaterialEditText) findViewById(R.id.et_address);
        emailInput = (MaterialEditText) findViewById(R.id.et_email);
        sexInput = (MaterialEditText) findViewById(R.id.et_sex);
        educationInput = (MaterialEditText) findViewById(R.id.et_education);
        occupationInput = (MaterialEditText) findViewById(R.id.et_occupation);
        regionInput = (MaterialEditText) findViewById(R.id.et_region);

        submitButton = (TextView) findViewById(R.id.submit_button);

        // Taps on the content area go to ContentLayoutClickListener with this activity.
        contentLayout.setOnClickListener(new ContentLayoutClickListener(BasicInformationActivity.this));

        //地址选择
        regionList = gson.fromJson(readRegionJson(), new AddressListTypeToken(BasicInformationActivity.this).getType());
        // If region.json could not be read, the text is empty, Gson returns null for it, and the
        // picker receives a null list.
        areaPicker = new AreaPickerView(BasicInformationActivity.this, R.style.CustomProgressDialog, regionList);
        // Picks from the area picker come back through AddressPickCallback, which holds this
        // activity.
        areaPicker.setAreaPickerViewCallback(new AddressPickCallback(BasicInformationActivity.this));

        formHelper = new ViewEnableWatcher(submitButton);
        // All nine inputs are registered, including the four that are filled by picking rather
        // than typing.
        formHelper.addTargets(sexInput, addressInput, idCardInput, motherNameInput,
                emailInput, nameInput, educationInput, occupationInput, regionInput);
    }

    @Override
    public void setListeners() {

        // Filters limit what can be typed: the name filter is on both name fields, and the address
        // and email fields get their own filters.
        EditTextUtils.setNameFilter(nameInput);
        EditTextUtils.setNameFilter(motherNameInput);
        EditTextUtils.setAddressFilter(addressInput);
        EditTextUtils.setEmailFilter(emailInput);

        // Region, sex, education and occupation each pass their clicks to a separate listener
        // class holding this activity.
        regionInput.setOnClickListener(new RegionClickListener(BasicInformationActivity.this));
        sexInput.setOnClickListener(new SexPickerClickListener(BasicInformationActivity.this));
        educationInput.setOnClickListener(new EducationPickerClickListener(BasicInformationActivity.this));
        occupationInput.setOnClickListener(new OccupationClickListener(BasicInformationActivity.this));
        // Submit clicks go to BasicInfoSubmitClickListener, which can reach the form values
        // through the static accessors.
        submitButton.setOnClickListener(new BasicInfoSubmitClickListener(BasicInformationActivity.this));
    }

    @Override
    public void initData() {

        // initData runs last in onCreate, so every view found in initViews exists by now.
        Intent intent = getIntent();
        days = intent.getStringExtra("days");
        amount = intent.getStringExtra("amount");

        // The loader is given this activity and started before the amount and day texts are set.
        new BasicInfoLoader(BasicInformationActivity.this).load();

        // A missing extra leaves the text view with its layout text.
        if (null != amount) {
            amountText.setText(amount);
        }

        if (null != days) {
            daysText.setText(days);
        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts. It posts MessageEvent "0" on the event bus before
        // finishing, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBusHelper.getInstance().post(new MessageEvent("0"));
            finish();
        }
        return false;
    }

    public List<AddressBean> regionList;

    /**
     * 读取 assets 中的省市区数据
     *
     * @return json数据
     */
    public final String readRegionJson() {
        // Joins every line of assets/region.json with the line breaks removed, decoding with the
        // default charset. On an IOException it prints the trace and returns what was read so far,
        // which may be empty.
        String json = "";

        StringBuilder buf = new StringBuilder();
        try {
            AssetManager assets = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assets.open("region.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        json = buf.toString();
        return json;
    }

    public int[] selectedAreaIndexes;

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        // Does nothing unless the input method is active and a focused view with a window token
        // exists; HIDE_NOT_ALWAYS is passed as the flag.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void fillForm(getApplyOrderInfo info, boolean isComplete) {
        // Only a complete result fills the form; otherwise every input keeps its current text.
        if (isComplete) {
            // Each text field is set from the loaded data and turned black.
            nameInput.setText(info.getData().getName());
            nameInput.setTextColor(Color.parseColor("#000000"));
            addressInput.setText(info.getData().getAddressDetail());
            addressInput.setTextColor(Color.parseColor("#000000"));
            emailInput.setText(info.getData().getEmail());
            emailInput.setTextColor(Color.parseColor("#000000"));
            motherNameInput.setText(info.getData().getMotherName());
            motherNameInput.setTextColor(Color.parseColor("#000000"));
            idCardInput.setText(info.getData().getIdCardNo());
            idCardInput.setTextColor(Color.parseColor("#000000"));

            // Sex is loaded as an index into R.array.sex: a value of 1 shows the array's second
            // entry. A value outside the array throws IndexOutOfBoundsException.
            sexInput.setText(toList(getResources().getStringArray(R.array.sex))
                    .get(info.getData().getSex()));
            sexInput.setTextColor(Color.parseColor("#000000"));
            // The codes and region names go into the fields the accessors expose, so the state
            // matches what is shown.
            sexCode = info.getData().getSex();
            educationCode = info.getData().getEducation();
            occupationCode = info.getData().getOccupation();
            province = info.getData().getProvince();
            district = info.getData().getDistrict();
            city  = info.getData().getCity();

            educationInput.setTextColor(Color.parseColor("#000000"));
            // Education and occupation follow the same index rule as sex, using their own string
            // arrays.
            educationInput.setText(toList(getResources().getStringArray(R.array.education))
                    .get(info.getData().getEducation()));
            occupationInput.setTextColor(Color.parseColor("#000000"));
            occupationInput.setText(toList(getResources().getStringArray(R.array.occupation))
                    .get(info.getData().getOccupation()));
            // Region is shown as province, city and district joined by hyphens, e.g. P-C-D.
            regionInput.setText(info.getData().getProvince() +
                    "-" + info.getData().getCity() + "-" + info.getData().getDistrict());
        }
    }

    @Override
    public void onApplySuccess(ApplyOrderBean bean) {
        // Shows the server message, then stores the returned data as the order id in text form: 42
        // becomes "42", and a null becomes "null".
        ToastQueue.show(bean.getMsg());
        UserSession.getInstance().setApplyOrderId("" + bean.getData());

        // The next screen gets the region names as extras. This activity is not finished, so it
        // stays below in the back stack.
        Intent intent = new Intent(BasicInformationActivity.this, OtherInformationActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        startActivity(intent);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onApplyFailed(String message) {
        // Both failures show the text through showMessage with success set to false.
        showMessage(this, message, false);
    }

    @Override
    public void onLoadFailed(String message) {
        showMessage(this, message, false);
    }

    /**
     * Copies the array into a new list in the same order, so entries can be fetched by index; an
     * empty array gives an empty list.
     */
    public final ArrayList<String> toList(String[] values) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++)
            list.add(values[i]);
        return list;
    }

    // Accessors used by the listener classes
    public static MaterialEditText getNameInput(BasicInformationActivity activity) { return activity.nameInput; }
    /**
     * Static getters give listener classes direct access to the views and fields of a given
     * activity.
     */
    public static MaterialEditText getMotherNameInput(BasicInformationActivity activity) { return activity.motherNameInput; }
    public static MaterialEditText getIdCardInput(BasicInformationActivity activity) { return activity.idCardInput; }
    public static MaterialEditText getAddressInput(BasicInformationActivity activity) { return activity.addressInput; }
    public static MaterialEditText getEmailInput(BasicInformationActivity activity) { return activity.emailInput; }
    public static MaterialEditText getRegionInput(BasicInformationActivity activity) { return activity.regionInput; }
    public static MaterialEditText getSexInput(BasicInformationActivity activity) { return activity.sexInput; }
    public static MaterialEditText getEducationInput(BasicInformationActivity activity) { return activity.educationInput; }
    public static MaterialEditText getOccupationInput(BasicInformationActivity activity) { return activity.occupationInput; }
    public static AreaPickerView getAreaPicker(BasicInformationActivity activity) { return activity.areaPicker; }
    public static List<AddressBean> getRegionList(BasicInformationActivity activity) { return activity.regionList; }
    public static int[] getAreaIndexes(BasicInformationActivity activity) { return activity.areaIndexes; }
    public static String getAmount(BasicInformationActivity activity) { return activity.amount; }
    public static String getDays(BasicInformationActivity activity) { return activity.days; }
    public static Integer getSexCode(BasicInformationActivity activity) { return activity.sexCode; }
    public static Integer getEducationCode(BasicInformationActivity activity) { return activity.educationCode; }
    public static Integer getOccupationCode(BasicInformationActivity activity) { return activity.occupationCode; }
    public static String getName(BasicInformationActivity activity) { return activity.name; }
    public static String getMotherName(BasicInformationActivity activity) { return activity.motherName; }
    public static String getIdCardNo(BasicInformationActivity activity) { return activity.idCardNo; }
    public static String getAddressDetail(BasicInformationActivity activity) { return activity.addressDetail; }
    public static String getEmail(BasicInformationActivity activity) { return activity.email; }
    public static String getProvince(BasicInformationActivity activity) { return activity.province; }
    public static String getCity(BasicInformationActivity activity) { return activity.city; }
    public static String getDistrict(BasicInformationActivity activity) { return activity.district; }
    /**
     * Each setter stores the value and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static int[] setAreaIndexes(BasicInformationActivity activity, int[] indexes) { activity.areaIndexes = indexes; return indexes; }
    public static Integer setSexCode(BasicInformationActivity activity, Integer code) { activity.sexCode = code; return code; }
    public static Integer setEducationCode(BasicInformationActivity activity, Integer code) { activity.educationCode = code; return code; }
    public static Integer setOccupationCode(BasicInformationActivity activity, Integer code) { activity.occupationCode = code; return code; }
    public static String setName(BasicInformationActivity activity, String s) { activity.name = s; return s; }
    public static String setMotherName(BasicInformationActivity activity, String s) { activity.motherName = s; return s; }
    public static String setIdCardNo(BasicInformationActivity activity, String s) { activity.idCardNo = s; return s; }
    public static String setAddressDetail(BasicInformationActivity activity, String s) { activity.addressDetail = s; return s; }
    public static String setEmail(BasicInformationActivity activity, String s) { activity.email = s; return s; }
    public static String setProvince(BasicInformationActivity activity, String s) { activity.province = s; return s; }
    public static String setCity(BasicInformationActivity activity, String s) { activity.city = s; return s; }
    public static String setDistrict(BasicInformationActivity activity, String s) { activity.district = s; return s; }
    /**
     * Exposes hideKeyboard to the listener classes.
     */
    public static void hideSoftInput(BasicInformationActivity activity) { activity.hideKeyboard(); }
}
