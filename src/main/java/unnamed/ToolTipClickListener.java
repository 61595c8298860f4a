/*
 * Click listener that dismisses the tooltip popup it was built with whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.facebook.login.widget.ToolTipPopup;

public class ToolTipClickListener implements View.OnClickListener {

    public final ToolTipPopup popup;

    public ToolTipClickListener(ToolTipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
