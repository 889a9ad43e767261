package dtv.util;

import java.util.Objects;

/**
 * Object helpers.
 */
public final class ObjectUtils {

    /**
     * Tells whether two objects are equal; two nulls are equal.
     *
     * @param argA an object, may be null
     * @param argB another object, may be null
     * @return <code>true</code> if both are null or equal
     */
    public static boolean equivalent(Object argA, Object argB) {
        return Objects.equals(argA, argB);
    }

    private ObjectUtils() {
    }
}
