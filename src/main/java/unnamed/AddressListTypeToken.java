/*
 * A Gson TypeToken subclass that captures List<AddressBean> as a generic type; the activity it
 * holds does not change the captured type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tools.congcong.untils.myPickView.AddressBean;
import com.tools.congcong.view.BasicInformationActivity;

import java.util.List;

/**
 * Gson type of region.json: a list of provinces.
 */
public class AddressListTypeToken extends TypeToken<List<AddressBean>> {
    public final BasicInformationActivity activity;

    public AddressListTypeToken(BasicInformationActivity activity) {
        this.activity = activity;
    }
}
