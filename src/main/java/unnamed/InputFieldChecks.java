/*
 * Decides whether a view holds sensitive input: isSensitiveInput returns true for a TextView that
 * any one check flags, and false for any other view. Three checks compare the input type to a
 * single value, the password check also accepts a password transformation, and the email and bank
 * card checks read the current text through ViewTexts.getText.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

public class InputFieldChecks {

    public static boolean isSensitiveInput(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            return isPasswordInput(textView) || isBankCardInput(textView) || isPersonNameInput(textView) || isVisiblePasswordInput(textView) || isPhoneInput(textView) || isEmailInput(textView);
        } else {
            return false;
        }
    }

    public static boolean isEmailInput(TextView textView) {
        // Equality is exact, so an input type that combines the text class with this variation
        // does not match here and is judged by the text pattern instead.
        if (textView.getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            return true;
        } else {
            String text = ViewTexts.getText(textView);
            // Null or empty text is not an email; otherwise the whole text must match the email
            // pattern.
            return text != null && text.length() != 0 ? Patterns.EMAIL_ADDRESS.matcher(text).matches() : false;
        }
    }

    public static boolean isPasswordInput(TextView textView) {
        if (textView.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            return true;
        } else {
            TransformationMethod method = textView.getTransformationMethod();
            return method instanceof PasswordTransformationMethod;
        }
    }

    public static boolean isPersonNameInput(TextView textView) {
        return textView.getInputType() == InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
    }

    public static boolean isPhoneInput(TextView textView) {
        return textView.getInputType() == InputType.TYPE_CLASS_PHONE;
    }

    public static boolean isVisiblePasswordInput(TextView textView) {
        return textView.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    public static boolean isBankCardInput(TextView textView) {
        String cardNumber = ViewTexts.getText(textView).replaceAll("\\s", "");
        int cardNumberLength = cardNumber.length();
        // Only 12 to 19 characters left after whitespace removal can qualify; for example "4111
        // 1111 1111 1111" becomes 16 digits and goes on to the digit loop.
        if (cardNumberLength < 12 || cardNumberLength > 19) {
            return false;
        }

        int sum = 0;
        boolean alternate = false;
        // Walks from the last digit to the first, doubling every second one; a doubled value above
        // 9 has its digits summed, e.g. 7 doubles to 14 and 14%10+1 gives 5, the same as 1+4.
        for (int i = cardNumberLength - 1; i >= 0; i--) {
            int n = cardNumber.charAt(i);
            if (n < '0' || n > '9') {
                return false;
            }

            n -= '0';
            if (alternate && (n *= 2) > 9) {
                n = (n % 10) + 1;
            }

            sum += n;
            alternate = !alternate;
        }
        return sum % 10 == 0; // Luhn algorithm (modulus-10 test)
    }
}
