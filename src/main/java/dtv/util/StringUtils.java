package dtv.util;

import java.util.Collection;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * String helpers.
 */
public final class StringUtils {

    /** The line separator of this platform. */
    public static final String NEW_LINE = System.lineSeparator();

    /**
     * Tells whether a string is null or has no characters.
     *
     * @param argString the string
     * @return <code>true</code> if the string is null or empty
     */
    public static boolean isEmpty(String argString) {
        return (argString == null) || argString.isEmpty();
    }

    /**
     * Repeats a string.
     *
     * @param argString the string to repeat
     * @param argCount how many times
     * @return the string repeated <code>argCount</code> times
     */
    public static String fill(String argString, int argCount) {
        return argString.repeat(Math.max(0, argCount));
    }

    /**
     * Joins the text of each element of a collection.
     *
     * @param argValues the elements
     * @param argSeparator the text put between two elements
     * @return the joined text
     */
    public static String join(Collection<?> argValues, String argSeparator) {
        return argValues.stream().map(String::valueOf).collect(Collectors.joining(argSeparator));
    }

    /**
     * Returns a string, or the empty string for null.
     *
     * @param argString the string
     * @return <code>argString</code>, never null
     */
    public static String nonNull(String argString) {
        return (argString == null) ? "" : argString;
    }

    /**
     * Returns the last characters of a string.
     *
     * @param argString the string, may be null
     * @param argLength how many characters to keep
     * @return the last <code>argLength</code> characters, the whole string if it is shorter, null for null
     */
    public static String right(String argString, int argLength) {
        if (argString == null || argString.length() <= argLength) {
            return argString;
        }
        return argString.substring(argString.length() - Math.max(0, argLength));
    }

    /**
     * Splits a string at each occurrence of a character. Empty parts are kept.
     *
     * @param argString the string
     * @param argSeparator the separating character
     * @return the parts
     */
    public static String[] split(String argString, char argSeparator) {
        return argString.split(Pattern.quote(String.valueOf(argSeparator)), -1);
    }

    private StringUtils() {
    }
}
