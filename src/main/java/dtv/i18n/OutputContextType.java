package dtv.i18n;

/**
 * The kind of output a formattable is rendered for: text shown to the user, or text written to the log.
 */
public enum OutputContextType {
    /** Text shown on screen. */
    VIEW,
    /** Text written to the log. */
    LOG;

    /**
     * Returns the context with the given name (case-insensitive), or {@link #VIEW} when the name is unknown or null.
     *
     * @param argName the name of the context
     * @return the matching context
     */
    public static OutputContextType forName(String argName) {
        for (OutputContextType type : values()) {
            if (type.name().equalsIgnoreCase(argName == null ? null : argName.trim())) {
                return type;
            }
        }
        return VIEW;
    }

    /**
     * Returns the name of this context.
     *
     * @return the name of this context
     */
    public String getName() {
        return name();
    }
}
