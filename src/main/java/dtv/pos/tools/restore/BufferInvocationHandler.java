package dtv.pos.tools.restore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <code>BufferInvocationHandler</code> is an <code>InvocationHandler</code> whose main job is to store all
 * of the method calls performed on a proxy until <code>setInvocationTarget()</code> is
 * called. Once this is called the invocation target is set. The buffered invocations are immediately
 * executed upon the invocation target and all future invocations are then forwarded to the invocation
 * target.
 */
class BufferInvocationHandler implements InvocationHandler {
    private static final Logger logger_ = LogManager.getLogger(BufferInvocationHandler.class);
    private Object invocationTarget_ = null;
    /**
     * Each entry is {Method, Object[] args}, kept in call order so the replay repeats the calls
     * exactly as they arrived.
     */
    private final List<Object[]> storedInvocations_ = new LinkedList<>();

    public BufferInvocationHandler() {
    }

    /**
     * Drops the target as well as the buffer, so setInvocationTarget() may be called again
     * afterwards.
     */
    public void destroy() {
        invocationTarget_ = null;
        storedInvocations_.clear();
    }

    /**
     * @see #setInvocationTarget(java.lang.Object)
     */
    public Object getInvocationTarget() {
        return invocationTarget_;
    }

    /**
     * @param argProxy
     * @param argMethod
     * @param args
     * @return <code>null</code> if a valid invocation target has not been specified.
     * @throws Throwable
     * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
     */
    @Override
    public Object invoke(Object argProxy, Method argMethod, Object[] args) throws Throwable {
        // Until a target exists, calls are only recorded and null is returned. A proxied method
        // with a primitive return type therefore gets a NullPointerException from the proxy
        // instead of a value.
        if (invocationTarget_ == null) {
            storedInvocations_.add(new Object[] {argMethod, args});
            return null;
        } else {
            // The signature is built only when debug logging is on, so forwarded calls pay no
            // string cost otherwise.
            if (logger_.isDebugEnabled()) {
                String signature = getMethodSignature(invocationTarget_, argMethod, args);
                logger_.debug("Calling [" + signature + "]");
                logger_.debug("Expects [" + argMethod + "]");
            }
            try {
                return argMethod.invoke(invocationTarget_, args);
            } catch (InvocationTargetException ex) {
                // Unwraps the reflective wrapper so proxy callers see the target's own exception.
                throw ex.getCause();
            }
        }
    }

    /**
     * Sets the invocation target and replays the buffered invocations on it. Once a target is set, it cannot be
     * set again.
     *
     * @param argTarget
     * @throws ObjectBuilderException
     * @see #getInvocationTarget()
     */
    public void setInvocationTarget(Object argTarget) throws ObjectBuilderException {
        // A second call throws even when it passes the same target.
        if (invocationTarget_ != null) {
            String message = "setInvocationTarget() can only be called once per element.";
            throw new RecoverableException(message);
        }

        // A null target returns with the buffer untouched, so a later call with a real target
        // still replays everything.
        if (argTarget == null) {
            return;
        }

        // Runtime exceptions pass through unchanged. An exception thrown inside a replayed method
        // becomes a RecoverableException, and other reflective failures become a
        // ConfigurationException.
        try {
            for (Object[] invocation : storedInvocations_) {
                Method mthd = (Method) invocation[0];
                Object[] args = (Object[]) invocation[1];

                if (logger_.isDebugEnabled()) {
                    String signature = getMethodSignature(argTarget, mthd, args);
                    logger_.debug("Calling [" + signature + "]");
                    logger_.debug("Expects [" + mthd + "]");
                }

                mthd.invoke(argTarget, args);
            }
            // Assigned only after every replay succeeds. If one fails, the target stays null, the
            // buffer is kept and later calls keep buffering.
            invocationTarget_ = argTarget;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (InvocationTargetException ex) {
            throw new RecoverableException(ex);
        } catch (Exception ex) {
            throw new ConfigurationException(ex);
        }

    }

    private String getClassName(Object argObj) {
        if (argObj == null) {
            return "null";
        }
        if (argObj instanceof String) {
            // Strings are shown as their quoted value rather than their type.
            return "\"" + argObj.toString() + "\"";
        } else {
            String name = argObj.getClass().getName();
            int index = name.lastIndexOf('.');
            // Drops the package prefix. A name without a dot is returned whole.
            return index > 0 ? name.substring(index + 1) : name;
        }
    }

    private String getMethodSignature(Object argTarget, Method mthd, Object[] args) {
        StringBuilder signature = new StringBuilder();
        signature.append(getClassName(argTarget)).append(".").append(mthd.getName()).append("(");
        // proxies pass null arguments for methods without parameters
        int argCount = args == null ? 0 : args.length;
        for (int i = 0; i < argCount; i++) {
            if (i > 0) {
                signature.append(", ");
            }
            signature.append(getClassName(args[i]));
        }
        signature.append(")");

        return signature.toString();
    }

}
