/*
 * Immutable step in building an Aztec code bit stream: each state holds the current mode, the
 * length of an open binary-shift run, the bits spent so far and the newest token of a linked
 * chain. latchAndAppend, shiftAndAppend and addBinaryShiftChar each return a new state one
 * character further on. endBinaryShift closes the open run, and isBetterThanOrEqualTo compares two
 * states by cost. toBitArray walks the token chain back to its start and writes each token in
 * order.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import java.util.Deque;
import java.util.LinkedList;

public final class AztecState {

    /**
     * Starting point: an empty token chain, mode 0, no binary run and zero bits.
     */
    public static final AztecState INITIAL_STATE = new AztecState(AztecToken.EMPTY, 0, 0, 0);

    public final int mode;

    /**
     * Number of bytes in the open binary-shift run; 0 means no run is open.
     */
    public final int binaryShiftLength;
    public final int bitCount;
    public final AztecToken token;

    public AztecState(AztecToken token, int mode, int binaryBytes, int bitCount){
        this.token = token;
        this.mode = mode;
        this.binaryShiftLength = binaryBytes;
        this.bitCount = bitCount;
    }

    public int getBinaryShiftByteCount() {
        return binaryShiftLength;
    }

    public int getBitCount() {
        return bitCount;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", HighLevelEncoder.modeNames[mode], bitCount, binaryShiftLength);
    }

    // A latch table entry holds its bit count in the high 16 bits and its code in the low 16 bits
    public AztecState latchAndAppend(int mode, int value) {
        int bitCount = this.bitCount;
        AztecToken token = this.token;

        // A latch is emitted only when the mode changes, and its bit cost comes from the entry's
        // high 16 bits.
        if (mode != this.mode) {
            int latch = HighLevelEncoder.latchTable[this.mode][mode];
            token = token.add(latch & 0xffff, latch >> 16);
            bitCount += latch >> 16;
        }

        // A character takes 4 bits in mode 2 and 5 bits in any other mode; the new state records
        // no open binary run.
        int latchModeBitCount = mode == 2 ? 4 : 5;

        token = token.add(value, latchModeBitCount);
        return new AztecState(token, mode, 0, bitCount + latchModeBitCount);
    }

    public AztecState shiftAndAppend(int mode, int value) {
        int bitCount = this.bitCount;

        // The shift code is sized by the current mode, the shifted value always takes 5 bits, and
        // the returned state keeps this.mode.
        int thisModeBitCount = this.mode == 2 ? 4 : 5;
        AztecToken token = this.token.add(HighLevelEncoder.shiftTable[this.mode][mode], thisModeBitCount);
        token = token.add(value, 5);
        return new AztecState(token, this.mode, 0, bitCount + thisModeBitCount + 5);
    }

    public AztecState endBinaryShift(int index) {
        if (binaryShiftLength == 0) {
            return this;
        }
        // The run ends just before index, so it starts at index - binaryShiftLength; a 3-byte run
        // closed at index 10 covers bytes 7 to 9.
        AztecToken token = this.token.addBinaryShift(index - binaryShiftLength, binaryShiftLength);
        return new AztecState(token, mode, 0, bitCount);
    }

    public AztecState addBinaryShiftChar(int value) {
        int mode = this.mode;
        AztecToken token = this.token;
        int bitCount = this.bitCount;
        // In mode 4 or mode 2, a latch to mode 0 is emitted before the binary run grows.
        if (mode == 4 || mode == 2) {
            int latch = HighLevelEncoder.latchTable[mode][0];
            token = token.add(latch & 0xffff, latch >> 16);
            bitCount += latch >> 16;
            mode = 0;
        }
        int operation;
        // Bit cost of this byte: 18 when the run is empty or 31 long, 9 when it is 62 long, and 8
        // otherwise.
        switch (binaryShiftLength) {
            case 0:
            case 31:
                operation = 18;
                break;
            case 62:
                operation = 9;
                break;
            default:
                operation = 8;
                break;
        }
        AztecState ret = new AztecState(token, mode, binaryShiftLength + 1, bitCount + operation);

        // At 2078 bytes the run is closed at once, with value + 1 as the end index, so value is
        // taken as the index of the byte just added.
        if (ret.binaryShiftLength == 2078) {
            ret = ret.endBinaryShift(value + 1);
        }
        return ret;
    }

    public boolean isBetterThanOrEqualTo(AztecState other) {
        // Cost of this state plus the latch into the other state's mode, against the other's bits;
        // 20 bits plus a 5-bit latch against 25 gives true.
        int mine = bitCount + (HighLevelEncoder.latchTable[mode][other.mode] >> 16);
        if (other.binaryShiftLength > 0 && (binaryShiftLength == 0 || binaryShiftLength > other.binaryShiftLength)) {
            mine += 10; // Rough cost of latching back
        }
        return mine <= other.bitCount;
    }

    public BitArray toBitArray(byte[] text) {
        // Reverse the tokens, so that they are in the order that they should be output
        Deque<AztecToken> symbols = new LinkedList<>();
        // Any open run is closed at text.length first, so the trailing bytes become part of the
        // chain.
        for (AztecToken token = endBinaryShift(text.length).token; token != null; token = token.getPrevious()) {
            symbols.addFirst(token);
        }
        BitArray bitArray = new BitArray();
        // Add each token to the result.
        for (AztecToken symbol : symbols) {
            symbol.appendTo(bitArray, text);
        }
        return bitArray;
    }

}
