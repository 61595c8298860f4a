package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.view.MainActivity;

public class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UpdateDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The update button sends the user to the store page of this app.
        activity.openMarket(activity);
    }
}
