/*
 * Edits one family contact or creates a new one. initViews fills the three inputs from a contact
 * passed under "itemFriend" and sets whether save is clickable. setListeners replaces a missing
 * contact with an empty one before it wires the watchers and click handlers. Picking a number asks
 * for READ_CONTACTS, then opens the system picker with request code 48. onActivityResult writes
 * the picked number into both the phone field and the contact. Listener classes reach the
 * activity's state through the static accessors at the end.
 */
package com.tools.congcong.view;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionsUtil;
import com.tools.congcong.R;
import com.tools.congcong.network.bean.OtherInforInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.EditTextUtils;
import unnamed.FriendContactPermissionListener;
import unnamed.FriendContactSaveListener;
import unnamed.FriendContactTextWatcher;
import unnamed.PickContactClick;
import unnamed.ScreenUtil;
import unnamed.ShowPickerClickListener;

public class FriendContectActivity extends BaseActivityFULL {

    public EditText friendNameEdit;
    public EditText relationEdit;
    public EditText phoneEdit;

    /**
     * Null after initViews when no contact was passed, replaced by an empty bean in setListeners,
     * and updated by onActivityResult and the listeners.
     */
    public OtherInforInfo.DataBean.FamilyContactsBean contact;

    /**
     * Taken from the "position_friend" extra and handed to listeners through getPosition; null
     * when the extra is absent.
     */
    public String position;

    public TextView saveButton;
    public ImageView pickContactIcon;

    /**
     * No code here assigns this, so it stays null until a listener calls setRelationIndex.
     */
    public Integer relationIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_contect;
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
    public void initViews() {
        ScreenUtil.setupStatusBar(this);
        // The cast assumes the status view sits in a RelativeLayout; its height is set to the real
        // status bar height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.status).getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);
        friendNameEdit = (EditText) findViewById(R.id.et_add_friend_name);
        relationEdit = (EditText) findViewById(R.id.et_add_friend_relation);
        phoneEdit = (EditText) findViewById(R.id.et_add_friend_mobile_Phone);
        saveButton = (TextView) findViewById(R.id.tv_friend_save);
        pickContactIcon = (ImageView) findViewById(R.id.iv_friend_phone);
        Intent intent = getIntent();
        contact = (OtherInforInfo.DataBean.FamilyContactsBean) intent.getSerializableExtra("itemFriend");
        // Save starts clickable only for an existing contact; a new entry starts unclickable with
        // the other background.
        if (contact != null) {
            saveButton.setClickable(true);
            saveButton.setBackgroundResource(R.drawable.shape_corner_button);
        } else {
            saveButton.setClickable(false);
            saveButton.setBackgroundResource(R.drawable.shape_corner_button_clickable);
        }

        position = intent.getStringExtra("position_friend");
        // The sex array is copied into a list so the contact's gender can index it directly.
        List<String> sexOptions = new ArrayList<>();
        String[] sexArray = getResources().getStringArray(R.array.sex);
        for (int i = 0; i < sexArray.length; i++) {
            sexOptions.add(sexArray[i]);
        }

        if (contact != null) {
            friendNameEdit.setText(contact.getName());
            // Gender is used as a zero-based index, so gender 1 shows the second array entry, and
            // a gender outside the array's range throws IndexOutOfBoundsException.
            relationEdit.setText(sexOptions.get(contact.getGender()));
            phoneEdit.setText(contact.getPhoneNo());
        }
    }

    @Override
    public void setListeners() {
        EditTextUtils.setupNameInput(friendNameEdit);
        // A contact passed in for editing is kept; a new one starts empty.
        if (contact == null) {
            contact = new OtherInforInfo.DataBean.FamilyContactsBean();
        }
        addTextWatchers();
        pickContactIcon.setOnClickListener(new PickContactClick(this));
        relationEdit.setOnClickListener(new ShowPickerClickListener(this));
        phoneEdit.setOnClickListener(new PickContactClick(this));
        saveButton.setOnClickListener(new FriendContactSaveListener(this));
    }

    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token; otherwise it does nothing.
        if (manager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Opens the picker limited to phone entries; the result comes back to onActivityResult under
     * request code 48.
     */
    public final void pickContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 48);
    }

    @Override
    public void initData() {
    }

    public final void requestContactsPermission() {
        // The listener receives the permission outcome; onContactsPermissionGranted is the path
        // that opens the picker.
        PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo("Perhatian:", "Minta akses ke buku alamat Anda", "Tidak", "Izin terbuka");
        PermissionsUtil.requestPermission(this, new FriendContactPermissionListener(this), new String[]{Manifest.permission.READ_CONTACTS}, true, info);
    }

    public void addTextWatchers() {
        // Each field gets its own watcher instance, so calling this more than once would stack
        // duplicate watchers.
        phoneEdit.addTextChangedListener(new FriendContactTextWatcher(this));
        friendNameEdit.addTextChangedListener(new FriendContactTextWatcher(this));
        relationEdit.addTextChangedListener(new FriendContactTextWatcher(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 48 is the request code used by pickContact()
        if (requestCode == 48 && data != null) {
            Uri contactData = data.getData();
            ContentResolver cr = getContentResolver();
            Cursor cursor = null;
            String phoneName = null;
            String phone = null;
            // With no URI in the result the cursor stays null, the loop below is skipped, and the
            // phone field is cleared.
            if (contactData != null) {
                cursor = cr.query(contactData, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                        null,
                        null,
                        null);
            }
            // If the cursor holds several rows, the last row's values win; with no rows both
            // values stay null.
            while (cursor != null && cursor.moveToNext()) {
                phoneName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                phone = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
            }
            if (cursor != null) {
                cursor.close();
            }
            // Dashes become spaces, then all spaces are removed, so "0812-3456 789" becomes
            // "08123456789"; a null phone passes through unchanged.
            if (phone != null) {
                phone = phone.replaceAll("-", " ").replaceAll(" ", "");
            }
            phoneEdit.setText(phone);
            // contact is non-null here because setListeners created it before any picker could be
            // opened.
            contact.setPhoneNo(phone);
        }
    }

    // Accessors used by the listener classes
    public static EditText getNameInput(FriendContectActivity activity) { return activity.friendNameEdit; }
    public static EditText getRelationInput(FriendContectActivity activity) { return activity.relationEdit; }
    public static EditText getPhoneInput(FriendContectActivity activity) { return activity.phoneEdit; }
    public static TextView getSaveButton(FriendContectActivity activity) { return activity.saveButton; }
    public static OtherInforInfo.DataBean.FamilyContactsBean getContact(FriendContectActivity activity) { return activity.contact; }
    public static String getPosition(FriendContectActivity activity) { return activity.position; }
    public static Integer getRelationIndex(FriendContectActivity activity) { return activity.relationIndex; }
    /**
     * Returns the stored value so callers can use the assignment as an expression.
     */
    public static Integer setRelationIndex(FriendContectActivity activity, Integer index) { activity.relationIndex = index; return index; }
    public static void hideKeyboardFor(FriendContectActivity activity) { activity.hideKeyboard(); }
    public static void callRequestContactsPermission(FriendContectActivity activity) { activity.requestContactsPermission(); }
    /**
     * The permission-granted path goes straight to the contact picker.
     */
    public static void onContactsPermissionGranted(FriendContectActivity activity) { activity.pickContact(); }
}
