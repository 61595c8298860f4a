package com.tools.congcong.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.GetBankInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BankInfoPresenter;
import unnamed.BindBankCloseListener;
import unnamed.BindBankTextWatcher;
import unnamed.SearchBankClickListener;

/**
 * Last step of the loan application: the bank card that receives the loan. The bank is picked in
 * SearchBankActivity (request code 1); the device contacts are uploaded first, and submit is
 * enabled once the three fields are filled and the contacts are synced.
 */
public class BindBankActivity extends BaseActivityFULL implements View.OnClickListener {
    public static final int REQUEST_BANK = 1;
    public static final int REQUEST_CONTACTS = 2;

    public ImageView closeButton;
    public EditText holderNameEdit;
    public EditText accountNumberEdit;
    public TextView bankNameEdit;
    public TextView submitView;
    public String bankCode = "";
    public boolean contactsSynced = false;
    public BankInfoPresenter presenter;
    public BindBankTextWatcher watcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank;
    }

    @Override
    public void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        holderNameEdit = (EditText) findViewById(R.id.et_account_name);
        accountNumberEdit = (EditText) findViewById(R.id.et_bank_account);
        bankNameEdit = (TextView) findViewById(R.id.tv_bank_name);
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setEnabled(false);
    }

    @Override
    public void setListeners() {
        closeButton.setOnClickListener(new BindBankCloseListener(this));
        bankNameEdit.setOnClickListener(new SearchBankClickListener(this));
        watcher = new BindBankTextWatcher(this);
        holderNameEdit.addTextChangedListener(watcher);
        accountNumberEdit.addTextChangedListener(watcher);
        bankNameEdit.addTextChangedListener(watcher);
        submitView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new BankInfoPresenter(this);
        presenter.loadBankInfo();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            syncContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                syncContacts();
            } else {
                Toast.makeText(this, "Izinkan akses kontak untuk melanjutkan", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads every phone contact as {name, phoneNo} and uploads the list.
     */
    public final void syncContacts() {
        JSONArray contacts = new JSONArray();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    JSONObject contact = new JSONObject();
                    contact.put("name", cursor.getString(0));
                    contact.put("phoneNo", cursor.getString(1));
                    contacts.put(contact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        presenter.uploadContacts(contacts.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SearchBankActivity returns the chosen bank's code and name.
        if (requestCode == REQUEST_BANK && resultCode == Activity.RESULT_OK && data != null) {
            bankCode = data.getStringExtra("bankCode");
            bankNameEdit.setText(data.getStringExtra("bankName"));
        }
    }

    @Override
    public void onClick(View v) {
        presenter.bindBankCard(holderNameEdit.getText().toString(), accountNumberEdit.getText().toString(),
                bankNameEdit.getText().toString(), bankCode);
    }

    /**
     * Fills the form with the card already bound.
     */
    public void onBankInfoLoaded(GetBankInfo info) {
        GetBankInfo.DataBean data = info.getData();
        if (data.getBankCode() != null) {
            bankCode = data.getBankCode();
        }
        holderNameEdit.setText(data.getAccountName());
        accountNumberEdit.setText(data.getBankAccount());
        bankNameEdit.setText(data.getBankName());
    }

    public void onContactsSynced() {
        contactsSynced = true;
        // The watcher checks only on edits, so the form is checked again here.
        watcher.afterTextChanged(null);
    }

    /**
     * The application is complete: back to the home screen, which shows the order's state.
     */
    public void onBindSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void onError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public static EditText getHolderNameEdit(BindBankActivity activity) {
        return activity.holderNameEdit;
    }

    public static EditText getAccountNumberEdit(BindBankActivity activity) {
        return activity.accountNumberEdit;
    }

    public static TextView getBankNameEdit(BindBankActivity activity) {
        return activity.bankNameEdit;
    }

    public static boolean isContactsSynced(BindBankActivity activity) {
        return activity.contactsSynced;
    }

    public static TextView getSubmitView(BindBankActivity activity) {
        return activity.submitView;
    }
}
