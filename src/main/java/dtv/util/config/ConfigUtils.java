package dtv.util.config;

import java.math.BigDecimal;

/**
 * Reads simple values of configuration elements.
 */
public final class ConfigUtils {

    /**
     * @param argValue a flag, may be null
     * @return the flag, <code>false</code> for null
     */
    public static boolean asBool(Boolean argValue) {
        return asBool(argValue, false);
    }

    /**
     * @param argValue a flag, may be null
     * @param argDefault the answer for null
     * @return the flag, or the default for null
     */
    public static boolean asBool(Boolean argValue, boolean argDefault) {
        return (argValue == null) ? argDefault : argValue;
    }

    /**
     * @param argValue a configuration element
     * @return <code>true</code> if its text is "true" (any case)
     */
    public static boolean toBoolean(IConfigObject argValue) {
        return Boolean.parseBoolean(argValue.toString().trim());
    }

    /**
     * @param argValue a configuration element
     * @return its text as an integer
     * @throws NumberFormatException if the text is not an integer
     */
    public static int toInt(IConfigObject argValue) {
        return Integer.parseInt(argValue.toString().trim());
    }

    /**
     * @param argValue a configuration element
     * @return its text as a decimal number
     * @throws NumberFormatException if the text is not a number
     */
    public static BigDecimal toBigDecimal(IConfigObject argValue) {
        return new BigDecimal(argValue.toString().trim());
    }

    private ConfigUtils() {
    }
}
