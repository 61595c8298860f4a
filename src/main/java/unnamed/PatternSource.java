package unnamed;

import java.util.regex.Pattern;

/**
 * Gives the regular expression that a text must match.
 */
public abstract class PatternSource {
    public abstract Pattern getPattern();
}
