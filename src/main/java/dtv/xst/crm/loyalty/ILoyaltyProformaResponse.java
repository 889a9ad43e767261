package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a proforma; the result is the points (BigDecimal) that the transaction would earn.
 */
public interface ILoyaltyProformaResponse extends ICrmResponse {
}
