/*
 * Runnable that handles one DetectionFrame against the Detector enclosing detectorRef. It returns
 * early when Detector.m yields null. Otherwise it passes the frame through, stores a result, and
 * branches on the detection type read from Detector.h.
 */
package unnamed;

import ai.advance.liveness.lib.Detector;

public class DetectionRunnable implements Runnable {
        public final Detector.c detectorRef;
        public final DetectionFrame frame;

        public DetectionRunnable(Detector.c detectorRef, DetectionFrame frame){
            this.detectorRef = detectorRef;
            this.frame = frame;
        }

        @Override
        public void run() {
            // 检测器不可用时跳过本帧
            if (Detector.m(this.detectorRef.this$0) == null) {
                return;
            }
            Detector.m(this.detectorRef.this$0).b(this.frame);
            Detector.b(this.detectorRef.this$0, Detector.m(this.detectorRef.this$0).a(this.frame));
            Detector.c.a(this.detectorRef, false);
            Detector.c(this.detectorRef.this$0)
                    .b(Detector.h(detectorRef.this$0));

            // Only the DONE type calls f and clears detectorRef.b; every other type is handed back
            // to Detector.a, together with that same type value.
            if (Detector.h(detectorRef.this$0) == Detector.DetectionType.DONE) {
                Detector.c(this.detectorRef.this$0).f();
                this.detectorRef.b = false;
            } else {
                Detector.a(detectorRef.this$0, Detector.h(detectorRef.this$0));
            }
        }
}
