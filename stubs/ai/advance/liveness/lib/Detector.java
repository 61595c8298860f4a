// Plain stand-in for the liveness detection SDK (ai.advance.liveness), which Maven Central does not
// serve: the recognition service. It takes the camera frames, asks for the actions POS_YAW, MOUTH and
// BLINK in turn, counts each action done after FRAMES_PER_ACTION frames, and reports through its
// DetectionListener on the main thread: action changes, the state of each frame, success (DONE) or
// failure (TIMEOUT when frames stop coming for an action). No face is analysed.
package ai.advance.liveness.lib;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.UUID;

import ai.advance.liveness.lib.http.entity.ResultEntity;
import unnamed.DetectionFrame;
import unnamed.DetectionRunnable;

public class Detector {
    /** Set when the service runs with a test account; the view then shows a warning. */
    public static boolean b = false;

    static final int FRAMES_PER_ACTION = 10;
    static final long ACTION_TIMEOUT_MILLIS = 10000;

    public enum DetectionType {
        NONE, POS_YAW, MOUTH, BLINK, DONE
    }

    public enum DetectionFailedType {
        FACEMISSING, TIMEOUT, MULTIPLEFACE, MUCHMOTION, WEAKLIGHT, STRONGLIGHT
    }

    public enum WarnCode {
        FACEMISSING, FACESMALL, FACELARGE, FACENOTCENTER, FACENOTFRONTAL, FACENOTSTILL, FACECAPTURE, FACEINACTION,
        OK_ACTIONDONE, WARN_EYE_OCCLUSION, WARN_MOTION, WARN_LARGE_YAW, WARN_MOUTH_OCCLUSION,
        ERROR_FACEMISSING, ERROR_MULTIPLEFACES, ERROR_MUCHMOTION
    }

    /**
     * What the service reports, always on the main thread.
     */
    public interface DetectionListener {
        void onDetectionActionChanged(DetectionType detectionType);

        void onDetectionFrameStateChanged(WarnCode warnCode);

        void onDetectionSuccess();

        void onDetectionFailed(DetectionFailedType failedType, DetectionType detectionType);
    }

    /**
     * The frame worker: b tells that detection runs, a that a frame is being handled (frames that
     * come meanwhile are dropped).
     */
    public static class c {
        public final Detector this$0;
        public volatile boolean b;
        public volatile boolean a;

        c(Detector detector) {
            this.this$0 = detector;
        }

        public static void a(c worker, boolean busy) {
            worker.a = busy;
        }
    }

    /**
     * The stand-in analysis: counts the frames of the current action.
     */
    public static class Engine {
        private int frames;

        public void b(DetectionFrame frame) {
            frames++;
        }

        public WarnCode a(DetectionFrame frame) {
            if (frames >= FRAMES_PER_ACTION) {
                frames = 0;
                return WarnCode.OK_ACTIONDONE;
            }
            return WarnCode.FACEINACTION;
        }
    }

    /**
     * Hands the detector's events to the listener on the main thread.
     */
    public class Dispatcher {
        public void b(final DetectionType detectionType) {
            final WarnCode code = warnCode;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDetectionFrameStateChanged(code);
                    }
                }
            });
        }

        public void f() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDetectionSuccess();
                    }
                }
            });
        }

        void actionChanged(final DetectionType detectionType) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDetectionActionChanged(detectionType);
                    }
                }
            });
        }

        void failed(final DetectionFailedType failedType, final DetectionType detectionType) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDetectionFailed(failedType, detectionType);
                    }
                }
            });
        }

        private void post(Runnable runnable) {
            mainHandler.post(runnable);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Dispatcher dispatcher = new Dispatcher();
    private final c worker = new c(this);
    private HandlerThread workerThread;
    private Handler workerHandler;
    private volatile Engine engine;
    private volatile DetectionType detectionType = DetectionType.NONE;
    private volatile DetectionType announcedType = DetectionType.NONE;
    private volatile WarnCode warnCode;
    private volatile long actionStartTime;
    private volatile DetectionListener listener;
    private String livenessId;

    public static Engine m(Detector detector) {
        return detector.engine;
    }

    /**
     * Stores the state of the last frame; an action done moves on to the next action.
     */
    public static void b(Detector detector, WarnCode code) {
        detector.warnCode = code;
        if (code == WarnCode.OK_ACTIONDONE) {
            DetectionType[] types = DetectionType.values();
            detector.detectionType = types[detector.detectionType.ordinal() + 1];
            detector.actionStartTime = SystemClock.elapsedRealtime();
        }
    }

    public static Dispatcher c(Detector detector) {
        return detector.dispatcher;
    }

    public static DetectionType h(Detector detector) {
        return detector.detectionType;
    }

    /**
     * Announces the action when it is a new one.
     */
    public static void a(Detector detector, DetectionType type) {
        if (type != detector.announcedType) {
            detector.announcedType = type;
            detector.dispatcher.actionChanged(type);
        }
    }

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    public DetectionType getDetectionType() {
        return detectionType;
    }

    /**
     * Starts a detection with the first action.
     */
    public synchronized void start() {
        if (workerThread == null) {
            workerThread = new HandlerThread("liveness-detector");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        engine = new Engine();
        livenessId = null;
        warnCode = null;
        detectionType = DetectionType.POS_YAW;
        actionStartTime = SystemClock.elapsedRealtime();
        worker.a = false;
        worker.b = true;
        a(this, detectionType);
    }

    /**
     * Takes one camera frame; frames that come while one is handled are dropped.
     */
    public void doDetection(byte[] data, int width, int height) {
        if (!worker.b || worker.a || workerHandler == null) {
            return;
        }
        if (SystemClock.elapsedRealtime() - actionStartTime > ACTION_TIMEOUT_MILLIS) {
            worker.b = false;
            dispatcher.failed(DetectionFailedType.TIMEOUT, detectionType);
            return;
        }
        worker.a = true;
        workerHandler.post(new DetectionRunnable(worker, new DetectionFrame(data, width, height)));
    }

    /**
     * The result of the detection: success once all actions are done.
     */
    public synchronized ResultEntity g() {
        if (detectionType == DetectionType.DONE) {
            if (livenessId == null) {
                livenessId = UUID.randomUUID().toString();
            }
            return new ResultEntity(true, "SUCCESS", "", livenessId);
        }
        return new ResultEntity(false, "NOT_DONE", "Liveness detection is not finished", null);
    }

    public synchronized void release() {
        worker.b = false;
        engine = null;
        if (workerThread != null) {
            workerThread.quitSafely();
            workerThread = null;
            workerHandler = null;
        }
    }
}
