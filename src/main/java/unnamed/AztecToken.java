package unnamed;

import com.google.zxing.common.BitArray;

/**
 * One piece of the Aztec bit stream; each token links back to the one before it.
 */
public abstract class AztecToken {
    public static final AztecToken EMPTY = new BitValueSegment(null, 0, 0);

    public final AztecToken previous;

    public AztecToken(AztecToken previous) {
        this.previous = previous;
    }

    public final AztecToken getPrevious() {
        return previous;
    }

    public final AztecToken add(int value, int bitCount) {
        return new BitValueSegment(this, value, bitCount);
    }

    public final AztecToken addBinaryShift(int start, int byteCount) {
        return new BinaryEncodingSegment(this, start, byteCount);
    }

    public abstract void appendTo(BitArray bitArray, byte[] text);
}
