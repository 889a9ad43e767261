package dtv.data2x;

/**
 * Conversions of values handed to services.
 */
public final class DataServiceUtils {

    private DataServiceUtils() {
    }

    /**
     * @param argValue a number
     * @return its decimal text
     */
    public static String toSafeString(long argValue) {
        return Long.toString(argValue);
    }
}
