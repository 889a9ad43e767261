package dtv.xst.dao.xom;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A fee charged on an order or an order line detail, such as a shipping fee.
 */
public interface IFeeModifier extends IDataModel {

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

    /**
     * @return the tax amount
     */
    BigDecimal getTaxAmount();
}
