package unnamed;

import android.content.Context;
import android.os.Looper;

import com.tools.congcong.R;
import com.tools.congcong.adapter.ProductListAdapter;

/**
 * Tells from a background thread that the clicked product is not open yet.
 */
public class ProductRefreshThread extends Thread {
    public final ProductClickListener listener;

    public ProductRefreshThread(ProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A Looper must be prepared on this thread before showing the Toast.
        Looper.prepare();
        Context context = ProductListAdapter.getContext(listener.owner.adapter);
        ToastUtil.error(context, context.getResources().getString(R.string.main_product_not_open), 2000).show();
        Looper.loop();
    }
}
