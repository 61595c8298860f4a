/*
 * Runs four encoders once each and prints what they produce. A QR matrix for "hello" is printed as
 * text art. A UPC-A check digit and a bar row are printed for the same eleven digits. Data Matrix
 * codewords are printed for "AIMAIMAIM", and Aztec bits for "Hello, World.".
 */
package examples;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

import unnamed.HighLevelEncoder;
import unnamed.MessageEncoder;
import unnamed.QrCodeWriter;
import unnamed.UpcAWriter;

/** Writes a QR code and a UPC-A code, and encodes a Data Matrix message and an Aztec text. */
public class Barcodes {
    @Test
    public void run() throws Exception {
        // Error correction level M is passed through the hint map, and 0 is given as both the
        // requested width and height.
        BitMatrix qr = new QrCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 0, 0,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
        System.out.println("QR code of \"hello\", " + qr.getWidth() + "x" + qr.getHeight() + ":");
        System.out.print(qr.toString("##", "  "));
        // The string returned by preencode is printed without its first character.
        System.out.println("UPC-A 03600029145 with check digit: " + UpcAWriter.preencode("03600029145").substring(1));
        BitMatrix upc = new UpcAWriter().encode("03600029145", BarcodeFormat.UPC_A, 0, 0, null);
        // ZXing's BitArray.toString puts a space before each group of 8 bits and writes X or '.'
        // for each bit. The two replacements drop those spaces and turn '.' into '_', so the row
        // reads as one unbroken line.
        System.out.println("UPC-A bars: " + upc.getRow(0, null).toString().replace(" ", "").replace('.', '_'));
        String codewords = MessageEncoder.encodeMessage("AIMAIMAIM", SymbolShapeHint.FORCE_NONE, null, null);
        StringBuilder cw = new StringBuilder();
        // Each codeword is held as a char, so it is cast to int to print its numeric value.
        for (char c : codewords.toCharArray()) {
            cw.append((int) c).append(' ');
        }
        System.out.println("Data Matrix codewords of AIMAIMAIM (C40): " + cw.toString().trim());
        // ISO-8859-1 turns each of the 13 characters into exactly one byte.
        System.out.println("Aztec bits of \"Hello, World.\": "
                + new HighLevelEncoder("Hello, World.".getBytes(StandardCharsets.ISO_8859_1)).encode().toString().replace(" ", ""));
    }
}
