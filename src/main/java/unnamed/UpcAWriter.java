/*
 * Encodes UPC-A barcodes by converting the digits to EAN-13 form and delegating to an EAN-13
 * writer; any other requested format is rejected with an exception.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

public final class UpcAWriter implements BarcodeWriter {

  public final EAN13Writer subWriter = new EAN13Writer();

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType,?> hints) {
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    return subWriter.encode(preencode(contents), BarcodeFormat.EAN_13, width, height, hints);
  }

  public static String preencode(String contents) {
    int length = contents.length();
    // Eleven digits get a check digit appended, with even indexes weighted 3 and odd ones 1; e.g.
    // "03600029145" sums to 42+16=58, and (1000-58)%10 appends 2.
    if (length == 11) {
      int sum = 0;
      for (int i = 0; i < 11; i++) {
        sum += (contents.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1);
      }
      contents += (1000 - sum) % 10;
    } else if (length != 12) {
      throw new IllegalArgumentException(
          "Requested contents should be 11 or 12 digits long, but got " + contents.length());
    }
    // Pad with 0s to make it 13 characters long
    return '0' + contents;
  }

}
