package dtv.xst.dao.tsn;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * The count of one tender within a tender type count.
 */
public interface ITenderCount extends IDataModel {

    /**
     * @return the tender id
     */
    String getTenderId();

    /**
     * @param argTenderId the tender id
     */
    void setTenderId(String argTenderId);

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

    /**
     * @return the counts by denomination
     */
    List<ITenderDenominationCount> getTenderDenominationCounts();

    /**
     * @param argTenderDenominationCount a count of a denomination to add
     */
    void addTenderDenominationCount(ITenderDenominationCount argTenderDenominationCount);
}
