package unnamed;

import com.google.zxing.common.BitArray;

public final class BinaryEncodingSegment extends AztecToken {
    public final short start;
    public final short length;

    public BinaryEncodingSegment(AztecToken previous, int binaryShiftStart, int binaryShiftByteCount) {
        super(previous);
        this.start = (short) binaryShiftStart;
        this.length = (short) binaryShiftByteCount;
    }

    // Writes out the encoded token to the bit array
    @Override
    public void appendTo(BitArray bitArray, byte[] text) {
        for (int i = 0; i < length; i++) {
            // Length 40 writes two headers: shift code plus 31 at i = 0, then shift code plus 9 at
            // i = 31. Length 100 writes one header: shift code plus 69 in 16 bits.
            if (i == 0 || (i == 31 && length <= 62)) {
                // We only need to write another header if "i != 0", however, because we know that
                // the total string is less than 62 bytes long, we need to repeat it
                bitArray.appendBits(31, 5);

                if (length > 62) {
                    bitArray.appendBits(length - 31, 16);
                } else {
                    if (i == 0) {
                        // we're in the beginning
                        bitArray.appendBits(Math.min(length, 31), 5);
                    } else {
                        bitArray.appendBits(length - 31, 5);
                    }
                }
            }

            // Each byte takes 8 bits; start + i must be inside text.
            bitArray.appendBits(text[start + i], 8);
        }
    }

    @Override
    public String toString() {
        // Shows the inclusive byte range: start 5 and length 3 give <5::7>.
        return "<" + start + "::" + (start + length - 1) + '>';
    }
}
