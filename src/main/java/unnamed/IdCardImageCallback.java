package unnamed;

import com.tools.congcong.network.bean.IdCardImageBean;

/**
 * Two separate callbacks: one delivers the card image bean, the other the number.
 */
public interface IdCardImageCallback {
    void onIdCardImage(IdCardImageBean bean);

    void onIdCardNumber(String number);
}
