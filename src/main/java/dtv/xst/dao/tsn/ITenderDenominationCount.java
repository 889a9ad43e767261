package dtv.xst.dao.tsn;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * The count of one denomination of a tender.
 */
public interface ITenderDenominationCount extends IDataModel {

    /**
     * @return the denomination id
     */
    String getDenominationId();

    /**
     * @param argDenominationId the denomination id
     */
    void setDenominationId(String argDenominationId);

    /**
     * @return the counted amount
     */
    BigDecimal getAmount();

    /**
     * @param argAmount the counted amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * @return the difference to the expected amount
     */
    BigDecimal getDifferenceAmount();

    /**
     * @param argDifferenceAmount the difference between the counted and the expected amount
     */
    void setDifferenceAmount(BigDecimal argDifferenceAmount);
}
