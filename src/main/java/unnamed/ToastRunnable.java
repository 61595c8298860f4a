package unnamed;

import android.widget.Toast;

import com.tools.congcong.application.MyApplication;

public class ToastRunnable implements Runnable{

    public final BaseRequest.Listener callback;

    public ToastRunnable(BaseRequest.Listener callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        Toast.makeText(MyApplication.getContext(), "", Toast.LENGTH_SHORT).show();

    }
}
