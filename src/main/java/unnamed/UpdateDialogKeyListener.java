package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tools.congcong.view.MainActivity;

public class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public UpdateDialogKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A forced update can't be dismissed with back: the back key is consumed, other keys pass.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
