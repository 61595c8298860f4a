package unnamed;

import com.tools.congcong.network.bean.PhoneNumInfo;

/**
 * Receiver of the customer-service number that CallServiceClickListener requests.
 */
public interface PhoneNumCallback {

    void onPhoneInfoLoaded(PhoneNumInfo phoneNumInfo);

    /**
     * The number could not be loaded; the receiver uses its own number.
     */
    void onServiceFallback(String message);
}
