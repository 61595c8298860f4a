/*
 * Tables that turn the liveness Detector's enum constants into fixed case numbers starting at 1,
 * so code can switch on an int looked up by ordinal() instead of on ordinals that shift when the
 * enums change. Three tables cover failure types, warning codes and detection actions. All three
 * are filled once during class initialization, and any slot left unfilled keeps the default 0,
 * which matches no case.
 */
package unnamed;

import ai.advance.liveness.lib.Detector;

public class DetectorSwitchMaps {
    /**
     * Sized from values().length at run time, so every ordinal of the linked enum is a valid index
     * even if constants were added.
     */
    public static final int[] FAILED_TYPE_CASES = new int[Detector.DetectionFailedType.values().length];
    public static final int[] WARN_CODE_CASES;
    public static final int[] DETECTION_TYPE_CASES;

    static {
        // Each store sits in its own try: if the linked Detector lacks a constant, the
        // NoSuchFieldError skips only that slot and the remaining mappings are still filled.
        try {
            FAILED_TYPE_CASES[Detector.DetectionFailedType.FACEMISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FAILED_TYPE_CASES[Detector.DetectionFailedType.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FAILED_TYPE_CASES[Detector.DetectionFailedType.MULTIPLEFACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FAILED_TYPE_CASES[Detector.DetectionFailedType.MUCHMOTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FAILED_TYPE_CASES[Detector.DetectionFailedType.WEAKLIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FAILED_TYPE_CASES[Detector.DetectionFailedType.STRONGLIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Created inside the static block after the failure table is filled, then populated the
        // same way, so for example WarnCode.FACESMALL maps to 2 whatever its ordinal is.
        WARN_CODE_CASES = new int[Detector.WarnCode.values().length];
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACEMISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACESMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACELARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACENOTCENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACENOTFRONTAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACENOTSTILL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACECAPTURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            WARN_CODE_CASES[Detector.WarnCode.FACEINACTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        DETECTION_TYPE_CASES = new int[Detector.DetectionType.values().length];
        try {
            DETECTION_TYPE_CASES[Detector.DetectionType.POS_YAW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DETECTION_TYPE_CASES[Detector.DetectionType.MOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DETECTION_TYPE_CASES[Detector.DetectionType.BLINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
