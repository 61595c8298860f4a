package unnamed;

/**
 * Encoding mode 0: two digits per codeword, other characters one codeword each (extended ones
 * after an upper shift), and the latch into the mode that the look-ahead picks.
 */
public final class AsciiEncoder implements ModeEncoder {

    public int getEncodingMode() {
        return 0;
    }

    @Override
    public void encode(EncoderContext state) {
        String msg = state.getMessage();
        if (MessageEncoder.countDigitRun(msg, state.pos) >= 2) {
            int pair = (msg.charAt(state.pos) - '0') * 10 + (msg.charAt(state.pos + 1) - '0');
            state.writeCodeword((char) (pair + 130));
            state.pos += 2;
            return;
        }
        char c = state.getCurrentChar();
        int newMode = MessageEncoder.chooseEncodingMode(msg, state.pos, getEncodingMode());
        if (newMode != getEncodingMode()) {
            switch (newMode) {
                case 1:
                    state.writeCodeword('\u00e6'); // latch to C40 (230)
                    break;
                case 2:
                    state.writeCodeword('\u00ef'); // latch to Text (239)
                    break;
                case 3:
                    state.writeCodeword('\u00ee'); // latch to X12 (238)
                    break;
                case 4:
                    state.writeCodeword('\u00f0'); // latch to EDIFACT (240)
                    break;
                case 5:
                    state.writeCodeword('\u00e7'); // latch to Base 256 (231)
                    break;
                default:
                    throw new IllegalStateException("Illegal mode: " + newMode);
            }
            state.signalEncoderChange(newMode);
        } else if (MessageEncoder.isExtendedAscii(c)) {
            state.writeCodeword('\u00eb'); // upper shift (235)
            state.writeCodeword((char) (c - 128 + 1));
            state.pos++;
        } else {
            state.writeCodeword((char) (c + 1));
            state.pos++;
        }
    }
}
