package dtv.pos.tools.restore;

import dtv.xst.dao.trn.IPosTransaction;

public class StoreIdCondition implements ICondition {

    private final long id_;

    /**
     * Constructs a ICondition used to compare store id's
     *
     * @param id the store to test for.
     */
    public StoreIdCondition(long id) {
        id_ = id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(Object obj) {
        return ((IPosTransaction) obj).getRetailLocationId() == id_;
    }
}
