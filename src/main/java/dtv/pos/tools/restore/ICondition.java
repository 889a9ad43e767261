package dtv.pos.tools.restore;

/**
 * A condition is responsible for determining whether an object is accepted.
 */
public interface ICondition {
    // CHECKSTYLE:OFF

    /**
     * Accepts or rejects the given object. The meaning of <code>true</code> is specified by the
     * implementing class.
     * 
     * @param argObject The object being evaluated.
     * 
     * @return Whether the object is accepted.
     */
    boolean accept(Object argObject);

    /** Accepts every object. */
    ICondition ALWAYS = new ICondition() {
        @Override
        public boolean accept(Object argObject) {
            return true;
        }
    };

    /** Accepts no objects. */
    ICondition NEVER = new ICondition() {
        @Override
        public boolean accept(Object argObject) {
            return false;
        }
    };
    // CHECKSTYLE:ON
}
