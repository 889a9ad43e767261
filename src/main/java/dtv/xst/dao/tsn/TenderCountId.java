package dtv.xst.dao.tsn;

/**
 * The key of the count of a tender within a tender type count.
 */
public class TenderCountId extends TenderTypeCountId {

    private static final long serialVersionUID = 1L;
    private String tenderId;
}
