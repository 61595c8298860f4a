/*
 * Edits one family contact. The screen starts from a serialized contact passed in the intent, or
 * from an empty one, and can take a phone number from the device's contact picker. Separate
 * listener classes read and change its views and state through the static accessors at the end.
 * initViews finds the views and fills the form, and setListeners attaches watchers and click
 * listeners to those same views, so it has to run after initViews. A picked number is written into
 * both the phone field and the shared contact object, and the chosen gender and relation codes are
 * kept in selectedGender and selectedRelation.
 */
package com.tools.congcong.view;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ContactPermissionCallback;
import unnamed.EditTextUtils;
import unnamed.FamilyContactClickListener;
import unnamed.FamilyContactTextWatcher;
import unnamed.FamilyFinishClickListener;
import unnamed.FamilyFormTextWatcher;
import unnamed.FamilySubmitClickListener;
import unnamed.FamilyPhoneClickListener;
import unnamed.RelationClickListener;
import unnamed.ScreenUtil;

//家人联系人

public class FamilyContectActivity extends BaseActivityFULL {

    /**
     * Null until setSelectedGender stores a code.
     */
    public Integer selectedGender;
    /**
     * Relation codes on this screen start at 8. initViews shows the user_relationship option at
     * index code - 8, so this default of 8 matches the first option.
     */
    public Integer selectedRelation = 8;
    public TextView submitButton;
    public EditText phoneInput;
    public EditText nameInput;
    public EditText genderText;
    public EditText relationText;
    /**
     * Stays "-1" when no contact is passed in. Otherwise it becomes the position_family extra,
     * which is null if the intent lacks that extra.
     */
    public String position="-1";
    /**
     * Never null once initViews has run, because it is either the contact from the intent or a
     * fresh empty bean. Picked phone numbers are written into it.
     */
    public OtherInforInfo.DataBean.FamilyContactsBean contact;
    public ImageView contactImage;

    @Override
    public void setListeners() {
        EditTextUtils.setupNameInput(nameInput);
        // Text watchers are added before the click listeners. Both sets need the fields that
        // initViews found.
        bindTextWatchers();

        contactImage.setOnClickListener(new FamilyFinishClickListener(this));
        genderText.setOnClickListener(new FamilyContactClickListener(this));
        relationText.setOnClickListener(new RelationClickListener(this));
        phoneInput.setOnClickListener(new FamilyPhoneClickListener(this));
        submitButton.setOnClickListener(new FamilySubmitClickListener(this));
    }

