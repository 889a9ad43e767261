/*
 * Saves a transaction through DataFactory.makePersistent, logging it at info level first.
 */
package dtv.pos.tools.restore;

import dtv.data2.access.DataFactory;
import dtv.xst.dao.trn.IPosTransaction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class makes a transaction persistent.
 */
public class PersistTransactionModifier implements ITransactionModifier {

    private static final Logger logger_ = LogManager.getLogger(PersistTransactionModifier.class);

    /** {@inheritDoc} */
    @Override
    public void modify(IPosTransaction argTransaction) throws ObjectBuilderException {
        if (logger_.isInfoEnabled()) {
            logger_.info("Persisting [" + argTransaction + "]");
        }

        // Any exception from persisting is logged with its stack trace and rethrown wrapped in
        // RecoverableException, so callers see a single exception type.
        try {
            DataFactory.makePersistent(argTransaction);
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCPETION", ex);
            throw new RecoverableException(ex);
        }
    }

}
