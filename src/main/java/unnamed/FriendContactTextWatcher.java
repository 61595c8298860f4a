/*
 * TextWatcher for the friend contact form. After every edit it re-checks the name, phone and
 * relation inputs, and turns the save button on (clickable, blue background) only when all three
 * are non-empty; otherwise it turns it off (gray). It reads each field's current text rather than
 * the Editable passed in, so the same check holds whichever input changed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.R;
import com.tools.congcong.view.FriendContectActivity;

//计算按钮是否有效
public class FriendContactTextWatcher implements TextWatcher {
    public final FriendContectActivity activity;

    public FriendContactTextWatcher(FriendContectActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is done before or during a change; the check waits for afterTextChanged, when the
     * text is final.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only length is tested, so a field holding just a space counts as filled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //三个输入框都不为空时
        if ((FriendContectActivity.getNameInput(this.activity).getText().length() > 0) &&
                (FriendContectActivity.getPhoneInput(this.activity).getText().length() > 0) &&
                (FriendContectActivity.getRelationInput(this.activity).getText().length() > 0)) {
            //下一步按钮可点击
            FriendContectActivity.getSaveButton(this.activity).setClickable(true);
            //可点击时的按钮背景
            FriendContectActivity.getSaveButton(this.activity).setBackgroundResource(R.drawable.btn_blue);
        } else {
            //下一步按钮不可点击
            FriendContectActivity.getSaveButton(this.activity).setClickable(false);
            //不可点击时的按钮背景
            FriendContectActivity.getSaveButton(this.activity).setBackgroundResource(R.drawable.btn_gray);
        }
    }


}
