package unnamed;

import android.view.View;

import com.rallaza.titlebar.TitleBar;

public class BackLayoutClickListener implements View.OnClickListener {
    public final TitleBar titleBar;

    public BackLayoutClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = TitleBar.getBackClickListener(titleBar);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
