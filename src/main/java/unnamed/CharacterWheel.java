/*
 * Ring of characters for finding the shortest way to step from one character to another, with an
 * extra empty slot for '\0'. The constructor builds a lookup map and a wheel array of 2 * length +
 * 1 slots. indexOf gives a character's slot in the first copy. shortestSpan starts from those
 * slots and moves one end into the second copy when going around the end of the ring is shorter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CharacterWheel{

    /**
     * Maps each character to its position in the input string; with duplicates the last position
     * wins.
     */
    public final Map<Character, Integer> indexMap;
    public final int length;
    public final char[] wheel;

    public CharacterWheel(String allCharacters) {
        if(allCharacters.contains(Character.toString('\0'))){
            throw new IllegalArgumentException("You cannot include TickerUtils.EMPTY_CHAR in the character list.");
        }

        char[] wheelArray = allCharacters.toCharArray();

        this.length = wheelArray.length;
        this.indexMap = new HashMap<>(length);
        for (int i = 0; i < length; i++) {
            indexMap.put(wheelArray[i], i);
        }
        // The characters are stored twice so that spans can wrap around
        this.wheel = new char[length * 2 + 1];
        // Starting character is the empty character
        wheel[0] = '\0';
        for (int i = 0; i < length; i++) {
            wheel[i + 1] = wheelArray[i];
            wheel[length + 1 + i] = wheelArray[i];
        }

    }

    public Set<Character> getCharacters(){
        return indexMap.keySet();
    }

    /**
     * Returns the wheel array itself, so writes through it change this wheel.
     */
    public char[] getWheel(){
        return wheel;
    }

    public Span shortestSpan(char desiredChar, char currentChar){
        int desiredIndex = indexOf(desiredChar);
        int currentIndex = indexOf(currentChar);

        // If either character is missing from the wheel, the result is null.
        if (desiredIndex < 0 || currentIndex < 0) {

            return null;

        } else if (desiredChar == '\0' || currentChar == '\0') {

            // Moves to or from the empty slot never wrap; the span runs straight to or from slot
            // 0.
            return new Span(desiredIndex, currentIndex);

        } else if (currentIndex < desiredIndex) {

            // With ten characters, current 2 and desired 10: left = 10 - 10 + 2 = 2 and right = 8,
            // so current moves to slot 12 in the second copy. A tie keeps the direct path.
            int lengthFromLeftOfWheel = length - desiredIndex + currentIndex;
            int lengthFromRightOfWheel = desiredIndex - currentIndex;

            if (lengthFromLeftOfWheel < lengthFromRightOfWheel) {
                currentIndex += length;
            }

        } else if (desiredIndex < currentIndex) {

            // Mirror case: the desired end moves into the second copy only when wrapping is
            // strictly shorter. Equal indexes skip every branch and give a span of zero.
            int lengthFromLeftOfWheel = length - currentIndex + desiredIndex;
            int lengthFromRightOfWheel = currentIndex - desiredIndex;

            if (lengthFromLeftOfWheel < lengthFromRightOfWheel) {
                desiredIndex += length;
            }

        }

        // from holds the desired slot and to holds the current one.
        return new Span(desiredIndex, currentIndex);
    }

    public final int indexOf(char desiredChar){
        // Slot 0 is the empty character, so a real character sits at its string position plus one.
        if (desiredChar == '\0') {
            return 0;
        } else if (indexMap.containsKey(desiredChar)) {
            return indexMap.get(desiredChar) + 1;
        } else {
            return -1;
        }
    }

    class Span{
        public final int from;

        public final int to;

        public Span(int from, int to) {
            this.from = from;
            this.to = to;
        }

    }

}
