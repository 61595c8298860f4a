package unnamed;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Arrays;

/**
 * Encodes a message into DataMatrix codewords, switching between the supported
 * encoding modes.
 */
public final class MessageEncoder {

    private static final int ASCII_ENCODATION = 0;
    private static final int C40_ENCODATION = 1;
    private static final int TEXT_ENCODATION = 2;
    private static final int X12_ENCODATION = 3;
    private static final int EDIFACT_ENCODATION = 4;
    private static final int BASE256_ENCODATION = 5;

    /**
     * 253-state codeword randomizing, used for the padding codewords.
     */
    public static char randomize253State(char ch, int codewordPosition) {
        int pseudoRandom = ((149 * codewordPosition) % 253) + 1;
        int tempVariable = ch + pseudoRandom;
        return (char) (tempVariable <= 254 ? tempVariable : tempVariable - 254);
    }
    
    public static boolean isX12Char(char c) {
        return c == 13 || c == '*' || c == '>';
    }

    public static boolean isC40Char(char c) {
        return isX12Char(c) || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    /**
     * Performs message encoding of a DataMatrix message.
     *
     * @param msg the message
     * @return the encoded message (the char values range from 0 to 255)
     */
    public static String encodeMessage(String msg,
                                           SymbolShapeHint shape,
                                           Dimension minSize,
                                           Dimension maxSize) {
        //the codewords 0..255 are encoded as Unicode characters
        ModeEncoder[] encoders = new ModeEncoder[6];
        encoders[ASCII_ENCODATION] = new AsciiEncoder();
        encoders[C40_ENCODATION] = new C40Encoder();
        encoders[TEXT_ENCODATION] = new TextEncoder();
        encoders[X12_ENCODATION] = new X12Encoder();
        encoders[EDIFACT_ENCODATION] = new EdifactEncoder();
        encoders[BASE256_ENCODATION] = new Base256Encoder();

        EncoderContext context =
                new EncoderContext(msg);
        context.setShape(shape);
        context.setDimensions(minSize, maxSize);

        if (msg.startsWith("[)>\u001e05\u001d") && msg.endsWith("\u001e\u0004")) {
            context.writeCodeword('\u00ec');
            context.setSkipAtEnd(2);
            context.pos += 7;
        } else if (msg.startsWith("[)>\u001e06\u001d") && msg.endsWith("\u001e\u0004")) {
            context.writeCodeword('\u00ed');
            context.setSkipAtEnd(2);
            context.pos += 7;
        }

        int encodingMode = ASCII_ENCODATION; //Default mode

        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context);
            if (context.getNewEncoding() >= 0) {
                encodingMode = context.getNewEncoding();
                context.clearNewEncoding();
            }
        }

