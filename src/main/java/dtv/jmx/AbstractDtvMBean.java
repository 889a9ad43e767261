package dtv.jmx;

/**
 * Base of the program's management beans. A bean is declared in <code>spring/jmx.xml</code>, which starts it
 * ({@link #startMBean()}) and registers its public methods and properties with the MBean server of
 * {@link JmxAgent#getServerInstance()}.
 */
public abstract class AbstractDtvMBean {

    /**
     * Starts the bean once it is configured.
     */
    public abstract void startMBean();
}
