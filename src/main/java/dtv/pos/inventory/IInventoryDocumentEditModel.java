package dtv.pos.inventory;

import dtv.pos.iframework.form.IEditModel;
import dtv.xst.dao.inv.IInventoryDocument;

/**
 * Interface for defining properties of objects used to edit Inventory Document information.
 * 
 */
public interface IInventoryDocumentEditModel extends IEditModel {

    /** Field for inventoryDocument */
    public static final String DOCUMENT_FIELD = "inventoryDocument";

    /**
     * @return the inventory document.
     */
    public IInventoryDocument getInventoryDocument();

    /**
     * @param doc the document to set on the edit model.
     */
    public void setInventoryDocument(IInventoryDocument doc);

}
