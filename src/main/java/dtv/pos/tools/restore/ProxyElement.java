package dtv.pos.tools.restore;

import java.lang.reflect.Proxy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Buffers method invocations.
 */
public class ProxyElement extends InvokeMethodElement {

    private static final Logger logger_ = LogManager.getLogger(ProxyElement.class);

    private final Object proxy_;
    private final BufferInvocationHandler methodBuffer_ = new BufferInvocationHandler();

    /**
     * Constructs a <code>ProxyElement</code> that invokes the specified method on the parents
     * target when executed.
     */
    public ProxyElement(String method, Class<?>... interfaces) {
        super(method);
        proxy_ = Proxy.newProxyInstance(getClass().getClassLoader(), interfaces, methodBuffer_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        methodBuffer_.destroy();
        super.destroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() throws ObjectBuilderException {
        if (methodBuffer_.getInvocationTarget() != null) {
            super.execute();
        } else {
            logger_.warn("The ProxyElement <" + getName() + "> " + getLocation()
                    + " was not instantiated!");

            logger_.warn("Possible proxy target elements " + getIgnoredElements());
        }
    }

    /**
     * Returns the buffered invocation target.
     */
    public Object getInvocationTarget() {
        return methodBuffer_.getInvocationTarget();
    }

    /**
     * Returns the invocation target if one is set, otherwise the constructed proxy.
     */
    @Override
    public Object getTarget() {
        Object target = methodBuffer_.getInvocationTarget();
        return target != null ? target : proxy_;
    }

    /**
     * Sets the invocation target of the method buffer.
     */
    public void setInvocationTarget(Object target) throws ObjectBuilderException {
        methodBuffer_.setInvocationTarget(target);
    }
}
