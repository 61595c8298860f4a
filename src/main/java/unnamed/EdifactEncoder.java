package unnamed;

public final class EdifactEncoder implements ModeEncoder {
    public static String encodeToCodewords(CharSequence data, int offset) {

        // Packs up to four 6-bit values into 24 bits and emits one byte per value present beyond
        // the first. Values 1,2,3,4 give 0x420C4, which yields 4, 32 and 196.
        int remaining = data.length() - offset;
        if (remaining == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        // Missing positions count as 0.
        char c2 = remaining >= 2 ? data.charAt(offset + 1) : 0;
        char c3 = remaining >= 3 ? data.charAt(offset + 2) : 0;
        char c4 = remaining >= 4 ? data.charAt(offset + 3) : 0;

        // 4 个 6 位值合并为 3 个字节
        int accum = (data.charAt(offset) << 18) + (c2 << 12) + (c3 << 6) + c4;

        char cw1 = (char) ((accum >> 16) & 0xFF);
        char cw2 = (char) ((accum >> 8) & 0xFF);
        char cw3 = (char) (accum & 0xFF);


        StringBuilder result = new StringBuilder(3);
        result.append(cw1);
        if (remaining >= 2) {
            result.append(cw2);
        }
        if (remaining >= 3) {
            result.append(cw3);
        }
        return result.toString();
    }

    public int getEncodingMode() {
        return 4;
    }

    public static void encodeChar(char c, StringBuilder result) {
        // ' ' to '?' are kept as is, and '@' to '^' drop by 64, e.g. 'A' (65) becomes 1. Anything
        // else goes to throwIllegalChar.
        if (c >= ' ' && c <= '?') {
            result.append(c);
        }
        //@ - ^ (94)
        else if (c >= '@' && c <= '^') {
            result.append((char) (c - 64));
        } else {
            MessageEncoder.throwIllegalChar(c);
        }
    }

    /**
     * The finally block signals the encoder change on every path, including the early returns.
     */
    public static void writeChunk(EncoderContext state, CharSequence data) {
        try {
            int length = data.length();
            if (length == 0) {
                return;
            }

            if (length == 1) {
                state.updateSymbolInfo();
                // A single leftover character is dropped when at most two codewords of capacity
                // remain and no characters are left.
                if (!((state.getSymbolInfo().getDataCapacity() - state.getCodewordCount()) > 2 || state.getRemainingCharacters() != 0)) {
                    return;
                }
            }
            if (length > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }

            int first = length - 1;
            String result = encodeToCodewords(data, 0);

            // 没有剩余空间写出最后的字符时，回退这些字符
            boolean rewind = !state.hasMoreCharacters() && first <= 2;
            if (first <= 2) {
                state.updateSymbolInfo(state.getCodewordCount() + first);
                if ((state.getSymbolInfo().getDataCapacity() - state.getCodewordCount()) >= 3) {
                    state.updateSymbolInfo(state.getCodewordCount() + result.length());
                    rewind = false;
                }
            }

            if (rewind) {
                state.resetSymbolInfo();
                // Moves back over the unwritten characters so another mode encodes them.
                state.pos = state.pos - first;
            } else {
                state.writeCodewords(result);
            }

        } finally {
            state.signalEncoderChange(0);
        }
    }


    @Override
    public void encode(EncoderContext state) {
        StringBuilder buffer = new StringBuilder();
        while (state.hasMoreCharacters()) {
            char next = state.getCurrentChar();
            state.pos++;

            encodeChar(next, buffer);

            // Every four mapped characters become three codewords.
            if (buffer.length() < 4) {
                continue;
            }

            String encoded = encodeToCodewords(buffer, 0);
            state.writeCodewords(encoded);
            buffer.delete(0, 4);

            // Stops early when the next four characters do not all suit this mode.
            if (MessageEncoder.chooseEncodingMode(state.getMessage(), state.pos, getEncodingMode()) != getEncodingMode()) {
                state.signalEncoderChange(0);
                break;
            }
        }
        writeChunk(state, buffer.append('\u001f'));
    }
}
