/*
 * Table from Detector.WarnCode ordinals to case numbers 1 through 11, so warn codes can be
 * switched on as ints; any code not listed stays 0. Each assignment sits in its own try, so that a
 * constant missing from the running Detector library (NoSuchFieldError) leaves only that slot at
 * 0, instead of failing class initialization.
 */
package unnamed;

import ai.advance.liveness.lib.Detector;

public class WarnCodeSwitchMap {
    /**
     * Sized from values() when the class loads, so it covers every WarnCode the running library
     * has. For example, FACEMISSING maps to 2 at index FACEMISSING.ordinal().
     */
    public static final int[] caseOf = new int[Detector.WarnCode.values().length];

    static {
        try {
            caseOf[Detector.WarnCode.OK_ACTIONDONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.FACEMISSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.WARN_EYE_OCCLUSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.WARN_MOTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.WARN_LARGE_YAW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.WARN_MOUTH_OCCLUSION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.FACEINACTION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.ERROR_FACEMISSING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.ERROR_MULTIPLEFACES.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.ERROR_MUCHMOTION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            caseOf[Detector.WarnCode.FACECAPTURE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
