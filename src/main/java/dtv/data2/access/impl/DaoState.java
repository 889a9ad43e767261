package dtv.data2.access.impl;

/**
 * The states of a data access object. Every state but {@link #CLEAN} is written at the next save.
 */
public enum DaoState {
    /** Created, never stored. */
    NEW,
    /** As stored. */
    CLEAN,
    /** Changed since it was stored or read. */
    UPDATED,
    /** To be written whether it changed or not. */
    INSERT_OR_UPDATE;

    /**
     * @return the int form of this state
     */
    public int intVal() {
        return ordinal();
    }
}
