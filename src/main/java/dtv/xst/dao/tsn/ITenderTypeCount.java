package dtv.xst.dao.tsn;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * The count of one tender type in a tender control transaction.
 */
public interface ITenderTypeCount extends IDataModel {

    /**
     * @return the tender type code
     */
    String getTenderTypeCode();

    /**
     * @param argTenderTypeCode the tender type code
     */
    void setTenderTypeCode(String argTenderTypeCode);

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
     * @return the counts of the tenders of this type
     */
    List<ITenderCount> getTenderCounts();

    /**
     * @param argTenderCount a count of a tender to add
     */
    void addTenderCount(ITenderCount argTenderCount);
}
