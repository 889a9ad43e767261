package dtv.xst.dao.inv;

/**
 * The key of a line of an inventory document.
 */
public class InventoryDocumentLineItemId extends InventoryDocumentId {

    private static final long serialVersionUID = 1L;
    private Integer inventoryDocumentLineNumber;

    /**
     * Makes an empty id.
     */
    public InventoryDocumentLineItemId() {
    }
}
