/*
 * Collects a form of purpose, salary, company name, company phone, address, payday and three
 * contact lists (family, friend, coworker), and decides when the submit button is enabled.
 * initData starts a load through OtherInformationPresenter, and onOtherInformationLoaded copies
 * the returned fields and lists into the views and builds one RecyclerView adapter per non-empty
 * list. onResume rebuilds those adapters and reads the province, city and district extras.
 * Contacts added or edited on other screens arrive through onActivityResult, which updates the
 * matching list, recollects phoneNumbers and recomputes the submit state. The listener classes
 * reach the fields and lists through the static accessors at the end.
 */
package com.tools.congcong.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.adapter.ContectLIstAdapter;
import com.tools.congcong.network.bean.OtherInforInfo;
import com.tools.congcong.network.bean.SDIInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddColleagueClickListener;
import unnamed.AddFriendClickListener;
import unnamed.OrderInfoSubmitView;
import unnamed.EditTextUtils;
import unnamed.FamilyContactClickListener;
import unnamed.ColleagueContactItemListener;
import unnamed.AddFamilyClickListener;
import unnamed.FamilyContactItemListener;
import unnamed.FormTextWatcher;
import unnamed.NumberRangeFilter;
import unnamed.PurposePickerClickListener;
import unnamed.OtherInfoSubmitClickListener;
import unnamed.OtherInformationPresenter;
import unnamed.OtherInformationView;
import unnamed.HideKeyboardClickListener;
import unnamed.SalaryPickerClickListener;
import unnamed.ScreenUtil;
import unnamed.ToastQueue;
import unnamed.ViewEnableWatcher;

/**
 * Acts as the view for both presenter interfaces: the failure callbacks pass their message to
 * showMessage, and a successful submit opens SubmitPhontoActivity.
 */
