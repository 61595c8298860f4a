package unnamed;

/**
 * Base 256 Encodierung.
 */
public final class Base256Encoder implements ModeEncoder {

    /**
     * Mode 5 is this encoder's own mode. The loop below ends as soon as chooseEncodingMode returns
     * any other value.
     */
    public int getEncodingMode() {
        return 5;
    }

    @Override
    public void encode(EncoderContext state) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('\0'); // Im Modus 256 Codewords besitzt die erste Stelle die Länge

        while (state.hasMoreCharacters()) {
            buffer.append(state.getCurrentChar());
            state.pos++;

            // The mode is checked after every consumed character, so a switch can happen in the
            // middle of the data.
            int newMode = MessageEncoder.chooseEncodingMode(state.getMessage(), state.pos, getEncodingMode());
            if (newMode != getEncodingMode()) {
                state.signalEncoderChange(newMode);
                break;
            }
        }

        // Codewords erzeugen und Länge bestimmen
        int dataCount = buffer.length() - 1;
        int lengthFieldCount = 1;
        int currentSize = state.getCodewordCount() + dataCount + lengthFieldCount;
        state.updateSymbolInfo(currentSize);
        boolean mustPad = (state.getSymbolInfo().getDataCapacity() - currentSize) > 0;
        // The length field is filled only when more input follows or the symbol has spare
        // capacity. Otherwise the placeholder 0 is kept.
        if (state.hasMoreCharacters() || mustPad) {
            if (dataCount <= 249) {
                // Längenfeld auf 1 Stelle.
                buffer.setCharAt(0, (char) dataCount);
            } else if (dataCount <= 1555) {
                // Längenfeld auf 2 Stellen verwenden.
                buffer.setCharAt(0, (char) ((dataCount / 250) + 249));
                // Example: 300 bytes give a first value of 300/250 + 249 = 250 and a second value
                // of 300 % 250 = 50.
                buffer.insert(1, (char) (dataCount % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + dataCount);
            }
        }

        // Darstellungen erzeugen
        for (int i = 0, c = buffer.length(); i < c; i++) {
            // The position is the codeword count before this write plus one, so it is 1-based.
            state.writeCodeword(randomize(buffer.charAt(i), state.getCodewordCount() + 1));
        }
    }

    /**
     * Funktion um angehangene Codewords zu randomisieren.
     *
     * @param ch Buchstabe, der Darzustellen ist.
     * @param codeWordPosition Position im Datenstrom. (beginnend bei 1).
     */
    public static char randomize(char ch, int codeWordPosition) {
        // Example: ch 10 at position 1 gives 10 + 149 + 1 = 160. Results above 255 wrap by
        // subtracting 256.
        int nextCharValue = (ch + ((149 * codeWordPosition) % 255) + 1);
        if (nextCharValue <= 255) {
            return (char) nextCharValue;
        } else {
            return (char) (nextCharValue - 256);
        }
    }
}
