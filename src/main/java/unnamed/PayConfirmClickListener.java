package unnamed;

import com.tools.congcong.fragment.PaySuccessFragment;

/**
 * Borrowing again after repaying: the same as applying again after a refusal.
 */
public class PayConfirmClickListener extends RefuseApplyClickListener {

    public PayConfirmClickListener(PaySuccessFragment fragment) {
        super(fragment);
    }
}
