package unnamed;

import android.view.View;

import com.tools.congcong.fragment.AccountFragment;
import com.tools.congcong.network.bean.PhoneNumInfo;

import java.util.HashMap;

/**
 * Customer-service row of the account tab: loads the service number, then the fragment shows the
 * call dialog with it, or with its fixed number when the load fails.
 */
public class CallServiceClickListener implements View.OnClickListener, ResultCallback {

    public final AccountFragment fragment;

    public CallServiceClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new ServicePhoneRequest(this).load(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object data, String httpUrl) {
        PhoneNumInfo info = (PhoneNumInfo) data;
        if (info.getCode() == 0) {
            fragment.onPhoneInfoLoaded(info);
        } else {
            fragment.onServiceFallback(info.getMsg());
        }
    }

    @Override
    public void error(Object tag) {
        fragment.onServiceFallback(String.valueOf(tag));
    }
}
