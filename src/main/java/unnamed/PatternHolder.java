/*
 * Compiles the regex once at construction and returns that same Pattern on every call, so an
 * invalid regex fails when the object is created.
 */
package unnamed;

import java.util.regex.Pattern;

public class PatternHolder extends PatternSource {
    public final Pattern pattern;

    public PatternHolder(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public Pattern getPattern() {
        return pattern;
    }
}
