package dtv.xst.dao.itm;

/**
 * The key of the options of an item: the key of the item.
 */
public class ItemOptionsId extends ItemId {

    private static final long serialVersionUID = 1L;
}
