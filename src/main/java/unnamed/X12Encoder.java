package unnamed;

/**
 * Encoding mode 3. Each accepted character becomes exactly one value from 0 to 39, and values are
 * written in groups of three.
 */
public final class X12Encoder extends C40Encoder {

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            context.pos++;
            encodeChar(c, buffer);
            // After each full triplet is written, the mode chooser runs. A different mode ends
            // this loop and returns to ASCII, which latches into that mode.
            if (buffer.length() % 3 == 0) {
                C40Encoder.writeNextTriplet(context, buffer);
                int newMode = MessageEncoder.chooseEncodingMode(context.getMessage(),
                        context.pos, getEncodingMode());
                if (newMode != getEncodingMode()) {
                    context.signalEncoderChange(0);
                    break;
                }
            }
        }
        finishEncoding(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            // shift to the separator character #0
            sb.append('\0');
        } else if (c == '*') {
            // shift to the separator character #1
            sb.append('\1');
        } else if (c == '>') {
            // shift to the separator character #2
            sb.append('\2');
        } else if (c == ' ') {
            // shift to the separator character #3
            sb.append('\3');
        } else if (c >= '0' && c <= '9') {
            // digits map to values 4-13
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            // upper-case letters map to values 14-39
            sb.append((char) (c - 65 + 14));
        } else {
            // Any other character, including lower case, is rejected here.
            MessageEncoder.throwIllegalChar(c);
            // unreachable: throwIllegalChar always throws
            throw null;
        }
        return 1;
    }

    @Override
    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        // Free data codewords left in the current symbol size.
        int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int count = buffer.length();
        // Values still buffered were never written as a triplet. Moving pos back lets the next
        // encoder take those characters again.
        context.pos -= count;
        // The 0xFE codeword is skipped only when remaining characters and free codewords are equal
        // and both are 0 or both are 1.
        if (context.getRemainingCharacters() > 1 || available > 1 || context.getRemainingCharacters() != available) {
            context.writeCodeword('\u00fe');
        }
        // With no switch pending, encoding falls back to mode 0.
        if (context.getNewEncoding() < 0) {
            context.signalEncoderChange(0);
        }
    }

    @Override
    public int getEncodingMode() {
        return 3;
    }

}
