package dtv.xst.dao.tsn;

import dtv.xst.dao.trn.PosTransactionId;

/**
 * The key of the count of a tender type in a tender control transaction.
 */
public class TenderTypeCountId extends PosTransactionId {

    private static final long serialVersionUID = 1L;
    private String tenderTypeCode;
}
