package unnamed;

import java.util.Comparator;

/**
 * Orders entries by their sort letter, A to Z, with "#" after all letters.
 */
public class LetterComparator implements Comparator<ItemData> {

    @Override
    public int compare(ItemData left, ItemData right) {
        String l = left.getSortLetters();
        String r = right.getSortLetters();
        if (l.equals(r)) {
            return 0;
        }
        if ("#".equals(l)) {
            return 1;
        }
        if ("#".equals(r)) {
            return -1;
        }
        return l.compareTo(r);
    }
}
