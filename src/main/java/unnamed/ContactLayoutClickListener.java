package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.AboutUs;
import com.tools.congcong.view.FeedBackActivity;

/**
 * The contact row of AboutUs opens the feedback screen, which also offers the customer-service
 * call.
 */
public class ContactLayoutClickListener implements View.OnClickListener {
    public final AboutUs aboutUs;

    public ContactLayoutClickListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View view) {
        aboutUs.startActivity(new Intent(aboutUs, FeedBackActivity.class));
    }
}
