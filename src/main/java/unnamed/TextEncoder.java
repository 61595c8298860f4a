package unnamed;

/**
 * Encoding mode 2: C40 with the cases swapped, lower-case letters in the basic set and upper-case
 * ones behind shift 3.
 */
public final class TextEncoder extends C40Encoder {

    @Override
    public int getEncodingMode() {
        return 2;
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 97 + 14));
            return 1;
        }
        if (c == '`') {
            sb.append('\2'); // Shift 3
            sb.append('\0');
            return 2;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append('\2'); // Shift 3
            sb.append((char) (c - 65 + 1));
            return 2;
        }
        if (c >= 123 && c <= 127) { // {|}~ DEL
            sb.append('\2'); // Shift 3
            sb.append((char) (c - 123 + 27));
            return 2;
        }
        // space, digits, control codes, the shift 2 punctuation and extended characters are as in C40
        return super.encodeChar(c, sb);
    }
}
