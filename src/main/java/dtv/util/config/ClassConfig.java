package dtv.util.config;

/**
 * A configuration element naming a class (<code>dtype="Class"</code>).
 *
 * @param <T> the type the class must have
 */
public class ClassConfig<T> extends AbstractValueConfig {

    private static final long serialVersionUID = 1L;

    /**
     * @return the named class
     * @throws IllegalStateException if the class cannot be loaded
     */
    @SuppressWarnings("unchecked")
    public Class<? extends T> getParamValue() {
        try {
            return (Class<? extends T>) Class.forName(toString().trim(), true,
                    Thread.currentThread().getContextClassLoader());
        }
        catch (ClassNotFoundException ex) {
            throw new IllegalStateException("Class not found: " + this, ex);
        }
    }
}
