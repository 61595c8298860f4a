/*
 * Runs off the UI thread to turn a camera preview frame into a bitmap, optionally cropped, and
 * posts the result to the UI thread. Without view.u, the whole bitmap goes to
 * PreviewBitmapRunnable. Otherwise the bounds of view.u are scaled from view size to bitmap size
 * and clamped, and the cropped bitmap goes to CroppedBitmapRunnable.
 */
package unnamed;

import ai.advance.common.camera.GuardianCameraView;

import android.graphics.Bitmap;

public class PreviewFrameTask implements Runnable {

    public final GuardianCameraView view;

    public final byte[] data;

    public PreviewFrameTask(GuardianCameraView view, byte[] data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public void run() {
        //在子线程生成位图
        final Bitmap bitmap = BitmapUtils.fromPreviewFrame(data,
            view.e.width, view.e.height,
            view.h, view.j(), view.i());

        // With no crop, the full frame is posted unchanged.
        if (view.u == null) {
            view.b.runOnUiThread(new PreviewBitmapRunnable(this, bitmap));
        } else {
            //计算图片裁剪比例
            float topRatio = (float) view.u.top / view.getViewHeight()
                    * view.getCameraTransformHeightRatio();
            float leftRatio = (float) view.u.left / view.getViewWidth()
                    * view.getCameraTransformWidthRatio();
            float rightRatio = (float) view.u.right / view.getViewWidth()
                    * view.getCameraTransformWidthRatio();
            float bottomRatio = (float) view.u.bottom / view.getViewHeight()
                    * view.getCameraTransformHeightRatio();

            //计算裁剪框
            int left = (int) (bitmap.getWidth() * leftRatio);
            int top = (int) (bitmap.getHeight() * topRatio);
            int width = (int) ((rightRatio - leftRatio) * bitmap.getWidth());
            int height = (int) ((bottomRatio - topRatio) * bitmap.getHeight());

            Bitmap cropBitmap;
            try {
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();

                //镜像预览时按右边界计算左边界
                if (view.i()) {
                    // When view.i() is true, left is measured from the right ratio instead, so a
                    // width of 500 and a right ratio of 0.8 give left 100.
                    left = (int) (bitmap.getWidth() * (1 - rightRatio));
                }

                //如果裁切超出了位图边界，调整裁剪大小
                if (left + width > bmpWidth) {
                    // Width and height are trimmed so the crop ends at the bitmap's right and
                    // bottom edges.
                    width = bmpWidth - left;
                }
                if (top + height > bmpHeight) {
                    height = bmpHeight - top;
                }
                cropBitmap = Bitmap.createBitmap(bitmap, left, top, width, height, null, false);
                // The source bitmap is recycled only after the crop succeeds. If any step throws,
                // the exception is swallowed and nothing is posted.
                bitmap.recycle();
                view.b.runOnUiThread(new CroppedBitmapRunnable(this, cropBitmap));
            } catch (Exception e) {
            }
        }
    }

}
