/*
 * Lets the user add or edit one colleague contact and hands it back to the screen that started it.
 * initViews reads the contact and its position from the intent, or starts a blank contact.
 * setListeners then attaches text watchers to the three fields and click handling to gender, phone
 * and submit. Picking a gender fills the field and stores the index in the contact at once, while
 * name and phone are copied in only on submit. Tapping the phone field asks for permission to read
 * contacts, then fills the field from the address book.
 */
package com.tools.congcong.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tools.congcong.R;
import com.tools.congcong.network.bean.OtherInforInfo;

import java.util.ArrayList;

import unnamed.ColleagueTextWatcher;
import unnamed.EditTextUtils;

/**
 * Colleague contact screen: name, gender and a phone number picked from the address book. The
 * contact goes back to OtherInformationActivity with result code 6.
 */
public class ColleagueContectActivity extends BaseActivityFULL implements View.OnClickListener,
        PermissionListener, OptionsPickerView.OnOptionsSelectListener {

    public EditText nameEdit;
    public EditText genderEdit;
    public EditText phoneEdit;
    public TextView submitView;
    /**
     * The edited contact from "itemColleague", or a new one. position stays null for a new contact,
     * which OtherInformationActivity then appends.
     */
    public OtherInforInfo.DataBean.FamilyContactsBean contact;
    /**
     * Read under the key "position_colleague" and written back under that same key, unchanged by
     * this screen.
     */
    public String position;
    /**
     * Filled from R.array.sex in initViews. An item's index is the gender value stored in the
     * contact, so the picker index and contact.getGender() share one numbering.
     */
    public ArrayList<String> genders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_colleague_contect;
    }

    @Override
    public void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_colleague_name);
        genderEdit = (EditText) findViewById(R.id.et_colleague_gender);
        phoneEdit = (EditText) findViewById(R.id.et_colleague_phone);
        submitView = (TextView) findViewById(R.id.tv_colleague_save);

        String[] array = getResources().getStringArray(R.array.sex);
        // Copies the resource array into the list that the picker and onOptionsSelect index into.
        for (int i = 0; i < array.length; i++) {
            genders.add(array[i]);
        }
        Intent intent = getIntent();
        contact = (OtherInforInfo.DataBean.FamilyContactsBean) intent.getSerializableExtra("itemColleague");
        position = intent.getStringExtra("position_colleague");
        if (contact != null) {
            nameEdit.setText(contact.getName());
            // The contact stores gender as an index, so the field shows the genders entry at that
            // index.
            genderEdit.setText(genders.get(contact.getGender()));
            phoneEdit.setText(contact.getPhoneNo());
        } else {
            // A new contact's gender is only set when the user picks one in onOptionsSelect.
            contact = new OtherInforInfo.DataBean.FamilyContactsBean();
        }
    }

    @Override
    public void setListeners() {
        EditTextUtils.setupNameInput(nameEdit);
        nameEdit.addTextChangedListener(new ColleagueTextWatcher(this));
        genderEdit.addTextChangedListener(new ColleagueTextWatcher(this));
        phoneEdit.addTextChangedListener(new ColleagueTextWatcher(this));
        genderEdit.setOnClickListener(this);
        phoneEdit.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // Sets the submit state for the fields as they are now (empty for a new contact).
        new ColleagueTextWatcher(this).afterTextChanged(null);
    }

    @Override
    public void initData() {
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
    public void onClick(View v) {
        // The clicked view is matched by identity against the fields bound in initViews.
        if (v == genderEdit) {
            hideKeyboard();
            OptionsPickerView<String> pickerView = new OptionsPickerView<>(this);
            pickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
            pickerView.setSubmitText("Baiklah");
            pickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
            pickerView.setCancelText("Batal");
            pickerView.setCancelTextColor(Color.parseColor("#999999"));
            pickerView.setPicker(genders);
            pickerView.show();
            pickerView.setOnOptionsSelectListener(this);
        } else if (v == phoneEdit) {
            PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo("Perhatian:", "Minta akses ke buku alamat Anda", "Tidak", "Izin terbuka");
            // This activity is both the context and the PermissionListener, so the outcome arrives
            // in permissionGranted or permissionDenied below.
            PermissionsUtil.requestPermission(this, this, new String[]{Manifest.permission.READ_CONTACTS}, true, info);
        } else if (v == submitView) {
            // Only name and phone are read from the fields here. Gender was already written into
            // the contact by onOptionsSelect.
            contact.setName(nameEdit.getText().toString());
            contact.setPhoneNo(phoneEdit.getText().toString());
            Intent intent = new Intent();
            // The contact travels under the key "contect" and the position under the same key it
            // came in with.
            intent.putExtra("contect", contact);
            intent.putExtra("position_colleague", position);
            setResult(6, intent);
            finish();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // options1 is the index into genders. The other two indexes are not read, since the picker
        // is given a single list.
        genderEdit.setText(genders.get(options1));
        contact.setGender(options1);
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        // ACTION_PICK with the phone content type lets the user choose one phone entry. Request
        // code 48 ties the answer to onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(Phone.CONTENT_TYPE);
        startActivityForResult(intent, 48);
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        Toast.makeText(this, "Pengguna menolak untuk membaca izin buku alamat", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pick started with code 48 is handled, and only when it returned a data Uri.
        // Without one, the field keeps its text.
        if (requestCode == 48 && data != null && data.getData() != null) {
            // Queries just the NUMBER column of the picked entry.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{Phone.NUMBER}, null, null, null);
            String phone = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    phone = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                }
                cursor.close();
            }
            if (phone != null) {
                // Strips dashes and spaces, e.g. "0812-3456 789" becomes "08123456789".
                phone = phone.replaceAll("-", "").replaceAll(" ", "");
            }
            // phone is still null if the cursor was null or had no row. TextView treats null as
            // empty text, so the field is cleared.
            phoneEdit.setText(phone);
        }
    }

    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, so it is called only when a focused view
        // with a token exists.
        if (manager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Accessors used by the listener classes
    public static EditText getNameEdit(ColleagueContectActivity activity) { return activity.nameEdit; }
    public static EditText getGenderEdit(ColleagueContectActivity activity) { return activity.genderEdit; }
    public static EditText getPhoneEdit(ColleagueContectActivity activity) { return activity.phoneEdit; }
    public static TextView getSubmitView(ColleagueContectActivity activity) { return activity.submitView; }
}
