package unnamed;

import ai.advance.liveness.lib.Detector;

public class DetectorSwitchMaps {
    public static final int[] $SwitchMap$ai$advance$liveness$lib$Detector$DetectionFailedType = new int[Detector.DetectionFailedType.values().length];
    public static final int[] $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode;
    public static final int[] $SwitchMap$ai$advance$liveness$lib$Detector$DetectionType;

    static {
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionFailedType[Detector.DetectionFailedType.FACEMISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionFailedType[Detector.DetectionFailedType.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionFailedType[Detector.DetectionFailedType.MULTIPLEFACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionFailedType[Detector.DetectionFailedType.MUCHMOTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionFailedType[Detector.DetectionFailedType.WEAKLIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionFailedType[Detector.DetectionFailedType.STRONGLIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode = new int[Detector.WarnCode.values().length];
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACEMISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACESMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACELARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACENOTCENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACENOTFRONTAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACENOTSTILL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACECAPTURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$WarnCode[Detector.WarnCode.FACEINACTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$advance$liveness$lib$Detector$DetectionType = new int[Detector.DetectionType.values().length];
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionType[Detector.DetectionType.POS_YAW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionType[Detector.DetectionType.MOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ai$advance$liveness$lib$Detector$DetectionType[Detector.DetectionType.BLINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
