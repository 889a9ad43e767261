package dtv.xst.dao.tsn;

/**
 * The key of the count of a denomination of a tender.
 */
public class TenderDenominationCountId extends TenderCountId {

    private static final long serialVersionUID = 1L;
    private String denominationId;
}