        int len = context.getCodewordCount();
        context.updateSymbolInfo();
        int capacity = context.getSymbolInfo().getDataCapacity();
        if (len < capacity) {
            if (encodingMode != ASCII_ENCODATION && encodingMode != BASE256_ENCODATION) {
                context.writeCodeword('\u00fe'); //Unlatch (254)
            }
        }
        //Padding
        StringBuilder codewords = context.getCodewords();
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }
        while (codewords.length() < capacity) {
            codewords.append(randomize253State('\u0081', codewords.length() + 1));
        }

        return context.getCodewords().toString();
    }

    /**
     * Looks ahead from the start position to pick the encoding mode for the next portion
     * of the message.
     *
     * @param msg       The message
     * @param startPos  The start position within the message
     * @param oldEncode The current encoding mode
     * @return The new encoding mode for the next portion of the message.
     */
    public static int chooseEncodingMode(CharSequence msg, int startPos, int oldEncode) {
        if (startPos >= msg.length()) {
            return oldEncode;
        }
        float[] charCounts;
        if (oldEncode == ASCII_ENCODATION) {
            charCounts = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            charCounts = new float[]{1, 2, 2, 2, 2, 2.25f};
            charCounts[oldEncode] = 0;
        }

        int charsProcessed = 0;

        while (true) {
            // end of message reached: pick the cheapest mode
            if (startPos + charsProcessed == msg.length()) {
                byte[] mins = new byte[6];
                int[] intCharCounts = new int[6];
                int min = computeMinimums(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minCount = sumCounts(mins);

                if (intCharCounts[ASCII_ENCODATION] == min) {
                    return ASCII_ENCODATION;
                }
                if (minCount == 1 && mins[BASE256_ENCODATION] > 0) {
                    return BASE256_ENCODATION;
                }
                if (minCount == 1 && mins[EDIFACT_ENCODATION] > 0) {
                    return EDIFACT_ENCODATION;
                }
                if (minCount == 1 && mins[TEXT_ENCODATION] > 0) {
                    return TEXT_ENCODATION;
                }
                if (minCount == 1 && mins[X12_ENCODATION] > 0) {
                    return X12_ENCODATION;
                }
                return C40_ENCODATION;
            }

            char c = msg.charAt(startPos + charsProcessed);
            charsProcessed++;

            // add the cost of this character in every mode
            if (isDigit(c)) {
                charCounts[ASCII_ENCODATION] += 0.5f;
            } else if (isExtendedAscii(c)) {
                charCounts[ASCII_ENCODATION] =
                        (float) Math.ceil(charCounts[ASCII_ENCODATION]);
                charCounts[ASCII_ENCODATION] += 2.0f;
            } else {
                charCounts[ASCII_ENCODATION] =
                        (float) Math.ceil(charCounts[ASCII_ENCODATION]);
                charCounts[ASCII_ENCODATION]++;
            }

            if (isTextUpper(c)) {
                charCounts[C40_ENCODATION] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[C40_ENCODATION] += 8.0f / 3.0f;
            } else {
                charCounts[C40_ENCODATION] += 4.0f / 3.0f;
            }

            if (isTextLower(c)) {
                charCounts[TEXT_ENCODATION] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[TEXT_ENCODATION] += 8.0f / 3.0f;
            } else {
                charCounts[TEXT_ENCODATION] += 4.0f / 3.0f;
            }

            if (isC40Char(c)) {
                charCounts[X12_ENCODATION] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[X12_ENCODATION] += 13.0f / 3.0f;
            } else {
                charCounts[X12_ENCODATION] += 10.0f / 3.0f;
            }

            if (isBasicChar(c)) {
                charCounts[EDIFACT_ENCODATION] += 3.0f / 4.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[EDIFACT_ENCODATION] += 17.0f / 4.0f;
            } else {
                charCounts[EDIFACT_ENCODATION] += 13.0f / 4.0f;
            }

            if (isNeverSpecial(c)) {
                charCounts[BASE256_ENCODATION] += 4;
            } else {
                charCounts[BASE256_ENCODATION] += 1;
            }

            // after at least four characters, decide early if one mode is clearly cheaper
            if (charsProcessed >= 4) {
                int[] intCharCounts = new int[6];
                byte[] mins = new byte[6];
                computeMinimums(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minCount = sumCounts(mins);

                if (intCharCounts[ASCII_ENCODATION] < intCharCounts[BASE256_ENCODATION] &&
                        intCharCounts[ASCII_ENCODATION] < intCharCounts[C40_ENCODATION] &&
                        intCharCounts[ASCII_ENCODATION] < intCharCounts[TEXT_ENCODATION] &&
                        intCharCounts[ASCII_ENCODATION] < intCharCounts[X12_ENCODATION] &&
                        intCharCounts[ASCII_ENCODATION] < intCharCounts[EDIFACT_ENCODATION]) {
                    return ASCII_ENCODATION;
                }
                if (intCharCounts[BASE256_ENCODATION] < intCharCounts[ASCII_ENCODATION] ||
                        mins[C40_ENCODATION] + mins[TEXT_ENCODATION] + mins[X12_ENCODATION]
                                + mins[EDIFACT_ENCODATION] == 0) {
                    return BASE256_ENCODATION;
                }
                if (minCount == 1 && mins[EDIFACT_ENCODATION] > 0) {
                    return EDIFACT_ENCODATION;
                }
                if (minCount == 1 && mins[TEXT_ENCODATION] > 0) {
                    return TEXT_ENCODATION;
                }
                if (minCount == 1 && mins[X12_ENCODATION] > 0) {
                    return X12_ENCODATION;
                }
                if (intCharCounts[C40_ENCODATION] + 1 < intCharCounts[ASCII_ENCODATION] &&
                        intCharCounts[C40_ENCODATION] + 1 < intCharCounts[BASE256_ENCODATION] &&
                        intCharCounts[C40_ENCODATION] + 1 < intCharCounts[EDIFACT_ENCODATION] &&
                        intCharCounts[C40_ENCODATION] + 1 < intCharCounts[TEXT_ENCODATION]) {
                    if (intCharCounts[C40_ENCODATION] < intCharCounts[X12_ENCODATION]) {
                        return C40_ENCODATION;
                    }
                    if (intCharCounts[C40_ENCODATION] == intCharCounts[X12_ENCODATION]) {
                        int p = startPos + charsProcessed + 1;
                        while (p < msg.length()) {
                            char tc = msg.charAt(p);
                            if (isX12Char(tc)) {
                                return X12_ENCODATION;
                            }
                            if (!isC40Char(tc)) {
                                break;
                            }
                            p++;
                        }
                        return C40_ENCODATION;
                    }
                }

            }

        }
    }

    public static int computeMinimums(float[] charCounts, int[] intCharCounts,
                                int min, byte[] mins) {
        Arrays.fill(mins, (byte) 0);
        for (int i = 0; i < 6; i++) {
            intCharCounts[i] = (int) Math.ceil(charCounts[i]);
            int current = intCharCounts[i];
            if (min > current) {
                min = current;
                Arrays.fill(mins, (byte) 0);
            }
            if (min == current) {
                mins[i]++;
            }
        }
        return min;
    }

    public static int sumCounts(byte[] mins) {
        int count = 0;
        for (int i = 0; i < 6; i++) {
            count += mins[i];
        }
        return count;
    }

    public static int countDigitRun(CharSequence msg, int startPos) {
        int count = 0;
        int length = msg.length();
        if (startPos < length) {
            char c = msg.charAt(startPos);
            while (isDigit(c) && startPos < length) {
                count++;
                startPos++;
                if (startPos < length) {
                    c = msg.charAt(startPos);
                }
            }
        }
        return count;
    }

    public static void throwIllegalChar(char c) {
        String hex = Integer.toHexString(c);
        hex = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + hex + ")");
    }


    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isExtendedAscii(char c) {
        return c >= 128 && c <= 255;
    }

    
    public static boolean isTextUpper(char c) {
        return c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z'); 
    }
    
    
    public static boolean isBasicChar(char c) {
        return c >= 32 && c <= 94;
    }
    
    public static boolean isTextLower(char c) {
        return c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z'); 
    }


    public static boolean isNeverSpecial(char c) {
        return false;
    }

}
