package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import ai.advance.liveness.lib.Detector;

/**
 * A frame kept with the warning the liveness detector gave for it.
 */
public class WarningImage {
    public final Detector.WarnCode warnCode;
    public final Bitmap bitmap;

    public WarningImage(Detector.WarnCode warnCode, Bitmap bitmap) {
        this.warnCode = warnCode;
        this.bitmap = bitmap;
    }

    public Detector.WarnCode getWarnCode() {
        return warnCode;
    }

    /**
     * The frame as JPEG of the given quality, in Base64 without line breaks.
     */
    public String toBase64(int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