public class OtherInformationActivity extends BaseActivityFULL implements OtherInformationView,OrderInfoSubmitView {
    public LinearLayout contentLayout;
    public EditText purposeInput;
    public EditText companyNameInput;
    public EditText companyPhoneInput;
    public EditText addressInput;
    public EditText salaryInput;
    public EditText paydayInput;
    public ImageView familyAddButton;
    public ImageView friendAddButton;
    public ImageView colleagueAddButton;
    public RecyclerView familyRecycler;
    public RecyclerView friendRecycler;
    public RecyclerView colleagueRecycler;
    public TextView submitButton;
    /**
     * Each holds the contact most recently returned for its list by onActivityResult; the same
     * object is then added to or set in that list, so the field and the list entry are one object.
     */
    public OtherInforInfo.DataBean.FamilyContactsBean latestFamilyContact;
    public OtherInforInfo.DataBean.FamilyContactsBean latestFriendContact;
    public OtherInforInfo.DataBean.FamilyContactsBean latestColleagueContact;
    /**
     * Reassigned for every list that gets an adapter, so afterwards it refers to the adapter of
     * the last non-empty list in family, friend, colleague order; the earlier adapters are
     * reachable only through their RecyclerView.
     */
    public ContectLIstAdapter contactAdapter;
    /**
     * Indexes into the purpose and monthly income string arrays; set from the loaded data here and
     * through the static setters at the end.
     */
    public Integer purposeCode;
    public Integer salaryCode;
    /**
     * Written and read only through the static draft accessors below; nothing else in this class
     * uses them.
     */
    public String draftPurpose;
    public String draftSalary;
    public String draftCompany;
    public String draftAddress;
    /**
     * Filled from the launching intent's extras on every onResume; each is null when its extra is
     * missing.
     */
    public String provinceName;
    public String cityName;
    public String districtName;
    /**
     * Flattened phone numbers of all three contact lists; rebuilt from scratch by
     * collectPhoneNumbers each time a list changes.
     */
    public List<String> phoneNumbers = new ArrayList<>();
    /**
     * The lists start empty so the size checks in initViews and onResume work before data loads;
     * onOtherInformationLoaded replaces them with the lists from the loaded data instead of
     * copying into them.
     */
    public List<OtherInforInfo.DataBean.FamilyContactsBean> familyContacts = new ArrayList<>();
    public List<OtherInforInfo.DataBean.FamilyContactsBean> friendContacts = new ArrayList<>();
    public List<OtherInforInfo.DataBean.FamilyContactsBean> colleagueContacts = new ArrayList<>();
    /**
     * Built in initViews around the submit button; onActivityResult also sets the button's enabled
     * state directly.
     */
    public ViewEnableWatcher formValidator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_information;
    }

    @Override
    public void initData() {
        // The presenter gets this activity as its view and is kept only in this local.
        OtherInformationPresenter presenter = new OtherInformationPresenter(this);
        presenter.loadOtherInformation();
    }

    @Override
    public void setListeners() {
        // Company name and address get the shared EditTextUtils filter, while payday gets
        // NumberRangeFilter with bounds 1 and 31; setFilters replaces any filters already on the
        // payday field.
        EditTextUtils.applyInputFilter(companyNameInput);
        EditTextUtils.applyInputFilter(addressInput);
        paydayInput.setFilters(new InputFilter[]{new NumberRangeFilter("1", "31")});
        bindTextWatchers();
        submitButton.setOnClickListener(new OtherInfoSubmitClickListener(this));

        familyAddButton.setOnClickListener(new AddFamilyClickListener(this));

        friendAddButton.setOnClickListener(new AddFriendClickListener(this));

        colleagueAddButton.setOnClickListener(new AddColleagueClickListener(this));

        // Purpose and salary take clicks through picker listeners, while the other text fields are
        // typed into directly.
        purposeInput.setOnClickListener(new PurposePickerClickListener(this));

        salaryInput.setOnClickListener(new SalaryPickerClickListener(this));
    }

    @Override
    public void initViews() {
        // Makes the status bar transparent, then sets the topLayout spacer's height to the status
        // bar height so the content begins below it.
        ScreenUtil.setStatusBarTransparent(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.topLayout).getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);
        contentLayout = (LinearLayout) findViewById(R.id.layout1);
        purposeInput = (EditText) findViewById(R.id.text1);
        companyNameInput = (EditText) findViewById(R.id.input1);
        companyPhoneInput = (EditText) findViewById(R.id.input2);
        addressInput = (EditText) findViewById(R.id.input3);
        salaryInput = (EditText) findViewById(R.id.text2);
        paydayInput = (EditText) findViewById(R.id.input4);
        familyAddButton = (ImageView) findViewById(R.id.image5);
        friendAddButton = (ImageView) findViewById(R.id.image6);
        colleagueAddButton = (ImageView) findViewById(R.id.image3);
        colleagueRecycler = (RecyclerView) findViewById(R.id.recyclerView3);
        familyRecycler = (RecyclerView) findViewById(R.id.recyclerView1);
        friendRecycler = (RecyclerView) findViewById(R.id.recyclerView2);
        submitButton = (TextView) findViewById(R.id.text3);

        contentLayout.setOnClickListener(new HideKeyboardClickListener(this));

        // True only if all three contact lists already hold at least one entry when initViews
        // runs; with the initial empty lists it is false.
        boolean hasContacts = familyContacts.size() > 0 && friendContacts.size() > 0 && colleagueContacts.size() > 0;
        formValidator = new ViewEnableWatcher(submitButton, false, hasContacts);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onOtherInformationLoaded(OtherInforInfo info) {
        // The lists from the loaded data become the activity's own lists, so later adds and edits
        // in onActivityResult change these same list objects.
        familyContacts = info.getData().getFamilyContacts();
        friendContacts = info.getData().getFriendContacts();
        colleagueContacts = info.getData().getCoworkerContacts();

        // The loaded salary is an index into monthly_income_listvalues: for example, getSalary()
        // returning 2 shows the third entry and stores 2 in salaryCode. Purpose below works the
        // same way with the purpose array.
        ArrayList<String> salaryOptions = toStringList(this.getResources().getStringArray(R.array.monthly_income_listvalues));
        salaryInput.setText(salaryOptions.get(info.getData().getSalary()));
        salaryInput.setTextColor(R.color.gray);
        salaryCode = info.getData().getSalary();

        ArrayList<String> purposeOptions = toStringList(this.getResources().getStringArray(R.array.purpose));
        purposeInput.setText(purposeOptions.get(info.getData().getPurpose()));
        purposeInput.setTextColor(R.color.gray);
        purposeCode = info.getData().getPurpose();

        companyNameInput.setText(info.getData().getCompanyName());
        addressInput.setText(info.getData().getDetailAddress());
        companyPhoneInput.setText(info.getData().getCompanyPhoneNo());
        paydayInput.setText(info.getData().getPayday());

        // Runs after the three lists are replaced, so phoneNumbers matches the loaded contacts.
        collectPhoneNumbers();

        // Each non-empty list gets its own adapter and LinearLayoutManager, and an empty list
        // leaves its RecyclerView without an adapter. setContacts is given an ArrayList, hence the
        // cast.
        if (familyContacts.size() > 0) {
            contactAdapter = new ContectLIstAdapter(this);
            contactAdapter.setContacts((ArrayList<OtherInforInfo.DataBean.FamilyContactsBean>) familyContacts);
            LinearLayoutManager familyLayoutManager = new LinearLayoutManager(this);
            familyRecycler.setLayoutManager(familyLayoutManager);
            familyRecycler.setAdapter(contactAdapter);
            // The next onResume rebuilds these lists with the same listener classes.
            contactAdapter.setItemClickListener(new FamilyContactItemListener(this));
        }

        // Friend items use FamilyContactClickListener, which is a different listener class from
        // the family list's FamilyContactItemListener.
        if (friendContacts.size() > 0) {
            contactAdapter = new ContectLIstAdapter(this);
            contactAdapter.setContacts((ArrayList<OtherInforInfo.DataBean.FamilyContactsBean>) friendContacts);
            LinearLayoutManager friendLayoutManager = new LinearLayoutManager(this);
            friendRecycler.setLayoutManager(friendLayoutManager);
            friendRecycler.setAdapter(contactAdapter);
            contactAdapter.setItemClickListener(new FamilyContactClickListener(this));
        }

        if (colleagueContacts.size() > 0) {
            contactAdapter = new ContectLIstAdapter(this);
            contactAdapter.setContacts((ArrayList<OtherInforInfo.DataBean.FamilyContactsBean>) colleagueContacts);
            LinearLayoutManager colleagueLayoutManager = new LinearLayoutManager(this);
            colleagueRecycler.setLayoutManager(colleagueLayoutManager);
            colleagueRecycler.setAdapter(contactAdapter);
            contactAdapter.setItemClickListener(new ColleagueContactItemListener(this));
        }
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public void onSubmitFailed(String message) {
        showMessage(this, message, false);
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }

    /**
     * Attaches a separate FormTextWatcher to each of the six form fields. The fields must already
     * be assigned by initViews, or addTextChangedListener is called on null.
     */
    public final void bindTextWatchers() {
        purposeInput.addTextChangedListener(new FormTextWatcher(this));

        companyNameInput.addTextChangedListener(new FormTextWatcher(this));

        companyPhoneInput.addTextChangedListener(new FormTextWatcher(this));

        addressInput.addTextChangedListener(new FormTextWatcher(this));

        salaryInput.addTextChangedListener(new FormTextWatcher(this));

        paydayInput.addTextChangedListener(new FormTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // getIntent returns the intent that started this activity, so these values are whatever it
        // carried at launch.
        Intent intent = getIntent();
        provinceName = intent.getStringExtra("province");
        cityName = intent.getStringExtra("city");
        districtName = intent.getStringExtra("district");

        // Same adapter setup as in onOtherInformationLoaded; before data arrives the lists are
        // empty and nothing is built.
        if (familyContacts.size() > 0) {
            contactAdapter = new ContectLIstAdapter(this);
            contactAdapter.setContacts((ArrayList<OtherInforInfo.DataBean.FamilyContactsBean>) familyContacts);
            LinearLayoutManager familyLayoutManager = new LinearLayoutManager(this);
            familyRecycler.setLayoutManager(familyLayoutManager);
            familyRecycler.setAdapter(contactAdapter);
            contactAdapter.setItemClickListener(new FamilyContactItemListener(this));
        }

        if (friendContacts.size() > 0) {
            contactAdapter = new ContectLIstAdapter(this);
            contactAdapter.setContacts((ArrayList<OtherInforInfo.DataBean.FamilyContactsBean>) friendContacts);
            LinearLayoutManager friendLayoutManager = new LinearLayoutManager(this);
            friendRecycler.setLayoutManager(friendLayoutManager);
            friendRecycler.setAdapter(contactAdapter);
            contactAdapter.setItemClickListener(new FamilyContactClickListener(this));
        }

        if (colleagueContacts.size() > 0) {
            contactAdapter = new ContectLIstAdapter(this);
            contactAdapter.setContacts((ArrayList<OtherInforInfo.DataBean.FamilyContactsBean>) colleagueContacts);
            LinearLayoutManager colleagueLayoutManager = new LinearLayoutManager(this);
            colleagueRecycler.setLayoutManager(colleagueLayoutManager);
            colleagueRecycler.setAdapter(contactAdapter);
            contactAdapter.setItemClickListener(new ColleagueContactItemListener(this));
        }
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view with a window
     * token exists; otherwise it does nothing. HIDE_NOT_ALWAYS does not hide a keyboard that was
     * shown with SHOW_FORCED.
     */
    public final void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        showMessage(this, errorMessage, false);
    }

    @Override
    public void onSubmitSuccess(SDIInfo sDIInfo) {
        // Shows the server's message, then opens SubmitPhontoActivity; this activity is not
        // finished, so pressing back returns to the form.
        ToastQueue.showToast(sDIInfo.getMsg());
        Intent intent = new Intent(OtherInformationActivity.this, SubmitPhontoActivity.class);
        startActivity(intent);
    }

    /**
     * Copies the array into a new modifiable ArrayList in the same order so entries can be fetched
     * by index; an empty array gives an empty list.
     */
    public final ArrayList<String> toStringList(String[] values) {
        ArrayList<String> resultList = new ArrayList<>();
        for (int index = 0; index < values.length; index++) {
            resultList.add(values[index]);
        }
        return resultList;
    }

    /**
     * Clears phoneNumbers, then refills it from the family, friend and colleague lists in that
     * order, keeping duplicates; for example, 2 family, 1 friend and 3 colleague contacts give 6
     * numbers, with the friend's number at index 2.
     */
    public final void collectPhoneNumbers() {
        phoneNumbers.clear();
        for (int index = 0; index < familyContacts.size(); index++) {
            phoneNumbers.add(familyContacts.get(index).getPhoneNo());
        }
        for (int index = 0; index < friendContacts.size(); index++) {
            phoneNumbers.add(friendContacts.get(index).getPhoneNo());
        }
        for (int index = 0; index < colleagueContacts.size(); index++) {
            phoneNumbers.add(colleagueContacts.get(index).getPhoneNo());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 pair with result codes 4, 5 and 6 for the family, friend and
        // colleague lists, and any other pair is ignored. Each branch reads the contact from the
        // "contect" extra.
        if (requestCode == 1 && resultCode == 4) {
            latestFamilyContact = (OtherInforInfo.DataBean.FamilyContactsBean) data.getSerializableExtra("contect");
            // -1 means a new contact, otherwise the index of the edited one
            int position = -1;
            // A missing position_family extra means a new contact, while a value such as "2"
            // replaces the third family entry.
            if (data.getStringExtra("position_family") != null) {
                position = Integer.parseInt(data.getStringExtra("position_family"));
            }
            if (position == -1) {
                // A new contact is added only while the list has fewer than 10 entries; an edit
                // with a position is always applied and never grows the list.
                if (familyContacts.size() < 10) {
                    familyContacts.add(latestFamilyContact);
                    collectPhoneNumbers();
                } else {
                    showMessage(this, "Hanya dapat menambahkan sepuluh kontak", false);
                }
            } else {
                familyContacts.set(position, latestFamilyContact);
                collectPhoneNumbers();
            }
            // Submit is enabled only if all six text fields are non-empty and all three contact
            // lists have at least one entry; a single empty field or list disables it.
            boolean complete = purposeInput.getText().length() > 0 && companyNameInput.getText().length() > 0 && companyPhoneInput.getText().length() > 0 && addressInput.getText().length() > 0 && salaryInput.getText().length() > 0 && paydayInput.getText().length() > 0 && familyContacts.size() > 0 && friendContacts.size() > 0 && colleagueContacts.size() > 0;
            submitButton.setEnabled(complete);
        } else if (requestCode == 2 && resultCode == 5) {
            // Same steps as the family branch, using position_friend and the friend list.
            latestFriendContact = (OtherInforInfo.DataBean.FamilyContactsBean) data.getSerializableExtra("contect");
            int position = -1;
            if (data.getStringExtra("position_friend") != null) {
                position = Integer.parseInt(data.getStringExtra("position_friend"));
            }
            if (position == -1) {
                if (friendContacts.size() < 10) {
                    friendContacts.add(latestFriendContact);
                    collectPhoneNumbers();
                } else {
                    showMessage(this, "Hanya dapat menambahkan sepuluh kontak", false);
                }
            } else {
                friendContacts.set(position, latestFriendContact);
                collectPhoneNumbers();
            }
            boolean complete = purposeInput.getText().length() > 0 && companyNameInput.getText().length() > 0 && companyPhoneInput.getText().length() > 0 && addressInput.getText().length() > 0 && salaryInput.getText().length() > 0 && paydayInput.getText().length() > 0 && familyContacts.size() > 0 && friendContacts.size() > 0 && colleagueContacts.size() > 0;
            submitButton.setEnabled(complete);
        } else if (requestCode == 3 && resultCode == 6) {
            // Same steps again, using position_colleague and the colleague list.
            latestColleagueContact = (OtherInforInfo.DataBean.FamilyContactsBean) data.getSerializableExtra("contect");
            int position = -1;
            if (data.getStringExtra("position_colleague") != null) {
                position = Integer.parseInt(data.getStringExtra("position_colleague"));
            }
            if (position == -1) {
                if (colleagueContacts.size() < 10) {
                    colleagueContacts.add(latestColleagueContact);
                    collectPhoneNumbers();
                } else {
                    showMessage(this, "Hanya dapat menambahkan sepuluh kontak", false);
                }
            } else {
                colleagueContacts.set(position, latestColleagueContact);
                collectPhoneNumbers();
            }
            boolean complete = purposeInput.getText().length() > 0 && companyNameInput.getText().length() > 0 && companyPhoneInput.getText().length() > 0 && addressInput.getText().length() > 0 && salaryInput.getText().length() > 0 && paydayInput.getText().length() > 0 && familyContacts.size() > 0 && friendContacts.size() > 0 && colleagueContacts.size() > 0;
            submitButton.setEnabled(complete);
        }
    }

    // Accessors used by the listener classes
    public static List getFamilyContacts(OtherInformationActivity activity) { return activity.familyContacts; }
    public static List getFriendContacts(OtherInformationActivity activity) { return activity.friendContacts; }
    public static List getColleagueContacts(OtherInformationActivity activity) { return activity.colleagueContacts; }
    public static List getPhoneNumbers(OtherInformationActivity activity) { return activity.phoneNumbers; }
    public static EditText getCompanyNameInput(OtherInformationActivity activity) { return activity.companyNameInput; }
    public static EditText getCompanyPhoneInput(OtherInformationActivity activity) { return activity.companyPhoneInput; }
    public static EditText getAddressInput(OtherInformationActivity activity) { return activity.addressInput; }
    public static EditText getPurposeInput(OtherInformationActivity activity) { return activity.purposeInput; }
    public static EditText getSalaryInput(OtherInformationActivity activity) { return activity.salaryInput; }
    public static EditText getPaydayInput(OtherInformationActivity activity) { return activity.paydayInput; }
    public static String getProvinceName(OtherInformationActivity activity) { return activity.provinceName; }
    public static String getCityName(OtherInformationActivity activity) { return activity.cityName; }
    public static String getDistrictName(OtherInformationActivity activity) { return activity.districtName; }
    public static TextView getSubmitButton(OtherInformationActivity activity) { return activity.submitButton; }
    /**
     * Each setter returns the value it stored, so a caller can assign and use it in one
     * expression.
     */
    public static String setDraftCompany(OtherInformationActivity activity, String s) { activity.draftCompany = s; return s; }
    public static String setDraftAddress(OtherInformationActivity activity, String s) { activity.draftAddress = s; return s; }
    public static String setDraftPurpose(OtherInformationActivity activity, String s) { activity.draftPurpose = s; return s; }
    public static String setDraftSalary(OtherInformationActivity activity, String s) { activity.draftSalary = s; return s; }
    public static String getDraftPurpose(OtherInformationActivity activity) { return activity.draftPurpose; }
    public static String getDraftSalary(OtherInformationActivity activity) { return activity.draftSalary; }
    public static String getDraftCompany(OtherInformationActivity activity) { return activity.draftCompany; }
    public static String getDraftAddress(OtherInformationActivity activity) { return activity.draftAddress; }
    public static Integer setSalaryCode(OtherInformationActivity activity, Integer code) { activity.salaryCode = code; return code; }
    public static Integer setPurposeCode(OtherInformationActivity activity, Integer code) { activity.purposeCode = code; return code; }
    public static Integer getPurposeCode(OtherInformationActivity activity) { return activity.purposeCode; }
    public static Integer getSalaryCode(OtherInformationActivity activity) { return activity.salaryCode; }
    /**
     * Static wrappers that let listener classes run hideSoftKeyboard and collectPhoneNumbers in
     * the same style as the accessors above.
     */
    public static void callHideKeyboard(OtherInformationActivity activity) { activity.hideSoftKeyboard(); }
    public static void callCollectPhoneNumbers(OtherInformationActivity activity) { activity.collectPhoneNumbers(); }
}
