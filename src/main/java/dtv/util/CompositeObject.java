package dtv.util;

import java.util.Arrays;

/**
 * A value made of several parts, equal to another when all parts are equal; usable as a map key.
 */
public class CompositeObject {

    private final Object[] parts_;

    /**
     * Constructor.
     *
     * @param argParts the parts
     */
    public CompositeObject(Object[] argParts) {
        parts_ = argParts;
    }

    /**
     * Makes a pair.
     *
     * @param <A> the type of the first part
     * @param <B> the type of the second part
     * @param argA the first part
     * @param argB the second part
     * @return the pair
     */
    public static <A, B> TwoPiece<A, B> make(A argA, B argB) {
        return new TwoPiece<>(argA, argB);
    }

    /**
     * @param argIndex the position of a part
     * @return that part
     */
    protected Object get(int argIndex) {
        return parts_[argIndex];
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object argOther) {
        return (argOther instanceof CompositeObject) && Arrays.deepEquals(parts_, ((CompositeObject) argOther).parts_);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return Arrays.deepHashCode(parts_);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return Arrays.deepToString(parts_);
    }

    /**
     * A pair.
     *
     * @param <A> the type of the first part
     * @param <B> the type of the second part
     */
    public static class TwoPiece<A, B> extends CompositeObject {

        /**
         * Constructor.
         *
         * @param argA the first part
         * @param argB the second part
         */
        public TwoPiece(A argA, B argB) {
            super(new Object[] {argA, argB});
        }

        TwoPiece(Object[] argParts) {
            super(argParts);
        }

        /**
         * @return the first part
         */
        @SuppressWarnings("unchecked")
        public A getA() {
            return (A) get(0);
        }

        /**
         * @return the second part
         */
        @SuppressWarnings("unchecked")
        public B getB() {
            return (B) get(1);
        }
    }

    /**
     * A triple.
     *
     * @param <A> the type of the first part
     * @param <B> the type of the second part
     * @param <C> the type of the third part
     */
    public static class ThreePiece<A, B, C> extends TwoPiece<A, B> {

        /**
         * Constructor.
         *
         * @param argA the first part
         * @param argB the second part
         * @param argC the third part
         */
        public ThreePiece(A argA, B argB, C argC) {
            super(new Object[] {argA, argB, argC});
        }
    }
}
