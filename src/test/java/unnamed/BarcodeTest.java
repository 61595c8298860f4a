package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Each encoder against ZXing, which gives the bits of the standard. */
public class BarcodeTest {

    @Test
    public void qrCodeMatchesZxingAtSizeMarginAndLevel() throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, "2");
        assertEquals(new QRCodeWriter().encode("hello qr", BarcodeFormat.QR_CODE, 100, 80, hints),
                new QrCodeWriter().encode("hello qr", BarcodeFormat.QR_CODE, 100, 80, hints));
        BitMatrix plain = new QrCodeWriter().encode("HTTPS://EXAMPLE.COM/12345", BarcodeFormat.QR_CODE, 0, 0, null);
        assertEquals(new QRCodeWriter().encode("HTTPS://EXAMPLE.COM/12345", BarcodeFormat.QR_CODE, 0, 0), plain);
        assertEquals(21 + 8, plain.getWidth()); // version 1, quiet zone 4 each side

        QrCodeWriter writer = new QrCodeWriter();
        assertThrows(IllegalArgumentException.class, () -> writer.encode("", BarcodeFormat.QR_CODE, 10, 10, null));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.EAN_13, 10, 10, null));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.QR_CODE, -1, 10, null));
    }

    @Test
    public void maskPenaltiesMatchZxing() throws Exception {
        Class<?> maskUtil = Class.forName("com.google.zxing.qrcode.encoder.MaskUtil");
        for (String text : new String[]{"mask me", "0123456789012345678901234567890123456789"}) {
            ByteMatrix matrix = Encoder.encode(text, ErrorCorrectionLevel.M).getMatrix();
            int[] mine = {QrMaskPenalty.calculateRule1Penalty(matrix), QrMaskPenalty.calculateRule2Penalty(matrix),
                    QrMaskPenalty.calculateRule3Penalty(matrix), QrMaskPenalty.calculateRule4Penalty(matrix)};
            for (int rule : new int[]{1, 2, 4}) { // rule 3 differs at the edges: see below
                Method m = maskUtil.getDeclaredMethod("applyMaskPenaltyRule" + rule, ByteMatrix.class);
                m.setAccessible(true);
                assertEquals(text + " rule " + rule, m.invoke(null, matrix), mine[rule - 1]);
            }
        }
        // rule 3 away from the edges (there, cells beyond the edge count as light)
        ByteMatrix finderLike = new ByteMatrix(15, 15);
        finderLike.clear((byte) 0);
        for (int x : new int[]{4, 6, 7, 8, 10}) {
            finderLike.set(x, 7, 1);
            finderLike.set(7, x, 1);
        }
        Method rule3 = maskUtil.getDeclaredMethod("applyMaskPenaltyRule3", ByteMatrix.class);
        rule3.setAccessible(true);
        assertEquals(80, rule3.invoke(null, finderLike));
        assertEquals(80, QrMaskPenalty.calculateRule3Penalty(finderLike));
        Method bit = maskUtil.getDeclaredMethod("getDataMaskBit", int.class, int.class, int.class);
        bit.setAccessible(true);
        for (int mask = 0; mask < 8; mask++) {
            for (int i = 0; i < 36; i++) {
                assertEquals(bit.invoke(null, mask, i % 6, i / 6), QrMaskPenalty.getMaskBit(mask, i % 6, i / 6));
            }
        }
        assertThrows(IllegalArgumentException.class, () -> QrMaskPenalty.getMaskBit(8, 0, 0));
    }

    @Test
    public void reedSolomonMatchesZxingInBothFields() {
        int[] data = new int[24];
        for (int i = 0; i < 14; i++) {
            data[i] = (i * 37 + 11) & 0xff;
        }
        GaloisField[] mine = {GaloisField.QR_CODE_FIELD, GaloisField.GF_256_301};
        GenericGF[] theirs = {GenericGF.QR_CODE_FIELD_256, GenericGF.DATA_MATRIX_FIELD_256};
        for (int f = 0; f < 2; f++) {
            int[] expected = data.clone();
            int[] actual = data.clone();
            new com.google.zxing.common.reedsolomon.ReedSolomonEncoder(theirs[f]).encode(expected, 10);
            new ReedSolomonEncoder(mine[f]).encode(actual, 10);
            assertArrayEquals(expected, actual);
        }
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.QR_CODE_FIELD);
        assertThrows(IllegalArgumentException.class, () -> encoder.encode(new int[4], 0));
        assertThrows(IllegalArgumentException.class, () -> encoder.encode(new int[4], 4));
    }

    @Test
    public void dataMatrixCodewordsMatchZxingInEachEncodation() {
        String[] messages = {
                "0123456789ABC", // ASCII, digit pairs
                "AIMAIMAIM", // C40
                "aimaimaim", // Text
                "AB*>\r12AB*>", // X12
                "D1\r5*BDIH?C>->/1", // X12, then back to ASCII to latch into EDIFACT
                ".A.C1.3.DATA.123DATA.123DATA", // EDIFACT
                "\u00e9t\u00e9 caf\u00e9", // Base 256
                "AB\u00c4CDEFGHIJKLM", // upper shift, then C40
                "[)>\u001e06\u001d12345\u001e\u0004", // macro 06: header and trailer implied
        };
        for (String msg : messages) {
            assertEquals(msg, com.google.zxing.datamatrix.encoder.HighLevelEncoder.encodeHighLevel(msg,
                    SymbolShapeHint.FORCE_NONE, null, null),
                    MessageEncoder.encodeMessage(msg, SymbolShapeHint.FORCE_NONE, null, null));
        }
        char[] tooLong = new char[3200];
        java.util.Arrays.fill(tooLong, 'x');
        assertThrows(IllegalArgumentException.class,
                () -> MessageEncoder.encodeMessage(new String(tooLong), SymbolShapeHint.FORCE_NONE, null, null));
        assertThrows(IllegalArgumentException.class,
                () -> MessageEncoder.encodeMessage("\u20ac5", SymbolShapeHint.FORCE_NONE, null, null));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new X12Encoder().encodeChar('a', new StringBuilder()));
        assertEquals("Illegal character: a (0x0061)", e.getMessage());
    }

    @Test
    public void aztecBitsMatchZxing() {
        String[] texts = {"Hello World 123, test.", "a\r\nb: c\u0001\u0002XYZ", "\u00c0\u00c1\u00c2 hello. 42",
                "CODE: 0x1F,\u00ff\u00fe\u00fd mixed@#{}"};
        for (String text : texts) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            assertEquals(text, new com.google.zxing.aztec.encoder.HighLevelEncoder(bytes).encode(),
                    new HighLevelEncoder(bytes).encode());
        }
        char[] binary = new char[70];
        for (int i = 0; i < binary.length; i++) {
            binary[i] = (char) (128 + i);
        }
        byte[] bytes = new String(binary).getBytes(StandardCharsets.ISO_8859_1);
        // more than 62 bytes take one binary shift with an 11-bit length
        assertEquals(new com.google.zxing.aztec.encoder.HighLevelEncoder(bytes).encode(),
                new HighLevelEncoder(bytes).encode());
    }

    @Test
    public void upcAMatchesZxingAndComputesCheckDigit() {
        for (String digits : new String[]{"03600029145", "036000291452", "12345678901"}) {
            assertEquals(digits, new UPCAWriter().encode(digits, BarcodeFormat.UPC_A, 120, 40, null),
                    new UpcAWriter().encode(digits, BarcodeFormat.UPC_A, 120, 40, null));
        }
        assertEquals("0036000291452", UpcAWriter.preencode("03600029145"));
        UpcAWriter writer = new UpcAWriter();
        assertThrows(IllegalArgumentException.class, () -> writer.encode("1234", BarcodeFormat.UPC_A, 0, 0, null));
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("03600029145", BarcodeFormat.EAN_13, 0, 0, null));
    }
}
