package dtv.pos.tools.restore;

import java.beans.Statement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements an element handler for Line Item Properties. The parent will
 * be the line item. The property code and value are taken from this element's
 * dtv:LineItemPropertyCode and dtv:LineItemPropertyValue properties.
 */
public class LineItemPropertyElement extends AbstractElementHandler {
    // CHECKSTYLE:OFF
    private static final Logger logger_ = LogManager.getLogger(LineItemPropertyElement.class);

    private static final String ADD_PROPERTY_METHOD = "addProperty";

    // CHECKSTYLE:ON
    
    /** {@inheritDoc} */
    @Override
    public void execute() throws ObjectBuilderException {

        try {
            Object code = getProperty("dtv:LineItemPropertyCode");
            Object value = getProperty("dtv:LineItemPropertyValue");

            Object[] args = new Object[] {code, value};

            Statement stmt = new Statement(getParent().getTarget(), ADD_PROPERTY_METHOD, args);
            if (logger_.isDebugEnabled()) {
                logger_.debug("Calling [" + stmt + "]");
            }
            stmt.execute();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RecoverableException(ex);
        }
    }

    /** {@inheritDoc} */
    @Override
    public Object getTarget() {
        return this;
    }
}
