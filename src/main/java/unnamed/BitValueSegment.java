/*
 * A token that writes one fixed bit field: appendTo adds the low length bits of offset to the
 * BitArray, and toString shows those bits as a binary string in angle brackets.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public final class BitValueSegment extends AztecToken {
    public final short offset;
    public final short length;

    public BitValueSegment(AztecToken previous, int offset, int length) {
        super(previous);
        this.offset = (short) offset;
        this.length = (short) length;
    }

    @Override // unnamed.AztecToken
    public void appendTo(BitArray bitArray, byte[] text) {
        bitArray.appendBits(this.offset, this.length);
    }

    @Override
    public String toString() {
        // Setting the bit just above the masked value keeps leading zeros: offset 5 with length 4
        // gives binary 10101, and dropping the first character prints <0101>.
        int value = (this.offset & ((1 << this.length) - 1)) | (1 << this.length);
        return "<" + Integer.toBinaryString(value).substring(1) + '>';
    }
}
