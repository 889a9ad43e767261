package dtv.pos.iframework.type;

/**
 * The types of items, named by an item's item type code.
 */
public class ItemType extends AbstractCodeEnum<ItemType> {

    /** An item sold as a set of component items. */
    public static final ItemType KIT = new ItemType("KIT");

    /**
     * @param argName the name
     */
    protected ItemType(String argName) {
        super(ItemType.class, argName);
    }
}
