/*
 * Form-field input filters: three InputFilter instances strip unwanted characters from each edit,
 * and addFilters appends them after whatever filters an EditText already has. Each filter walks
 * the inserted range, keeps only the allowed characters, and returns null when nothing was removed
 * so Android keeps the edit unchanged. The setter methods pick the mix for each field type:
 * emoji-only for general and address text, letters for names, and emoji plus whitespace for e-mail
 * and password.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input filters for the form fields: no emoji anywhere, letters only in names, no spaces in
 * e-mail and password.
 */
public class EditTextUtils {

    /**
     * Drops emoji and other symbols outside the basic plane (surrogate pairs) and other symbol
     * characters typed by the emoji keyboard.
     */
    public static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilt from the allowed characters only; the result replaces the inserted text, so
            // typing "a" plus one emoji (two surrogate chars) inserts just "a".
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Checking each half of a surrogate pair drops both halves, so no lone half is
                // left behind in the field.
                if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                    changed = true;
                } else {
                    kept.append(c);
                }
            }
            // Returning null rather than the unchanged string tells the framework to accept the
            // source as is, keeping its spans.
            return changed ? kept.toString() : null;
        }
    };

    /**
     * Letters, spaces and the marks names carry (. ' -).
     */
    public static final InputFilter NAME_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Character.isLetter accepts letters of any script, but digits and other
                // punctuation are removed, e.g. "Ann2" becomes "Ann".
                if (Character.isLetter(c) || c == ' ' || c == '.' || c == '\'' || c == '-') {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            return changed ? kept.toString() : null;
        }
    };

    /**
     * Removes spaces, tabs and line breaks, e.g. a pasted "a b" becomes "ab";
     * Character.isWhitespace does not count the no-break space.
     */
    public static final InputFilter NO_SPACE_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isWhitespace(c)) {
                    changed = true;
                } else {
                    kept.append(c);
                }
            }
            return changed ? kept.toString() : null;
        }
    };

    /**
     * Adds the filters to those the field already has (e.g. maxLength from the layout).
     */
    public static void addFilters(EditText editText, InputFilter... filters) {
        InputFilter[] old = editText.getFilters();
        // Existing filters are copied first and the new ones go after them, so setFilters does not
        // drop a maxLength already on the field.
        InputFilter[] all = new InputFilter[old.length + filters.length];
        System.arraycopy(old, 0, all, 0, old.length);
        System.arraycopy(filters, 0, all, old.length, filters.length);
        editText.setFilters(all);
    }

    public static void applyInputFilter(EditText editText) {
        addFilters(editText, EMOJI_FILTER);
    }

    public static void setAddressFilter(EditText editText) {
        addFilters(editText, EMOJI_FILTER);
    }

    public static void setNameFilter(EditText editText) {
        addFilters(editText, NAME_FILTER);
    }

    public static void setupNameInput(EditText editText) {
        setNameFilter(editText);
    }

    public static void setEmailFilter(EditText editText) {
        // Two filters in one call, so e-mail text loses both emoji and whitespace.
        addFilters(editText, EMOJI_FILTER, NO_SPACE_FILTER);
    }

    public static void setupPasswordInput(EditText editText) {
        addFilters(editText, EMOJI_FILTER, NO_SPACE_FILTER);
    }
}
