/*
 * On execute, looks up the target of the ancestor that is getGeneration() steps up and splits the
 * element text on the delimiter regex. For each position it reflectively calls the method at the
 * same index on that target, passing one argument that the factory makes from the trimmed piece.
 * Pieces or methods beyond the shorter of the two lists are ignored. The handler returns itself as
 * its own target.
 */
package dtv.pos.tools.restore;

import java.beans.Statement;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * DelimitedPropertiesElement allows mapping delimited labels to target properties. For example, {@code
 * <Tender>6-1.00-3-1</Tender>}.
 * 
 * @param <T>
 */
public class DelimitedPropertiesElement<T> extends AbstractElementHandler {
    private static final Logger logger_ = LogManager.getLogger(DelimitedPropertiesElement.class);

    private final String delimiter_;
    private final List<String> methods_;
    private final IObjectFactory<T> factory_;

    public DelimitedPropertiesElement(String argDelimiter, Class<T> argType, String... argMethods) {
        this(argDelimiter, new StringConstructorObjectFactory<T>(argType), argMethods);
    }

    public DelimitedPropertiesElement(String argDelimiter, IObjectFactory<T> argFactory, String... argMethods) {
        delimiter_ = argDelimiter;
        factory_ = argFactory;
        methods_ = Collections.unmodifiableList(Arrays.asList(argMethods));
    }

    @Override
    public void execute() throws ObjectBuilderException {
        Object target = getAncestor(getGeneration()).getTarget();
        String[] values = getValue().split(delimiter_);
        // For "6-1.00-3-1" split on "-" with three methods, there are 4 values, so min is 3 and
        // the last "1" is not used.
        int min = Math.min(values.length, methods_.size());

        try {
            for (int i = 0; i < min; i++) {
                String value = values[i].trim();
                // Each piece is trimmed, so "6 - 1.00" converts the same as "6-1.00".
                Object[] args = {factory_.newInstance(value)};
                Statement stmt = new Statement(target, methods_.get(i), args);
                if (logger_.isDebugEnabled()) {
                    logger_.debug("Calling [" + stmt + "]");
                }

                // Calls are not undone: if a later setter fails, the earlier ones have already
                // been applied.
                stmt.execute();
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (InvocationTargetException ex) {
            // An exception thrown by the called method is unwrapped and its cause is reported as
            // recoverable.
            throw new RecoverableException(ex.getCause());
        } catch (Exception ex) {
            // Other checked failures, such as Statement finding no matching method, are reported
            // as configuration errors.
            throw new ConfigurationException(ex);
        }
    }

    @Override
    public Object getTarget() {
        return this;
    }
}
