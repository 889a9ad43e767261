package dtv.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers. The tests of sign and order take null as "not a number" and answer <code>false</code>.
 */
public final class NumberUtils {

    /** Zero. */
    public static final BigDecimal ZERO = BigDecimal.ZERO;

    /** One hundred. */
    public static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    /**
     * Reads an integer system property.
     *
     * @param argPropertyName the name of the system property
     * @param argDefault the value when the property is not set or not a number
     * @return the property's value
     */
    public static int getInteger(String argPropertyName, int argDefault) {
        return Integer.getInteger(argPropertyName, argDefault);
    }

    /**
     * Returns the rounding mode of a name, such as <code>HALF_UP</code> or <code>ROUND_HALF_UP</code>.
     *
     * @param argName the name
     * @return the rounding mode
     * @throws IllegalArgumentException if no rounding mode has that name
     */
    public static RoundingMode getRoundingModeForName(String argName) {
        return RoundingMode.valueOf(argName.trim().toUpperCase().replaceFirst("^ROUND_", ""));
    }

    /**
     * Returns the greater of two numbers; a null one is left out.
     *
     * @param argA a number
     * @param argB another number
     * @return the greater one, null if both are null
     */
    public static BigDecimal greatest(BigDecimal argA, BigDecimal argB) {
        if (argA == null || argB == null) {
            return (argA == null) ? argB : argA;
        }
        return argA.max(argB);
    }

    /**
     * Tells whether one number is a whole multiple of another.
     *
     * @param argValue the number
     * @param argDivisor the divisor
     * @return <code>true</code> if the division leaves no remainder
     */
    public static boolean isEvenlyDivisible(BigDecimal argValue, BigDecimal argDivisor) {
        if (argValue == null || argDivisor == null || argDivisor.signum() == 0) {
            return false;
        }
        return argValue.remainder(argDivisor).signum() == 0;
    }

    /**
     * Tells whether the first number is greater than the second.
     *
     * @param argA a number
     * @param argB another number
     * @return <code>true</code> if both are set and <code>argA &gt; argB</code>
     */
    public static boolean isGreaterThan(BigDecimal argA, BigDecimal argB) {
        return (argA != null) && (argB != null) && (argA.compareTo(argB) > 0);
    }

    /**
     * Tells whether the first number is less than the second.
     *
     * @param argA a number
     * @param argB another number
     * @return <code>true</code> if both are set and <code>argA &lt; argB</code>
     */
    public static boolean isLessThan(BigDecimal argA, BigDecimal argB) {
        return (argA != null) && (argB != null) && (argA.compareTo(argB) < 0);
    }

    /**
     * @param argValue a number
     * @return <code>true</code> if it is set and below zero
     */
    public static boolean isNegative(BigDecimal argValue) {
        return (argValue != null) && (argValue.signum() < 0);
    }

    /**
     * @param argValue a number
     * @return <code>true</code> if it is set and zero or below
     */
    public static boolean isNonPositive(BigDecimal argValue) {
        return (argValue != null) && (argValue.signum() <= 0);
    }

    /**
     * @param argValue a number
     * @return <code>true</code> if it is set and above zero
     */
    public static boolean isPositive(BigDecimal argValue) {
        return (argValue != null) && (argValue.signum() > 0);
    }

    /**
     * @param argValue a number
     * @return <code>true</code> if it is null or zero
     */
    public static boolean isZeroOrNull(BigDecimal argValue) {
        return (argValue == null) || (argValue.signum() == 0);
    }

    /**
     * @param argValue a number
     * @return the number, or zero for null
     */
    public static BigDecimal nonNull(BigDecimal argValue) {
        return (argValue == null) ? ZERO : argValue;
    }

    private NumberUtils() {
    }
}
