/*
 * Runnable bound to one CameraActivity. run copies one view's current width and height into new
 * LinearLayout params on another view, then calls the activity's helpers and sets the bitmap last.
 */
package unnamed;

import android.widget.LinearLayout;

import com.wildma.idcardcamera.camera.CameraActivity;

public class CameraLayoutRunnable implements Runnable {
    public final CameraActivity activity;

    public CameraLayoutRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 将显示图片控件的宽高设为与预览控件一致，再显示图片
        CameraActivity.c(this.activity).setLayoutParams(new LinearLayout.LayoutParams(CameraActivity.b(this.activity).getWidth(), CameraActivity.b(this.activity).getHeight()));
        CameraActivity.d(this.activity);
        CameraActivity.c(this.activity).setImageBitmap(CameraActivity.e(this.activity));
    }
}
