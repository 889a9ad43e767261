package dtv.xst.dao.inv.impl;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;

/**
 * A count sheet of an inventory count, as a query row.
 */
public class InventoryCountSheetResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private int countSheetNumber_;
    private String sheetStatus_;

    /**
     * @return the number of the sheet within its count
     */
    public int getCountSheetNumber() {
        return countSheetNumber_;
    }

    /**
     * @param argCountSheetNumber the number of the sheet within its count
     */
    public void setCountSheetNumber(int argCountSheetNumber) {
        countSheetNumber_ = argCountSheetNumber;
    }

    /**
     * @return the status of the sheet (a CountSheetStatus name)
     */
    public String getSheetStatus() {
        return sheetStatus_;
    }

    /**
     * @param argSheetStatus the status of the sheet
     */
    public void setSheetStatus(String argSheetStatus) {
        sheetStatus_ = argSheetStatus;
    }

    /** {@inheritDoc} */
    @Override
    protected IObjectId getObjectIdImpl() {
        return null;
    }
}
