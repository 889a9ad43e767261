package dtv.xst.query.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;

/**
 * A row of the non-physical item category lookup of replenishment.
 */
public class NonPhysicalItemResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /** {@inheritDoc} */
    @Override
    protected IObjectId getObjectIdImpl() {
        return null;
    }
}
