/*
 * An input filter that allows an edit only if the whole resulting text parses as an int between
 * the two bounds, which are given as strings.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeFilter implements InputFilter {

    public int max;
    public int min;

    public NumberRangeFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as the edit leaves it: dstart..dend of the original replaced by the added text
            int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (Exception e) {

        }
        // Returning "" discards the inserted text. With bounds 1 and 100, typing 0 after "10"
        // gives 100 and is kept. A further 0, giving 1000, is dropped, and so is non-numeric text.
        return "";
    }



    //判断数值是否在这两个边界之间（边界顺序不限）
    public final boolean isInRange(int first, int second, int value) {
        return second > first ? value >= first && value <= second : value >= second && value <= first;
    }
}
