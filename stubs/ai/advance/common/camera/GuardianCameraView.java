// Plain stand-in for the camera view of the liveness detection SDK (ai.advance.common.camera), which
// Maven Central does not serve. It stands for the front camera: while started, it delivers a plain
// grey NV21 preview frame of size e every FRAME_INTERVAL_MILLIS to onPreviewFrame on its own
// thread. takePreviewBitmap turns the next frame into a bitmap through PreviewFrameTask, whose UI
// runnables hand it back through onPreviewBitmap.
package ai.advance.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;

import unnamed.PreviewFrameTask;

public class GuardianCameraView extends FrameLayout {
    static final long FRAME_INTERVAL_MILLIS = 100;

    /**
     * Size of the preview frames.
     */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface PreviewBitmapCallback {
        void onPreviewBitmap(Bitmap bitmap);
    }

    /** The activity that shows the view. */
    public Activity b;
    /** Size of the preview frames. */
    public Size e = new Size(640, 480);
    /** Rotation in degrees that turns a frame upright; the stand-in camera delivers upright frames. */
    public int h = 0;
    /** Area of the view a preview bitmap is cut to; null keeps the whole frame. */
    public Rect u;

    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private volatile PreviewBitmapCallback previewBitmapCallback;

    public GuardianCameraView(Context context) {
        this(context, null);
    }

    public GuardianCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            b = (Activity) base;
        }
    }

    /** Whether the preview is mirrored (front camera). */
    public boolean i() {
        return true;
    }

    /** Format of the preview frames. */
    public int j() {
        return ImageFormat.NV21;
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    /**
     * Part of the frame width that the view shows: the frame is scaled to cover the view.
     */
    public float getCameraTransformWidthRatio() {
        float frameWidth = h % 180 == 0 ? e.width : e.height;
        float scale = coverScale();
        return scale == 0f ? 1f : getViewWidth() / (frameWidth * scale);
    }

    /**
     * Part of the frame height that the view shows: the frame is scaled to cover the view.
     */
    public float getCameraTransformHeightRatio() {
        float frameHeight = h % 180 == 0 ? e.height : e.width;
        float scale = coverScale();
        return scale == 0f ? 1f : getViewHeight() / (frameHeight * scale);
    }

    private float coverScale() {
        float frameWidth = h % 180 == 0 ? e.width : e.height;
        float frameHeight = h % 180 == 0 ? e.height : e.width;
        return Math.max(getViewWidth() / frameWidth, getViewHeight() / frameHeight);
    }

    /**
     * Starts the preview frames.
     */
    public synchronized void startCamera() {
        if (cameraThread != null) {
            return;
        }
        cameraThread = new HandlerThread("guardian-camera");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                byte[] frame = new byte[e.width * e.height * 3 / 2];
                Arrays.fill(frame, (byte) 0x80);
                onPreviewFrame(frame);
                Handler handler = cameraHandler;
                if (handler != null) {
                    handler.postDelayed(this, FRAME_INTERVAL_MILLIS);
                }
            }
        });
    }

    public synchronized void stopCamera() {
        if (cameraThread != null) {
            cameraHandler.removeCallbacksAndMessages(null);
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
    }

    /**
     * One preview frame, on the camera thread. A waiting takePreviewBitmap gets this frame.
     */
    protected void onPreviewFrame(byte[] data) {
        if (previewBitmapCallback != null && b != null) {
            new PreviewFrameTask(this, data).run();
        }
    }

    /**
     * Turns the next preview frame into a bitmap (cut to u when set) and hands it to the callback on
     * the main thread.
     */
    public void takePreviewBitmap(PreviewBitmapCallback callback) {
        previewBitmapCallback = callback;
    }

    /**
     * Called on the main thread with the bitmap that takePreviewBitmap asked for.
     */
    public void onPreviewBitmap(Bitmap bitmap) {
        PreviewBitmapCallback callback = previewBitmapCallback;
        previewBitmapCallback = null;
        if (callback != null) {
            callback.onPreviewBitmap(bitmap);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCamera();
        super.onDetachedFromWindow();
    }
}
