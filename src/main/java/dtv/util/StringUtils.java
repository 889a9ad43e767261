package dtv.util;

/**
 * String helpers.
 */
public final class StringUtils {

    /**
     * Tells whether a string is null or has no characters.
     *
     * @param argString the string
     * @return <code>true</code> if the string is null or empty
     */
    public static boolean isEmpty(String argString) {
        return (argString == null) || argString.isEmpty();
    }

    private StringUtils() {
    }
}
