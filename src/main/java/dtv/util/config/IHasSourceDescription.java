package dtv.util.config;

/**
 * Something that can tell where it was defined, for messages.
 */
public interface IHasSourceDescription {

    /**
     * @return where this was defined, such as a configuration file and element
     */
    String getSourceDescription();
}
