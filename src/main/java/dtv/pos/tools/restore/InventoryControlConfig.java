/*
 * Builds the map from element path to handler used to parse inventory transaction documents. The
 * constructor first passes a fixed table of InventoryTransaction paths to the superclass. It then
 * registers one shared set of ship and receive handlers under several document names, joining each
 * document name with each relative path suffix. The root InventoryTransaction handler combines a
 * proxy target for IInventoryTransaction with constant type and status codes.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.inv.IInventoryDocument;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.dao.inv.IInventoryTransaction;

import java.math.BigDecimal;

/**
 * A configuration for an inventory control parser.
 */
public class InventoryControlConfig extends ElementHandlerConfig {
    private static final long serialVersionUID = 1L;
    
    /**
     * Document element names that share the ship and receive handler table. Each name is used as a
     * prefix for every suffix in INV_TRANS_SHIP_RECEIVE_ELEMENTS.
     */
    private static final String[] INV_TRANS_SHIP_RECEIVE_DOCS = new String[] {
        "InventoryTransaction.ReceiveInventory",
        "InventoryTransaction.ReturnToVendor",
        "InventoryTransaction.TransferOut",
        "InventoryTransaction.dtv:ReceivingPo",
        "InventoryTransaction.dtv:ReceivingWorkOrder",
        "InventoryTransaction.dtv:ShippingWorkOrder"
    };

    /**
     * Rows of path suffix and handler, appended to each document name. The empty suffix maps the
     * document element itself. QuantityReceived and dtv:QuantityShipped both target setUnitCount.
     * DocumentTypeDescription is split on underscore into a type code and a subtype code.
     * Description and UnitCost are ignored.
     */
    private static final Object[][] INV_TRANS_SHIP_RECEIVE_ELEMENTS = new Object[][] {
            {"", new ObjectElement("setInventoryDocument", IInventoryDocument.class)},
            {".DocumentID", new PropertyElement<>("setDocumentId", String.class)},
            {".DocumentStatus", new PropertyElement<>("setStatusCode", String.class)},
            {".DocumentTypeDescription",
                new DelimitedPropertiesElement<>("_", String.class, "setDocumentTypeCode",
                    "setDocumentSubtypeCode")},
            {".ExpectedDeliveryDate", new PropertyElement<>(
                "setExpectedDeliveryDate", new TimestampObjectFactory())},
            {".LineItem", new ObjectElement(
                "addInventoryDocumentLineItem", IInventoryDocumentLineItem.class)},
            {".LineItem.CartonNumber", new PropertyElement<>("setCartonId", String.class)},
            {".LineItem.Description", new IgnoreElement()},
            {".LineItem.ItemID", new PropertyElement<>("setInventoryItemId", String.class)},
            {".LineItem.LineItemNumber", new PropertyElement<>(
                "setInventoryDocumentLineNumber", int.class)},
            {".LineItem.QuantityOrdered",
                         new PropertyElement<>("setExpectedCount", BigDecimal.class)},
            {".LineItem.QuantityReceived",
                new PropertyElement<>("setUnitCount", BigDecimal.class)},
            {".LineItem.dtv:QuantityShipped",
                new PropertyElement<>("setUnitCount", BigDecimal.class)},
            {".LineItem.UnitCost", new IgnoreElement()},
            {".OriginatorID", new PropertyElement<>("setOriginatorId", String.class)},
            {".RetailStoreID", new PropertyElement<>("setRetailLocationId", Long.class)}
    };

    /**
     * Base table handed to the superclass. Its count-related paths are listed with null handlers.
     */
    private static final Object[][] ELEMENTS = new Object[][] {
        {"InventoryTransaction", new CompositeElement(new ProxyTargetElement(
            IInventoryTransaction.class), new ConstantValueElement(
                "setTransactionTypeCode", "INVENTORY_CONTROL"),
                new ConstantValueElement("setTransactionStatusCode", "COMPLETE"))},
        
        {"InventoryTransaction.CountID", null},
        {"InventoryTransaction.CountStatus", null},
        {"InventoryTransaction.CountType", null},
        {"InventoryTransaction.ItemCount", null},
        {"InventoryTransaction.ItemCount.ItemID", null},
        {"InventoryTransaction.ItemCount.Quantity", null},
        {"InventoryTransaction.ReasonCode", null},
        {"InventoryTransaction.dtv:ItemCountWithLoc", null},
        {"InventoryTransaction.dtv:ItemCountWithLoc.DestinationBucketID", null},
        {"InventoryTransaction.dtv:ItemCountWithLoc.ItemID", null},
        {"InventoryTransaction.dtv:ItemCountWithLoc.PreviousQuantity", null},
        {"InventoryTransaction.dtv:ItemCountWithLoc.Quantity", null}
    };
    
    /**
     * Creates a new instance of {@code InventoryControlConfig}.
     */
    public InventoryControlConfig() {
        super(ELEMENTS);
        // For example, InventoryTransaction.ReceiveInventory plus .LineItem.ItemID yields the key
        // InventoryTransaction.ReceiveInventory.LineItem.ItemID. Six names times sixteen suffixes
        // add 96 distinct keys. The same handler instances are registered under all six names.
        for (String docName : INV_TRANS_SHIP_RECEIVE_DOCS) {
            for (Object[] element : INV_TRANS_SHIP_RECEIVE_ELEMENTS) {
                // The cast relies on the second column of every row being an IElementHandler.
                put(docName + element[0].toString(),
                    (IElementHandler) element[1]);
            }
        }
    }
}
