/*
 * Supplies a pattern matching one or more ASCII digits, compiled once per instance.
 */
package unnamed;

import java.util.regex.Pattern;

public class NumericPatternProvider extends PatternSource {

    public final Pattern digitPattern = Pattern.compile("[0-9]+");

    @Override
    public Pattern getPattern() {
        return digitPattern;
    }

}
