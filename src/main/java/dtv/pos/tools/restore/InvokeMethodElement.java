package dtv.pos.tools.restore;

import java.beans.Expression;
import java.beans.Statement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements an element handler that invokes a method on an ancestor's
 * object passing its target into that method. You can specify what method to call
 * heirarchically. For example: method1.method2.method3 will call method1 on the
 * ancestor's target, invoke method2 on that result, and then invoke method3 on
 * the result of method2 with this element's target as the argument.
 */
@SuppressWarnings("PMD.EmptyMethodInAbstractClassShouldBeAbstract")
public abstract class InvokeMethodElement extends AbstractElementHandler {
    // CHECKSTYLE:OFF
    private static final Logger logger_ = LogManager.getLogger(InvokeMethodElement.class);

    private final String methodChain_;

    private final boolean invokeOnInit_;
    
    // CHECKSTYLE:ON
    
    /**
     * Constructs a new instance of {@code InvokeMethodElement}.
     * 
     * @param argMethodChain The chain of methods to invoke, seperated by periods.
     */
    public InvokeMethodElement(String argMethodChain) {
        this(argMethodChain, false);
    }


    /**
     * Constructs a new instance of {@code InvokeMethodElement}.
     * 
     * @param argMethodChain The chain of methods to invoke, seperated by periods.
     * @param argInvokeOnInit Whether the chain is invoked on init rather than on execute.
     */
    public InvokeMethodElement(String argMethodChain, boolean argInvokeOnInit) {
        methodChain_ = argMethodChain;
        invokeOnInit_ = argInvokeOnInit;
    }

    
    /**
     * Constructs a new instance of {@code InvokeMethodElement}.
     * 
     * @param argMethodChain The chain of methods to invoke, seperated by periods.
     * @param argGeneration The generation on which to invoke methods. This must be a positive
     *            number where 1 is the parent, 2 is the grandparent, etc.
     */
    public InvokeMethodElement(String argMethodChain, int argGeneration) {
        this(argMethodChain);
        setGeneration(argGeneration);
    }

    /** {@inheritDoc} */
    @Override
    public void execute() throws ObjectBuilderException {
        if (!invokeOnInit_) {
            invoke();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void init() throws ObjectBuilderException {
        super.init();

        if (invokeOnInit_) {
            invoke();
        }
    }
    
    /**
     * Obtains the chain of methods to invoke.
     * 
     * @return The chain of methods to invoke.
     */
    protected String getMethodChain() {
        return methodChain_;
    }

    /**
     * Executes the invocation chain.
     * 
     * @throws ObjectBuilderException If an error occurs while executing the chain.
     */
    protected void invoke() throws ObjectBuilderException {
        Object target = getAncestor(getGeneration()).getTarget();

        String methodChain = getMethodChain();

        Object[] args = new Object[] {getTarget()};

        if (methodChain == null || "".equals(methodChain)) {
            String message = "No method name was specified. Ignoring method invocation.";
            throw new ConfigurationException(message);
        }

        String[] methods = methodChain.split("\\.");

        try {
            for (int i = 0; i < methods.length; i++) {
                if (i + 1 == methods.length) { // last method in chain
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
        } catch (NoSuchMethodException ex) {
            throw new ConfigurationException(ex);
        } catch (Exception ex) {
            throw new RecoverableException(ex);
        }
    }
}