    @Override
    public void initViews() {
        ScreenUtil.setTranslucentStatus(this);
        // The cast needs the spacer's parent to be a RelativeLayout. Giving the spacer the status
        // bar's height keeps the form below the translucent status bar set on the line above.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.v_fill).getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);

        nameInput = findViewById(R.id.input1);
        genderText = findViewById(R.id.text1);
        phoneInput = findViewById(R.id.input2);
        relationText = findViewById(R.id.relation_text);
        submitButton = findViewById(R.id.submit);

        contactImage=findViewById(R.id.image);
        Intent intent=getIntent();
        // A contact in the intent means an existing entry is being edited. Its list position comes
        // with it in position_family.
        if (intent.getSerializableExtra("itemFamily") != null) {
            contact= (OtherInforInfo.DataBean.FamilyContactsBean) intent.getSerializableExtra("itemFamily");
            position=intent.getStringExtra("position_family");
        }else {
            contact=new OtherInforInfo.DataBean.FamilyContactsBean();
        }

        // A non-null name marks an existing contact, and the submit button starts clickable. A
        // blank form starts with the button unclickable.
        if (contact.getName()!=null){
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.bg_btn_inactive_6);

        }else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.bg_btn_inactive_6_uan);
        }
        // Copies both string arrays into lists so that stored codes can be turned into labels by
        // index.
        List<String> genderOptions = new ArrayList<>();
        List<String> relationOptions = new ArrayList<>();
        String[] genderArray = getResources().getStringArray(R.array.user_sex);
        for(int i=0;i<genderArray.length;i++){
            genderOptions.add(genderArray[i]);
        }
        String[] relationArray = getResources().getStringArray(R.array.user_relationship);
        for(int i=0;i<relationArray.length;i++){
            relationOptions.add(relationArray[i]);
        }
        if (contact.getName()!=null){

            nameInput.setText(contact.getName());

            // The gender code is used directly as a 0-based index into user_sex, so code 1 shows
            // the second entry. A code outside the array throws IndexOutOfBoundsException.
            genderText.setText(genderOptions.get(contact.getGender()));

            // The relation code is shifted by 8 before the lookup. For example, relation 10 shows
            // entry 2 of user_relationship.
            relationText.setText(relationOptions.get(contact.getRelation()-8));

            phoneInput.setText(contact.getPhoneNo());

        }
    }

    /**
     * The phone and name fields each get their own FamilyContactTextWatcher instance. The gender
     * and relation fields each get a FamilyFormTextWatcher.
     */
    public void bindTextWatchers() {
        phoneInput.addTextChangedListener(new FamilyContactTextWatcher(this));
        nameInput.addTextChangedListener(new FamilyContactTextWatcher(this));
        genderText.addTextChangedListener(new FamilyFormTextWatcher(this));
        relationText.addTextChangedListener(new FamilyFormTextWatcher(this));
    }
    /**
     * Asks for READ_CONTACTS through the permissions library and shows the given Indonesian tip
     * texts. The outcome is handled by ContactPermissionCallback.
     */
    public final void requestContactsPermission() {
        PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("Perhatian:", "Minta akses ke buku alamat Anda", "Tidak", "Izin terbuka");
        PermissionsUtil.requestPermission(this, new ContactPermissionCallback(this), new String[]{Manifest.permission.READ_CONTACTS}, true, tipInfo);
    }
    public final void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus. These checks make sure a window
        // token exists before hideSoftInputFromWindow is called.
        if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Opens the picker for the phone-number rows of contacts (the phone_v2 directory type). The
     * chosen row comes back to onActivityResult under request code 48, which must match the case
     * there.
     */
    public final void pickContact() {
        Intent intent = new Intent();
        //访问通讯录

        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 48);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case 48:
                // Runs whenever the picker returned an Intent. A null Intent leaves the form
                // unchanged.
                if(data != null){

                    //访问联系人的
                    String name=null;
                    String phone=null;
                    Cursor cursor=null;
                    Uri uri = data.getData();
                    ContentResolver resolver = this.getContentResolver();
                    if(uri != null){
                        // Asks only for the display name and number columns of the picked data
                        // row.
                        cursor = resolver.query(uri,new String[]{
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                        },null,null,null);
                    }
                    // Each row overwrites name and phone, so the values of the last row are kept.
                    // A single-row URI gives that row.
                    while(cursor != null && cursor.moveToNext()){
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phone=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Hyphens are first turned into spaces, and then all spaces are removed. For
                    // example, "0812-345 678" becomes "0812345678".
                    if (phone!= null) {
                        phone=phone.replaceAll("-"," ");
                        phone=phone.replaceAll(" ","");
                    }
                    // phone is still null when the URI was null or the query gave no rows. In that
                    // case both the field and the contact are set to null.
                    phoneInput.setText(phone);
                    contact.setPhoneNo(phone);

                }
                break;
        }
    }
    /**
     * The pattern captures one digit and needs five more copies of it right after. For example,
     * "0811111123" returns true because of "111111", while "0811111223" returns false.
     */
    public static boolean containsSixRepeatedDigits(String phone) {
        // 定义正则表达式模式
        String pattern = "([\\d])\\1{5}";

        // 创建正则表达式对象
        Pattern regex = Pattern.compile(pattern);

        // 创建匹配器对象
        Matcher matcher = regex.matcher(phone);

        // 检查是否有连续六个数字相同的情况
        boolean found = false;
        while (matcher.find()) {
            found = true;
        }
        return found;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_contect;
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }
    /**
     * onActivityResult runs before onResume. The contact that initViews set up is kept, so a
     * picked number and a picked gender or relation stay in it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (contact != null) {
            return;
        }
        // Repeats the loading steps of initViews. It runs only if contact is still null when the
        // activity resumes.
        Intent intent=getIntent();
        if (intent.getSerializableExtra("itemFamily") != null) {
            contact= (OtherInforInfo.DataBean.FamilyContactsBean) intent.getSerializableExtra("itemFamily");
            position=intent.getStringExtra("position_family");
        }else {
            contact=new OtherInforInfo.DataBean.FamilyContactsBean();
        }
    }

    // Accessors used by the listener classes
    public static EditText getNameInput(FamilyContectActivity activity) { return activity.nameInput; }
    public static EditText getGenderText(FamilyContectActivity activity) { return activity.genderText; }
    public static EditText getRelationText(FamilyContectActivity activity) { return activity.relationText; }
    public static EditText getPhoneInput(FamilyContectActivity activity) { return activity.phoneInput; }
    public static TextView getSubmitButton(FamilyContectActivity activity) { return activity.submitButton; }
    public static OtherInforInfo.DataBean.FamilyContactsBean getContact(FamilyContectActivity activity) { return activity.contact; }
    public static String getPosition(FamilyContectActivity activity) { return activity.position; }
    public static Integer getSelectedGender(FamilyContectActivity activity) { return activity.selectedGender; }
    public static Integer getSelectedRelation(FamilyContectActivity activity) { return activity.selectedRelation; }
    /**
     * These setters return the code they stored, so callers can use the call as a value.
     */
    public static Integer setSelectedGender(FamilyContectActivity activity, Integer code) { activity.selectedGender = code; return code; }
    public static Integer setSelectedRelation(FamilyContectActivity activity, Integer code) { activity.selectedRelation = code; return code; }
    public static void hideSoftInputFor(FamilyContectActivity activity) { activity.hideSoftInput(); }
    public static void callRequestContactsPermission(FamilyContectActivity activity) { activity.requestContactsPermission(); }
    public static void callPickContact(FamilyContectActivity activity) { activity.pickContact(); }
}
