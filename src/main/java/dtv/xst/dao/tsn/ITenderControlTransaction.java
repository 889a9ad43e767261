package dtv.xst.dao.tsn;

import dtv.xst.dao.com.IReasonCode;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;
import java.util.List;

/**
 * A transaction that moves or counts tender: paid in, paid out, till counts, deposits.
 */
public interface ITenderControlTransaction extends IPosTransaction {

    /**
     * @return the type code (a TenderControlTransTypeCode name)
     */
    String getTypeCode();

    /**
     * @param argTypeCode the tender control type code
     */
    void setTypeCode(String argTypeCode);

    /**
     * @return the amount
     */
    BigDecimal getAmount();

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * @return the reason
     */
    IReasonCode getReasonCode();

    /**
     * Sets the reason; the transaction keeps the reason's type code and code.
     *
     * @param argReasonCode the reason, or null
     */
    void setReasonCode(IReasonCode argReasonCode);

    /**
     * @return the till or safe the tender goes to
     */
    String getInboundTenderRepositoryId();

    /**
     * @param argInboundTenderRepositoryId the tender repository the tender goes to
     */
    void setInboundTenderRepositoryId(String argInboundTenderRepositoryId);

    /**
     * @return the till or safe the tender comes from
     */
    String getOutboundTenderRepositoryId();

    /**
     * @param argOutboundTenderRepositoryId the tender repository the tender comes from
     */
    void setOutboundTenderRepositoryId(String argOutboundTenderRepositoryId);

    /**
     * @return the counts by tender type
     */
    List<ITenderTypeCount> getTenderTypeCounts();

    /**
     * @param argTenderTypeCount a count of a tender type to add
     */
    void addTenderTypeCount(ITenderTypeCount argTenderTypeCount);
}
