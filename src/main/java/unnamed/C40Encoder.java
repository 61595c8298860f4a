/*
 * Turns message characters into C40 codewords. encodeChar maps each character to one or more
 * values below 40 in a buffer, and encodeTriplet packs every three values into two codewords.
 * encode reads the context's message at state.pos, advancing pos per character and recomputing the
 * remaining symbol capacity. It hands off to another mode only when the buffer holds whole
 * triplets. At the message end it takes characters back with backtrackEncode until the leftover
 * fits, then finishEncoding flushes the triplets, pads or steps back, writes an unlatch if needed
 * and signals mode 0.
 */
package unnamed;

/**
 * Verwaltet die C40 Codierung.
 */
public class C40Encoder implements ModeEncoder {

  public int getEncodingMode() {
    return 1;
  }

  /**
   * Schreibt die nächsten drei Zeichen als zwei Codewords.
   */
  public static void writeNextTriplet(EncoderContext state, StringBuilder buffer) {
    // Packs the first three buffered values into two codewords and then drops them, so the buffer
    // must hold at least three values.
    state.writeCodewords(encodeTriplet(buffer, 0));
    buffer.delete(0, 3);
  }

  @Override
  public void encode(EncoderContext state) {
    StringBuilder buffer = new StringBuilder();

    while (state.hasMoreCharacters()) {
      char c = state.getCurrentChar();
      state.pos++;
      int lastCharSize = encodeChar(c, buffer);

      // Only whole triplets count, at two codewords each: 7 buffered values make 2 triplets, so 4
      // codewords.
      int unwrittenCharsSize = (buffer.length() / 3) * 2;
      int curCodewordCount = state.getCodewordCount() + unwrittenCharsSize;
      state.updateSymbolInfo(curCodewordCount);
      int remaining = state.getSymbolInfo().getDataCapacity() - curCodewordCount;

      if (!state.hasMoreCharacters()) {
        // Buffer behandeln.
        StringBuilder removed = new StringBuilder();
        // finishEncoding pads two leftover values into a triplet, which fits when exactly two
        // codewords remain; otherwise the last character is taken back.
        if (buffer.length() % 3 == 2) {
          if (remaining != 2) {
            lastCharSize = backtrackEncode(state, buffer, removed, lastCharSize);
          }
        }

        // A single leftover value cannot form a triplet, so characters are taken back until none
        // is left over. The exception is a last character of at most three values with exactly one
        // codeword of room, which finishEncoding handles by stepping back.
        while (buffer.length() % 3 == 1 && ((lastCharSize <= 3 && remaining != 1) ||
                lastCharSize > 3)) {
          lastCharSize = backtrackEncode(state, buffer, removed, lastCharSize);
        }
        break;
      }

      // Checking for a mode change only at a triplet boundary means no partial triplet is left
      // behind at the switch.
      if (buffer.length() % 3 == 0) {
        int newMode = MessageEncoder.chooseEncodingMode(state.getMessage(), state.pos,
            getEncodingMode());
        if (newMode != getEncodingMode()) {
          // Mode beenden.
          state.signalEncoderChange(newMode);
          break;
        }
      }
    }

    //  Unvorhergesehene Fälle abfangen / informieren.
    finishEncoding(state, buffer);
  }

  /**
   * Removes the last lastCharSize values from the buffer and moves pos back one, so the character
   * there is read again later. It returns how many values that character encodes to, appending
   * them to removed.
   */
  public final int backtrackEncode(EncoderContext state, StringBuilder buffer,
                              StringBuilder removed, int lastCharSize) {
    int count = buffer.length();
    // Zeichen entfernen und neu kodieren.
    buffer.delete(count - lastCharSize, count);
    state.pos--;
    lastCharSize = encodeChar(state.getCurrentChar(), removed);
    state.resetSymbolInfo(); // Reset
    return lastCharSize;
  }

