/*
 * The screen for entering one record. A keypad builds an amount string, a category is picked from
 * a four-column grid or typed in, and buttons save, cancel, delete a digit, clear or add a decimal
 * point. The digit keys are handled here. The other keys are handled by helper listener classes
 * that receive this activity and work through its public accessors, including the static getAmount
 * and setAmount. refreshAmountText shows the amount with two decimals, whatever has been typed so
 * far. When the intent carries a record, the activity switches to editing mode and keeps that
 * record.
 */
package com.tools.congcong.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ClearKeyListener;
import unnamed.DecimalPointClickListener;
import unnamed.DeleteKeyListener;
import unnamed.CancelClickListener;
import unnamed.SaveClickListener;

public class AddRecordActivity extends AppCompatActivity implements View.OnClickListener, CategoryRecyclerAdapter.OnCategoryClickListener {

    /**
     * The amount as typed, with no padding. An empty string means nothing has been typed yet.
     * onClick allows at most two digits after a dot.
     */
    public String amount = "";
    public TextView amountText;
    public EditText categoryEditor;
    public RecyclerView categoryList;
    public String category = "General";
    public RecordBean.RecordType recordType = RecordBean.RecordType.RECORD_TYPE_EXPENSE;
    public CategoryRecyclerAdapter categoryAdapter;
    /**
     * Copies the initial "General", which onCreate shows in the category editor.
     */
    public String defaultCategory = category;
    /**
     * A blank record for add mode, replaced by the intent's record when editing.
     */
    public RecordBean record = new RecordBean();
    public boolean editing = false;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public static String getAmount(AddRecordActivity activity) {
        return activity.amount;
    }

    /**
     * Sets the amount on the given activity and returns the same string it was given.
     */
    public static String setAmount(AddRecordActivity activity, String amount) {
        activity.amount = amount;
        return amount;
    }

    public RecordBean.RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordBean.RecordType recordType) {
        this.recordType = recordType;
    }

    public CategoryRecyclerAdapter getCategoryAdapter() {
        return categoryAdapter;
    }

    public EditText getCategoryEditor() {
        return categoryEditor;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public final void bindDeleteKey() {
        findViewById(R.id.button_delete).setOnClickListener(new DeleteKeyListener(this));
    }

    public final void bindClearKey() {
        findViewById(R.id.button_clear).setOnClickListener(new ClearKeyListener(this));
    }

    /**
     * Pads the shown text to two decimals. For example, "" shows "0.00", "12" shows "12.00", "12."
     * splits to one part and shows "12.00", "12.5" shows "12.50", and "12.55" is shown as is. With
     * three or more decimals no branch matches and the text is left unchanged.
     */
    public final void refreshAmountText() {
        if (amount.contains(".")) {
            String str = amount;
            if (amount.split("\\.").length <= 1) {
                str = str + "00";
                amountText.setText(str);
            } else if (amount.split("\\.")[1].length() == 1) {
                amountText.setText(amount + "0");
            } else if (amount.split("\\.")[1].length() == 2) {
                amountText.setText(amount);
            }
        } else {
            if (amount.equals("")) {
                amountText.setText("0.00");
            } else {
                amountText.setText(amount + ".00");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The digit comes from the pressed button's label, so only Buttons may use this listener.
        String value = ((Button) view).getText().toString();
        // Digits are always appended before a dot or directly after it, but only while the
        // fraction has fewer than two digits. For example, "3.45" plus "6" stays "3.45". The
        // integer part has no limit, and "0" followed by "5" gives "05".
        if (amount.contains(".")) {
            if (amount.split("\\.").length <= 1) {
                amount += value;
            } else if (amount.split("\\.")[1].length() < 2) {
                amount += value;
            }
        } else {
            amount += value;
        }

        refreshAmountText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // The ten digit keys share this activity's onClick, while the dot key has its own
        // listener.
        findViewById(R.id.button_0).setOnClickListener(this);
        findViewById(R.id.button_1).setOnClickListener(this);
        findViewById(R.id.button_2).setOnClickListener(this);
        findViewById(R.id.button_3).setOnClickListener(this);
        findViewById(R.id.button_4).setOnClickListener(this);
        findViewById(R.id.button_5).setOnClickListener(this);
        findViewById(R.id.button_6).setOnClickListener(this);
        findViewById(R.id.button_7).setOnClickListener(this);
        findViewById(R.id.button_8).setOnClickListener(this);
        findViewById(R.id.button_9).setOnClickListener(this);
        findViewById(R.id.button_dot).setOnClickListener(new DecimalPointClickListener(this));
        amountText = (TextView) findViewById(R.id.text_amount);
        categoryEditor = (EditText) findViewById(R.id.edit_category);
        categoryEditor.setText(defaultCategory);

        bindSaveButton();
        bindCancelButton();
        bindDeleteKey();
        bindClearKey();

        categoryList = (RecyclerView) findViewById(R.id.recycler_layout);
        categoryAdapter = new CategoryRecyclerAdapter(this);
        categoryList.setAdapter(categoryAdapter);
        // Four categories are shown per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        categoryList.setLayoutManager(layoutManager);
        categoryAdapter.notifyDataSetChanged();
        // Category taps reach onCategorySelected through the adapter's stored listener.
        categoryAdapter.setOnCategoryClickListener(this);

        // If a record to edit is passed, remember it.
        Intent intent = getIntent();
        // The local variable hides the field. When no "record" extra is present the cast gets null
        // and the activity stays in add mode. onCreate only stores the bean here and does not load
        // its values into the amount or the category.
        RecordBean record = (RecordBean) intent.getSerializableExtra("record");
        if (record != null) {
            editing = true;
            this.record = record;
        }
    }

    public final void bindSaveButton() {
        findViewById(R.id.button_save).setOnClickListener(new SaveClickListener(this));
    }

    public final void bindCancelButton() {
        findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onCategorySelected(String category) {
        // Keeps the field and the editor text the same. Typing in the editor does not update the
        // field here.
        this.category = category;
        categoryEditor.setText(category);
    }
}
