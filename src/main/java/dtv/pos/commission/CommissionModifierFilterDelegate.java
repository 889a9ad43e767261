package dtv.pos.commission;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.trl.ICommissionModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trn.PosTransactionId;
import dtv.xst.daocommon.ILineItemFilterDelegate;

import java.util.List;

/**
 * Adds under a sale line the commission modifiers of the associates credited with it.
 */
public class CommissionModifierFilterDelegate implements ILineItemFilterDelegate<ISaleReturnLineItem> {

    /**
     * @param argOrigTransactionId the original transaction of the return being entered, or null; the lines
     *        returned from it carry their own commission modifiers, so the id is not needed to list them
     */
    public CommissionModifierFilterDelegate(PosTransactionId argOrigTransactionId) {
    }

    /** {@inheritDoc} */
    @Override
    public void addDetails(List<IDataModel> argLines, ISaleReturnLineItem argLineItem) {
        for (ICommissionModifier modifier : argLineItem.getCommissionModifiers()) {
            argLines.add(modifier);
        }
    }
}
