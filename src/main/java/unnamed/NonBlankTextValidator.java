/*
 * Accepts editable text only if something remains after trimming; null, "" and "   " all fail.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;

public class NonBlankTextValidator implements EditableValidator {

    @Override
    public boolean validate(Editable s) {
        return !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim());
    }
}
