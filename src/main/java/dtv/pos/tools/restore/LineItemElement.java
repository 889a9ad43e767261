package dtv.pos.tools.restore;

import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IVoucherSaleLineItem;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.ttr.ICheckTenderLineItem;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.dao.ttr.IVoucherTenderLineItem;

/**
 * Handles a retail transaction line item, copying the key fields from the parent
 * transaction and applying the element's entry method.
 */
public class LineItemElement extends ProxyElement {
    /**
     * Constructs a new instance of {@code LineItemElement}.
     */
    public LineItemElement() {
        super("addRetailTransactionLineItem", IRetailTransactionLineItem.class);
    }

    /** {@inheritDoc} */
    @Override
    public void execute() throws ObjectBuilderException {

        String entryMethod = getAttributes().getValue("EntryMethod");

        setEntryMethod(entryMethod);

        super.execute();
    }

    /** {@inheritDoc} */
    @Override
    public void init() throws ObjectBuilderException {
        super.init();

        IRetailTransactionLineItem lineItem = (IRetailTransactionLineItem) getTarget();
        IPosTransaction trans = (IPosTransaction) getParent().getTarget();

        lineItem.setBusinessDate(trans.getBusinessDate());
        lineItem.setOrganizationId(trans.getOrganizationId());
        lineItem.setRetailLocationId(trans.getRetailLocationId());
        lineItem.setTransactionSequence(trans.getTransactionSequence());
        lineItem.setWorkstationId(trans.getWorkstationId());
    }

    /**
     * Sets the entry method on the target object.
     * 
     * @param entryMethod The entry method code, or null to leave the target unchanged.
     */
    private void setEntryMethod(String entryMethod) {
        if (entryMethod != null) {
            Object target = getTarget();

            if (target instanceof ISaleReturnLineItem) {
                ((ISaleReturnLineItem) target).setItemIdEntryMethodCode(entryMethod);
            } else if (target instanceof IVoucherSaleLineItem) {
                ((IVoucherSaleLineItem) target).setEntryMethodCode(entryMethod);
            } else if (target instanceof IVoucherTenderLineItem) {
                ((IVoucherTenderLineItem) target).setEntryMethodCode(entryMethod);
            } else if (target instanceof ICheckTenderLineItem) {
                ((ICheckTenderLineItem) target).setEntryMethodCode(entryMethod);
            } else if (target instanceof ICreditDebitTenderLineItem) {
                ((ICreditDebitTenderLineItem) target).setEntryMethodCode(entryMethod);
            }
        }
    }
}