  public void finishEncoding(EncoderContext state, StringBuilder buffer) {
    // Beenden. Buffer kann eventuell "Pad" benötigen.
    int unwrittenCharsSize = (buffer.length() / 3) * 2;
    int rest = buffer.length() % 3;

    int curCodewordCount = state.getCodewordCount() + unwrittenCharsSize;
    state.updateSymbolInfo(curCodewordCount);
    int remaining = state.getSymbolInfo().getDataCapacity() - curCodewordCount;

    // With two values left, one zero value completes the triplet, so [14, 15] becomes [14, 15, 0]
    // and yields two codewords.
    if (rest == 2) {
      buffer.append('\0'); // also nur ein 0 Wert in diesem Fall.
      while (buffer.length() >= 3) {
        writeNextTriplet(state, buffer);
      }
      if (state.hasMoreCharacters()) {
        state.writeCodeword('\u00fe'); //Unlatch
      }

    } else if (remaining == 1 && rest == 1) {
      // With one value left and one codeword of room, the whole triplets are written and the
      // leftover is dropped. The pos-- below makes its character be encoded again after the switch
      // to mode 0.
      while (buffer.length() >= 3) {
        writeNextTriplet(state, buffer);
      }
      if (state.hasMoreCharacters()) {
        state.writeCodeword('\u00fe'); // Unlatch noetig.
      }
      // Position eins zurücksetzen.
      state.pos--;

    } else if (rest == 0) {
      // Nur noch ein Triplet
      while (buffer.length() >= 3) {
        writeNextTriplet(state, buffer);
      }
      // The unlatch is written when symbol room remains or characters follow, so a symbol filled
      // exactly with nothing after it ends without one.
      if (remaining > 0 || state.hasMoreCharacters()) {
        state.writeCodeword('\u00fe'); //Unlatch
      }
    } else {
        // Reached when one value is left and the remaining room is not exactly one codeword.
        throw new IllegalStateException("Unexpected case. Please report!");
    }
    state.signalEncoderChange(0); // Switch back to encoding mode 0.
  }

  /**
   * Appends the C40 values for c to sb and returns how many it appended. That is 1 for space,
   * digits and capitals, 2 with a shift value, and more for characters from 128 up. For example,
   * '7' appends 11, and 'a' appends 2 and then 0.
   */
  public int encodeChar(char c, StringBuilder sb) {
    if (c == ' ') {
      sb.append('\3');
      return 1;
    }
    if (c >= '0' && c <= '9') {
      sb.append((char) (c - 48 + 4));
      return 1;
    }
    if (c >= 'A' && c <= 'Z') {
        sb.append((char) (c - 65 + 14));
        return 1;

    } else if (c >= 0 && c <= 31) { // ctrl
      // Control Codes
      sb.append('\0'); // Shift 1
      sb.append(c);
      return 2;
    } else if (c >= 33 && c <= 47) { // !"#$%&'()*+,-./
      sb.append('\1'); // Shift 2
      sb.append((char) (c - 33));
      return 2;
    } else if (c >= 58 && c <= 64) { // :;<=>?@
      sb.append('\1'); // Shift 2
      sb.append((char) (c - 58 + 15));
      return 2;

    } else if (c >= 91 && c <= 95) { // [\]^_
      sb.append('\1'); // Shift 2
      sb.append((char) (c - 91 + 22));
      return 2;
    } else if (c >= 96 && c <= 127) { // `abcdefghijklmnopqrstuvwxyz{|}~
      sb.append('\2'); // Shift 3
      sb.append((char) (c - 96));
      return 2;
    } else if (c >= 128) {
      // Characters from 128 up get two prefix values and then the encoding of c - 128, so 193
      // becomes 1, 30, 14 and the method returns 3.
      sb.append("\1\u001e"); // Shift 2, Upper Shift
      int len = 2;
      len += encodeChar((char) (c - 128), sb);
      return len;
    }
    throw new IllegalArgumentException("Illegal character: " + c);
  }

  /**
   * Encodiert einen "Triplet" von drei in-chars in zwei "Codewords".
   */
  public static String encodeTriplet(CharSequence seq, int off) {
    char c1 = seq.charAt(off);
    char c2 = seq.charAt(off + 1);
    char c3 = seq.charAt(off + 2);
    // Three values below 40 combine into one number of at most 64000, which is split into a high
    // and a low byte. For example, 14, 15, 16 gives 23017, that is, codewords 89 and 233.
    int v = (1600 * c1) + (40 * c2) + c3 + 1;
    char cw1 = (char) (v / 256);
    char cw2 = (char) (v % 256);

    return new String(new char[]{cw1, cw2});
  }
}
