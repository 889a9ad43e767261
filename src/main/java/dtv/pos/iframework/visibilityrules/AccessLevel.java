package dtv.pos.iframework.visibilityrules;

/**
 * The access levels.
 */
public enum AccessLevel implements IAccessLevel {
    /** The user may. */
    GRANTED,
    /** The user may not. */
    DENIED;

    /** {@inheritDoc} */
    @Override
    public boolean isGranted() {
        return this == GRANTED;
    }
}
