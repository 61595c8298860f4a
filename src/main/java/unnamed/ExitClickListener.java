/*
 * Click handler that ends the whole process with exit status 0 on any click, without finishing
 * activities first.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.FlashActivity;

public class ExitClickListener implements View.OnClickListener {

    public final FlashActivity flashActivity;

    public ExitClickListener(FlashActivity flashActivity) {
        this.flashActivity = flashActivity;
    }


    @Override
    public void onClick(View v) {

        System.exit(0);


    }

}
