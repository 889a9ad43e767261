package dtv.logbuilder;

import dtv.util.TypeSafeMapKey;

import java.util.Map;

/**
 * Writes objects (transactions, timecard entries, payroll logs, ...) to the log files of their types.
 */
public interface ILogBuilder {

    /**
     * Writes an entry to the log of its type.
     *
     * @param argEntry the entry
     * @return true when it is written
     */
    boolean saveLogEntry(Object argEntry);

    /**
     * Writes an entry to the log of its type, with settings for the writing.
     *
     * @param argEntry the entry
     * @param argSettings settings for the writing, or null for the configured ones
     * @return true when it is written
     */
    boolean saveLogEntry(Object argEntry, Map<TypeSafeMapKey<?>, Object> argSettings);
}
