package dtv.pos.tools.restore;

import java.beans.Expression;
import java.beans.Statement;
import java.lang.reflect.InvocationTargetException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Invokes a chain of methods on the previous object within the stack.
 */
public abstract class InvokeMethodAttribute extends AbstractAttributeHandler {
    // CHECKSTYLE:OFF
    private static final Logger logger_ = LogManager.getLogger(InvokeMethodAttribute.class);

    private final String methodChain_;

    // CHECKSTYLE:ON
    
    /**
     * Constructs a new instance of {@code InvokeMethodAttribute}.
     * 
     * @param argQName A qualified attribute name to handle.
     * @param argMethodChain The chain of methods to invoke, seperated by periods.
     */
    public InvokeMethodAttribute(String argQName, String argMethodChain) {
        super(argQName);
        methodChain_ = argMethodChain;
    }
    
    /** {@inheritDoc} */
    @Override
    public void execute(IElementHandler argElement) throws ObjectBuilderException {
        Object target = argElement.getTarget();

        String methodChain = getMethodChain();

        if (methodChain == null || "".equals(methodChain)) {
            String message = "No method name was specified.";
            throw new ConfigurationException(message);
        }

        if (target == null) {
            String message = "The method target is null.";
            throw new ConfigurationException(message);
        }

        String[] methods = methodChain.split("\\.");
        
        try {
            for (int i = 0; i < methods.length; i++) {
                if (i + 1 == methods.length) { // last method in chain
                    Object[] args = new Object[] {getValue()};

                    Statement stmt = new Statement(target, methods[i], args);

                    if (logger_.isDebugEnabled()) {
                        logger_.debug("Calling [" + stmt + "]");
                    }

                    stmt.execute();
                } else {
                    Expression expr = new Expression(target, methods[i], null);

                    if (logger_.isDebugEnabled()) {
                        logger_.debug("Calling [" + expr + "]");
                    }

                    target = expr.getValue();
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (InvocationTargetException ex) {
            throw new RecoverableException(ex.getCause());
        } catch (Exception ex) {
            throw new ConfigurationException(ex);
        }
    }

    /**
     * Obtains the value to pass into the method handler.
     * 
     *  @return The value to pass into the method handler.
     */
    public abstract Object getValue();

    /**
     * Obtains the chain of methods to invoke.
     * 
     * @return The chain of methods to invoke.
     */
    protected String getMethodChain() {
        return methodChain_;
    }
}
