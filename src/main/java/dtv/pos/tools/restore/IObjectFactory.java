package dtv.pos.tools.restore;

/**
 * An object factory is responsible for constructing objects from parameters.
 * 
 * @param <T> The type of object to instantiate.
 */
public interface IObjectFactory<T> {
    /**
     * Creates a new instance of {@code T}.
     * 
     * @param argParameter The base configuration parameter.
     * 
     * @return The newly constructed object.
     * 
     * @throws ObjectBuilderException If unable to construct the object.
     */
    T newInstance(String argParameter) throws ObjectBuilderException;
}
