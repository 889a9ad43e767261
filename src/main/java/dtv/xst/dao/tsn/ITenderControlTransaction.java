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
     * @param argTypeCode the tender control type code
     */
    void setTypeCode(String argTypeCode);

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * Sets the reason; the transaction keeps the reason's type code and code.
     *
     * @param argReasonCode the reason, or null
     */
    void setReasonCode(IReasonCode argReasonCode);

    /**
     * @param argInboundTenderRepositoryId the tender repository the tender goes to
     */
    void setInboundTenderRepositoryId(String argInboundTenderRepositoryId);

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
