package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Draws contents as a barcode of the given format, at least width x height pixels.
 */
public interface BarcodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                     Map<EncodeHintType, ?> hints) throws WriterException;
}
