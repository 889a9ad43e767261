package dtv.xst.dao.tsn;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * The count of one denomination of a tender.
 */
public interface ITenderDenominationCount extends IDataModel {

    /**
     * @param argDenominationId the denomination id
     */
    void setDenominationId(String argDenominationId);

    /**
     * @param argAmount the counted amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * @param argDifferenceAmount the difference between the counted and the expected amount
     */
    void setDifferenceAmount(BigDecimal argDifferenceAmount);
}
