package dtv.xst.dao.xom;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A payment on the balance of an order line detail, such as a deposit.
 */
public interface IBalanceModifier extends IDataModel {

    /**
     * @return true when voided
     */
    boolean getVoid();

    /**
     * @return the type code
     */
    String getTypeCode();

    /**
     * @return the amount
     */
    BigDecimal getAmount();
}
