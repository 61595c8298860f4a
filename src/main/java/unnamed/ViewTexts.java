package unnamed;

import android.widget.TextView;

/**
 * Reads a view's text.
 */
public class ViewTexts {
    public static String getText(TextView textView) {
        return textView.getText().toString();
    }
}
