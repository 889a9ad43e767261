package dtv.util.config;

/**
 * A configuration that can take the values it does not set itself from another configuration of its type.
 */
public interface ICascadableConfig {

    /**
     * Fills each value not set here with the value of the source.
     *
     * @param argSource the configuration to take values from
     */
    void cascadeValues(IConfigObject argSource);
}
