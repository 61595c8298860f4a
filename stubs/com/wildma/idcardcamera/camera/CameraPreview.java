// Plain stand-in for the ID-card camera library (com.wildma.idcardcamera), which Maven Central does
// not serve: this view stands for the camera device. It shows the picture the device "sees": the
// file given to it with setPictureFile, or, without one, a plain grey frame of its own size.
// Shaking the phone (ShakeDetector) focuses it again, which reads a fresh frame.
package com.wildma.idcardcamera.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CameraPreviewCallback;
import unnamed.ShakeDetector;

public class CameraPreview extends View {
    private static String pictureFile;

    private Bitmap frame;
    private ShakeDetector shakeDetector;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The picture file the stand-in camera sees; null gives plain grey frames.
     */
    public static void setPictureFile(String path) {
        pictureFile = path;
    }

    public static String getPictureFile() {
        return pictureFile;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shakeDetector = ShakeDetector.getInstance(getContext());
        if (shakeDetector.accelerometer != null) {
            shakeDetector.start();
            shakeDetector.setListener(new CameraPreviewCallback(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (shakeDetector != null && shakeDetector.running) {
            shakeDetector.stop();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Focuses the camera: the next frame is read again from the device.
     */
    public void b() {
        frame = readFrame();
        invalidate();
    }

    /**
     * Takes a picture: the frame the camera sees now.
     */
    public Bitmap takePicture() {
        if (frame == null) {
            frame = readFrame();
        }
        return frame.copy(Bitmap.Config.ARGB_8888, true);
    }

    private Bitmap readFrame() {
        if (pictureFile != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(pictureFile);
            if (bitmap != null) {
                return bitmap;
            }
        }
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            frame = readFrame();
        }
        canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
