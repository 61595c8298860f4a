/*
 * Applies a user-status response. On code 0 it stores the register and order flags in UserSession.
 * When the register flag equals "0", it also logs an AppsFlyer "register" event tagged with the
 * session's user id. Any other code shows the response message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.network.bean.GetOldInfo;
import com.tools.congcong.view.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRunnable implements Runnable {

    public final MainActivity.OldInfoCallback holder;
    public final Object response;

    public UserInfoRunnable(MainActivity.OldInfoCallback holder, Object response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        // The response must be a GetOldInfo, and on code 0 getData() must be non-null, or the next
        // lines throw.
        final GetOldInfo info = (GetOldInfo) this.response;
        if( info.getCode()==0){
            UserSession.getInstance().setHasRegister(info.getData().getHas_register());
            UserSession.getInstance().setHasOrder(info.getData().getHas_order());

            if(UserSession.getInstance().getHasRegister().equals("0")){
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_content_type", "register");
                eventValue.put("af_content_id", UserSession.getInstance().getUserId());

                AppsFlyerLib.getInstance().trackEvent(holder.activity, "register", eventValue);

            }
        }else{
            Toast.makeText(MyApplication.getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
