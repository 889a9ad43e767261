package dtv.xst.dao.ttr;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.trl.IVoucherLineItem;

import java.math.BigDecimal;

/**
 * One activity on a voucher, with the line it was done by.
 */
public interface IVoucherHistory extends IDataModel {

    /**
     * @param argRetailTransactionLineItem the retail transaction line item
     */
    void setRetailTransactionLineItem(IVoucherLineItem argRetailTransactionLineItem);

    /**
     * @param argActivityCode the activity code
     */
    void setActivityCode(String argActivityCode);

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);
}
