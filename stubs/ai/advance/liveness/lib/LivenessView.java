// Plain stand-in for the liveness detection SDK (ai.advance.liveness), which Maven Central does not
// serve: the detection view. startDetection reports the start and end of the service's set-up,
// then runs the stand-in camera into the Detector and reports its events to the listener on the
// main thread. On success it keeps the last frame as the liveness bitmap; getLivenessData reports
// the result (ResultEntity) to a LivenessCallback.
package ai.advance.liveness.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import ai.advance.common.camera.GuardianCameraView;
import unnamed.LivenessCallback;
import unnamed.LivenessResultTask;
import unnamed.LivenessRunnable;
import unnamed.LivenessTestToastRunnable;

public class LivenessView extends GuardianCameraView {

    /**
     * What the view reports: the service's set-up, then the detection events.
     */
    public interface LivenessListener extends Detector.DetectionListener {
        void onDetectorInitStart();

        void onDetectorInitComplete(boolean isValid, String errorCode, String message);
    }

    /**
     * Hands the set-up events to the listener; a valid set-up starts the camera and the detection.
     */
    public class InitDispatcher {
        public void a() {
            if (listener != null) {
                listener.onDetectorInitStart();
            }
        }

        public void a(boolean isValid, String errorCode, String message) {
            if (listener != null) {
                listener.onDetectorInitComplete(isValid, errorCode, message);
            }
            if (isValid && active) {
                startCamera();
                detector.start();
            }
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InitDispatcher initDispatcher = new InitDispatcher();
    private volatile Detector detector;
    private volatile boolean active;
    private LivenessListener listener;
    private Bitmap livenessBitmap;

    public LivenessView(Context context) {
        super(context);
    }

    public LivenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Detector a(LivenessView view) {
        return view.detector;
    }

    /** Whether the view still runs a detection. */
    public static boolean b(LivenessView view) {
        return view.active;
    }

    public static Handler c(LivenessView view) {
        return view.mainHandler;
    }

    public static InitDispatcher d(LivenessView view) {
        return view.initDispatcher;
    }

    public void startDetection(LivenessListener listener) {
        this.listener = listener;
        this.active = true;
        this.livenessBitmap = null;
        detector = new Detector();
        detector.setDetectionListener(new Detector.DetectionListener() {
            @Override
            public void onDetectionActionChanged(Detector.DetectionType detectionType) {
                if (LivenessView.this.listener != null) {
                    LivenessView.this.listener.onDetectionActionChanged(detectionType);
                }
            }

            @Override
            public void onDetectionFrameStateChanged(Detector.WarnCode warnCode) {
                if (LivenessView.this.listener != null) {
                    LivenessView.this.listener.onDetectionFrameStateChanged(warnCode);
                }
            }

            @Override
            public void onDetectionSuccess() {
                // The frame is kept before success is reported, so the listener can read it.
                takePreviewBitmap(new PreviewBitmapCallback() {
                    @Override
                    public void onPreviewBitmap(Bitmap bitmap) {
                        livenessBitmap = bitmap;
                        stopCamera();
                        if (LivenessView.this.listener != null) {
                            LivenessView.this.listener.onDetectionSuccess();
                        }
                    }
                });
            }

            @Override
            public void onDetectionFailed(Detector.DetectionFailedType failedType, Detector.DetectionType detectionType) {
                stopCamera();
                if (LivenessView.this.listener != null) {
                    LivenessView.this.listener.onDetectionFailed(failedType, detectionType);
                }
            }
        });
        mainHandler.post(new LivenessRunnable(this));
        // The stand-in service has nothing to load, so its set-up is valid at once.
        mainHandler.post(new LivenessTestToastRunnable(this, true, "", ""));
    }

    @Override
    protected void onPreviewFrame(byte[] data) {
        super.onPreviewFrame(data);
        Detector current = detector;
        if (current != null) {
            current.doDetection(data, e.width, e.height);
        }
    }

    public Detector.DetectionType getCurrentDetectionType() {
        Detector current = detector;
        return current == null ? Detector.DetectionType.NONE : current.getDetectionType();
    }

    /**
     * The frame kept when the detection succeeded; null before.
     */
    public Bitmap getLivenessBitmap() {
        return livenessBitmap;
    }

    /**
     * Fetches the result off the main thread and hands it to the callback on the main thread.
     */
    public void getLivenessData(LivenessCallback callback) {
        new Thread(new LivenessResultTask(this, callback)).start();
    }

    public void release() {
        active = false;
        stopCamera();
        Detector current = detector;
        if (current != null) {
            current.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
