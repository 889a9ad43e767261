package dtv.pos.tools.restore;

import dtv.xst.dao.trn.IPosTransaction;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This handler represents the top of the POSLog. Transactions accepted by the persist
 * condition are passed through the configured transaction modifiers.
 */
public class PosLogElement extends AbstractElementHandler {

    private static final Logger logger_ = LogManager.getLogger(PosLogElement.class);

    private ICondition persistCondition_ = ICondition.NEVER;

    private final List<ITransactionModifier> modifiers_ = new ArrayList<>();

    /**
     * Adds a transaction modifier to the list of modifiers.
     * 
     * @param modifier The modifier to add.
     */
    public void addModifier(ITransactionModifier modifier) {
        modifiers_.add(modifier);
    }

    /** {@inheritDoc} */
    @Override
    public void execute() throws ObjectBuilderException {
        if (logger_.isInfoEnabled()) {
            logger_.info("Processed " + getLocator().getLineNumber() + " lines.");
        }
    }

    /**
     * Obtains the condition used to determine which transactions are made persistent.
     * 
     * @return The condition used to determine which transactions are made persistent.
     */
    public ICondition getPersistCondition() {
        return persistCondition_;
    }

    /** {@inheritDoc} */
    @Override
    public Object getTarget() {
        return this;
    }

    /**
     * Applies the configured transaction modifiers to the given transaction if it
     * is accepted by the persist condition.
     * 
     * @param trans The transaction to make persistent.
     * 
     * @throws ObjectBuilderException If an error occurs while modifying
     *             the transaction.
     */
    public void makePersistent(IPosTransaction trans) throws ObjectBuilderException {
        if (persistCondition_.accept(trans)) {
            if (logger_.isInfoEnabled()) {
                logger_.info("Accepted Transaction [" + trans + "]");
            }

            for (ITransactionModifier modifier : modifiers_) {
                modifier.modify(trans);
            }
        }
    }

    /**
     * Sets the condition for which transactions will be made persistent.
     * 
     * @param argCondition The condition used to determine which transactions
     *            will be made persistent.
     */
    public void setPersistCondition(ICondition argCondition) {
        persistCondition_ = argCondition;
    }
}
