package dtv.xst.dao.itm;

/**
 * The key of a price tier of a warranty plan.
 */
public class WarrantyItemPriceId extends ItemId {

    private static final long serialVersionUID = 1L;
    private Integer warrantyPriceSequence;
}
