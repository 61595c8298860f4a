/*
 * Turns a byte array into a BitArray by searching over encoder states, starting from
 * AztecState.INITIAL_STATE. Each byte expands every live state into the ways it could be coded: a
 * latch into one of five modes, a one-character shift, or a binary shift. simplifyStates then
 * drops any state that another state matches or beats. Certain two-byte pairs take a separate path
 * that codes both bytes as one code. After the last byte, the state that AztecStateComparator
 * orders first writes the bits. The static tables are filled once, at class load.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class HighLevelEncoder {
    public final byte[] text;
    public static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    public static final int[][] latchTable = {new int[]{0, 327708, 327710, 327709, 656318}, new int[]{590318, 0, 327710, 327709, 656318}, new int[]{262158, 590300, 0, 590301, 932798}, new int[]{327709, 327708, 656318, 0, 327710}, new int[]{327711, 656380, 656382, 656381, 0}};
    /**
     * Holds, for each mode, the code of every byte value 0-255. A 0 means the byte has no code in
     * that mode, and addTransitions relies on that when it tests for a code greater than 0.
     */
    public static final int[][] charMap = new int[5][256];
    /**
     * shiftTable[from][to] is -1 where there is no one-character shift. addTransitions offers a
     * shift only when the entry is 0 or more.
     */
    public static final int[][] shiftTable = new int[6][6];

    static {
        // Space is code 1 in the first three modes, and letters and digits follow from 2. For
        // example, 'C' (67) gets 67 - 65 + 2 = 4.
        charMap[0][32] = 1;
        for (int c = 65; c <= 90; c++) {
            charMap[0][c] = (c - 65) + 2;
        }
        charMap[1][32] = 1;
        for (int c = 97; c <= 122; c++) {
            charMap[1][c] = (c - 97) + 2;
        }
        charMap[2][32] = 1;
        for (int c = 48; c <= 57; c++) {
            charMap[2][c] = (c - 48) + 2;
        }
        // Comma (44) and period (46) get codes 12 and 13 in mode 2. addBinaryShiftTransitions
        // reuses these codes for its alternative way of coding a pair.
        charMap[2][44] = 12;
        charMap[2][46] = 13;
        int[] mixedTable = {0, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127};
        // Each byte's code is its position in the table.
        for (int i = 0; i < mixedTable.length; i++) {
            charMap[3][mixedTable[i]] = i;
        }
        int[] punctTable = {0, 13, 0, 0, 0, 0, 33, 39, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125};
        for (int i = 0; i < punctTable.length; i++) {
            // Zero entries are skipped, so no byte gets those positions. Positions 2 to 5 hold 0
            // and match the pair codes that encode passes.
            if (punctTable[i] > 0) {
                charMap[4][punctTable[i]] = i;
            }
        }
        for (int[] table : shiftTable) {
            Arrays.fill(table, -1);
        }
        shiftTable[0][4] = 0;
        shiftTable[1][4] = 0;
        shiftTable[1][0] = 28;
        shiftTable[3][4] = 0;
        shiftTable[2][4] = 0;
        shiftTable[2][0] = 15;
    }

    public HighLevelEncoder(byte[] text) {
        this.text = text;
    }

    public BitArray encode() {
        Collection<AztecState> states = Collections.singletonList(AztecState.INITIAL_STATE);
        int index = 0;
        while (index < this.text.length) {
            int next = index + 1;
            // nextChar is 0 past the end of the text, so a final CR, comma, period or colon never
            // forms a pair.
            int nextChar = next < this.text.length ? this.text[next] : 0;
            byte current = this.text[index];
            // CR LF, ". ", ", " and ": " each map to a single PUNCT code
            int pairCode;
            switch (current) {
                case 13:
                    pairCode = nextChar == 10 ? 2 : 0;
                    break;
                case 44:
                    pairCode = nextChar == 32 ? 4 : 0;
                    break;
                case 46:
                    pairCode = nextChar == 32 ? 3 : 0;
                    break;
                case 58:
                    pairCode = nextChar == 32 ? 5 : 0;
                    break;
                default:
                    pairCode = 0;
                    break;
            }
            // A pair consumes two bytes: index is set to next here, and the increment below moves
            // past it. For example, ". " at index 4 continues at index 6.
            if (pairCode > 0) {
                states = addBinaryShiftStates(states, index, pairCode);
                index = next;
            } else {
                states = advanceStates(states, index);
            }
            index++;
        }
        return Collections.min(states, new AztecStateComparator(this)).toBitArray(this.text);
    }

    public final Collection<AztecState> advanceStates(Iterable<AztecState> states, int index) {
        Collection<AztecState> newStates = new LinkedList<>();
        for (AztecState state : states) {
            addTransitions(state, index, newStates);
        }
        return simplifyStates(newStates);
    }

    public final void addTransitions(AztecState state, int index, Collection<AztecState> result) {
        // Masking with 255 turns a signed byte into 0-255 so it can index charMap.
        char ch = (char) (this.text[index] & 255);
        boolean charInCurrentMode = charMap[state.getMode()][ch] > 0;
        AztecState nextState = null;
        for (int mode = 0; mode <= 4; mode++) {
            int cc = charMap[mode][ch];
            if (cc > 0) {
                // endBinaryShift is computed once, and only if some mode can code the byte.
                if (nextState == null) {
                    nextState = state.endBinaryShift(index);
                }
                // A latch is offered when the current mode cannot code the byte. When it can, the
                // only candidates are an append in the same mode and a latch into mode 2.
                if (!charInCurrentMode || mode == state.getMode() || mode == 2) {
                    result.add(nextState.latchAndAppend(mode, cc));
                }
                // A shift is tried only when the current mode lacks the byte and shiftTable allows
                // a shift from it.
                if (!charInCurrentMode && shiftTable[state.getMode()][mode] >= 0) {
                    result.add(nextState.shiftAndAppend(mode, cc));
                }
            }
        }
        // Extends an open binary shift, or starts one when the current mode has no code for the
        // byte. A byte that no mode can code reaches only this branch.
        if (state.getBinaryShiftByteCount() > 0 || charMap[state.getMode()][ch] == 0) {
            result.add(state.addBinaryShiftChar(index));
        }
    }

    public static Collection<AztecState> addBinaryShiftStates(Iterable<AztecState> states, int index, int pairCode) {
        Collection<AztecState> result = new LinkedList<>();
        for (AztecState state : states) {
            addBinaryShiftTransitions(state, index, pairCode, result);
        }
        return simplifyStates(result);
    }

    public static void addBinaryShiftTransitions(AztecState state, int index, int pairCode, Collection<AztecState> result) {
        // Each candidate codes the whole pair with pairCode in mode 4, which modeNames calls
        // PUNCT, either by latching or by a shift when not already in that mode.
        AztecState nextState = state.endBinaryShift(index);
        result.add(nextState.latchAndAppend(4, pairCode));
        if (state.getMode() != 4) {
            result.add(nextState.shiftAndAppend(4, pairCode));
        }
        // Pair codes 3 and 4 can also be coded in mode 2: 16 - 3 = 13 and 16 - 4 = 12 are the
        // period and comma codes, followed by code 1 for the space.
        if (pairCode == 3 || pairCode == 4) {
            result.add(nextState.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1));
        }
        // An open binary shift can instead take both bytes raw.
        if (state.getBinaryShiftByteCount() > 0) {
            result.add(state.addBinaryShiftChar(index).addBinaryShiftChar(index + 1));
        }
    }

    /**
     * For each incoming state, it is dropped if any kept state is better or equal, and kept states
     * it beats are removed. When two states are equal, the one that came first survives.
     */
    public static Collection<AztecState> simplifyStates(Iterable<AztecState> states) {
        List<AztecState> newStates = new LinkedList<>();
        for (AztecState state : states) {
            boolean add = true;
            Iterator<AztecState> iterator = newStates.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                AztecState oldState = iterator.next();
                if (oldState.isBetterThanOrEqualTo(state)) {
                    add = false;
                    break;
                } else if (state.isBetterThanOrEqualTo(oldState)) {
                    iterator.remove();
                }
            }
            if (add) {
                newStates.add(state);
            }
        }
        return newStates;
    }
}
