package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the bookkeeping screens. Records are stored under yyyy-MM-dd; the screens show that
 * date in longer forms.
 */
public class DateUtils {
    public static final String STORE_PATTERN = "yyyy-MM-dd";

    /**
     * Today as yyyy-MM-dd.
     */
    public static String today() {
        return new SimpleDateFormat(STORE_PATTERN, Locale.US).format(new Date());
    }

    /**
     * The header form below the total, e.g. "16 Des 2026". A date that does not parse is shown as
     * given.
     */
    public static String formatDisplay(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    /**
     * The page title form, e.g. "Rabu, 16 Desember 2026".
     */
    public static String formatDate(String date) {
        return reformat(date, "EEEE, dd MMMM yyyy");
    }

    public static String reformat(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(STORE_PATTERN, Locale.US).parse(date);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
