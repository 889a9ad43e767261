package dtv.pos.register;

import dtv.data2.access.IDataModel;
import dtv.data2.access.IHasDataProperty;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.IQueryResult;
import dtv.data2.access.QueryKey;
import dtv.pos.iframework.hardware.IHardwareType;
import dtv.pos.inventory.lookup.style.DimensionInfo;
import dtv.pos.register.returns.ReturnItemType;
import dtv.pos.register.type.NonPhysicalItemSubType;
import dtv.pos.register.type.NonPhysicalItemType;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.INonPhysicalItem;
import dtv.xst.dao.trl.CorrectionModifierReasonCode;
import dtv.xst.dao.trl.ICommissionModifier;
import dtv.xst.dao.trl.ILineItemAssociationModifier;
import dtv.xst.dao.trl.ILineItemAssociationTypeCode;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IVoucherSaleLineItem;
import dtv.xst.dao.trl.SaleItemType;
import dtv.xst.dao.trn.ILineItemGenericStorage;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.query.results.BasicItemQueryResult;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Interface definition for the beans that are responsible for locating items in
 * the database.
 * 
 */
public interface IItemLocator {
    /** Query key for looking up a basic item */
    public static final IQueryKey<BasicItemQueryResult> ITEM_LOOKUP =
            new QueryKey<BasicItemQueryResult>("ITEM_LOOKUP", BasicItemQueryResult.class);

    /**
     * Creates a restocking fee line item
     * 
     * @param lineItem
     * @param transaction
     * @return
     */
    public ISaleReturnLineItem addRestockingFee(ISaleReturnLineItem lineItem,
            IRetailTransaction transaction);

    /**
     * Tests if a transaction has any line items of the given type
     * 
     * @param transaction
     *            a retail transaction
     * @param itemType
     *            a line item type
     */
    public boolean anySaleItemType(IRetailTransaction transaction, SaleItemType itemType);

    /**
     * Checks all items within a retail transaction to
     * ensure that all pre-coded returns are marked as
     * completed. Returns true if all are valid.
     * 
     * @return
     */
    public boolean checkForAllVerifiedReturn(IRetailTransaction retailTransaction);

    /**
     * Copies a commission modifier from one source to the target
     * 
     * @param commissionModifier
     *            the source commission modifier to copy
     * @param target
     *            the target to copy the commission modifier to (if null, a new one will be created)
     * @return the target (which, if not provided, is the new commission modifier created)
     */
    public ICommissionModifier copyCommissionModifier(ICommissionModifier commissionModifier,
            ICommissionModifier target);

    /**
     * If the source is a kit, and this is a return transaction, keep track of the original kit
     * component modifiers
     * 
     * @param source
     * @param target
     */
    public void copyKitComponentModifiers(ISaleReturnLineItem source, ISaleReturnLineItem target);

    /**
     * Copies properties from the source to the target
     * 
     * @param source
     *            The source of the line item association modifier
     * @param target
     *            The target of the line item association modifier
     */
    public void copyLineItemAssociationModifier(ILineItemAssociationModifier source,
            ILineItemAssociationModifier target);

    /**
     * Copies the parent/child relationships from the original transaction line items to the
     * reversing and return line items.
     * 
     * @param sourceTransaction
     *            The source transaction
     * @param targetTransaction
     *            The target transaction
     */
    public void copyLineItemAssociationModifier(IRetailTransaction sourceTransaction,
            IRetailTransaction targetTransaction);

    /**
     * Copies the fields that pertain to all line items
     * 
     * @param source
     * @param target
     */
    public void copyLineItemProperties(IRetailTransactionLineItem source,
            IRetailTransactionLineItem target);

    /**
     * Copies properties from one instance of a class to another
     * 
     * @param source
     * @param target
     */
    public void copyProperties(IHasDataProperty<?> source, IHasDataProperty<?> target);

    /**
     * Copies the retail price modifiers from one sale line item to another
     * 
     * @param source
     *            the source of the retail price modifiers
     * @param target
     *            the target of the retail price modifiers
     */
    public void copyRetailPriceModifiers(ISaleReturnLineItem source, ISaleReturnLineItem target);

    /**
     * Copies the retail price modifiers from one sale line item to another
     * 
     * @param source
     *            the source of the retail price modifiers
     * @param target
     *            the target of the retail price modifiers
     * @param discountsOnly
     *            True if only the discounts should be copied. False if all retail price modifiers
     *            should be copied
     */
    public void copyRetailPriceModifiers(ISaleReturnLineItem source,
            ISaleReturnLineItem target,
            boolean discountsOnly);

    /**
     * Copies the sale item data from the source to the target.
     * 
     * @param sourceSaleLineItem
     *            the source of the sale line item data
     * @param targetSaleLineItem
     *            (optional) the target of the sale line item data. If null, then a new SaleReturnLineItem
     *            will be created.
     * @param reasonCode
     *            the reason, options are resume, return, and reversal
     * @param copyModifiers
     *            if true, then copy the modifiers. Only set this when the sourceSaleLineItem needs
     *            changes.
     */
    public ISaleReturnLineItem copySaleLineItem(ISaleReturnLineItem sourceSaleLineItem,
            ISaleReturnLineItem targetSaleLineItem,
            CorrectionModifierReasonCode reasonCode,
            boolean copyModifiers);

    /**
     * Copies all applicable data from the source to the target.
     * 
     * @param sourceSaleLineItem
     * @param targetSaleLineItem
     */
    public void copySaleLineItemData(ISaleReturnLineItem sourceSaleLineItem,
            ISaleReturnLineItem targetSaleLineItem);

    /**
     * Copies tax modifiers from one sale item to another.
     * 
     * @param source
     *            the original sale item with the tax modifiers
     * @param target
     *            the sale item to apply the modifiers to
     */
    public void copyTaxModifiers(ISaleReturnLineItem source, ISaleReturnLineItem target);

    /**
     * Copies warranty modifiers from one sale item to another.
     * 
     * @param source
     *            the original sale item with the warranty modifiers
     * @param target
     *            the sale item to apply the modifiers to
     */
    public void copyWarrantyModifiers(ISaleReturnLineItem source, ISaleReturnLineItem target);

    /**
     * Creates a commission line item modifier
     * 
     * @return the line item commission modifier
     */
    public ICommissionModifier createCommissionModifier();

    /**
     * Creates a list of new commission modifiers based on an already existing set of commission modifiers <br>
     * <b>Notes:</b><br>
     * This method is used when copying an existing commission modifier
     * 
     * @param commissionModList the commission modifier list to base the new modifier list on
     * @return a list of new commission modifiers
     */
    public List<ICommissionModifier> createFromExistingCommissionMod(List<ICommissionModifier> commissionModList);

    /**
     * Creates and returns a new Generic Storage line item
     * 
     * @param lineItem
     * @param storageName
     * @return
     */
    public ILineItemGenericStorage createGenericLineItemStorage(IRetailTransactionLineItem lineItem,
            String storageName);

    /**
     * Returns the entry method used to represent automatic check in or out
     * 
     * @return the automatic entry method
     */
    public IHardwareType getAutomaticEntryMethod();

    /**
     * Gets all the regular items in the list of line items
     * 
     * @param allLineItems
     *            The complete list of tran line items
     * @return List<? extends IDataModel>
     */
    public List<? extends IDataModel> getAvailableForReturnList(List<? extends IDataModel> allLineItems);

    /**
     * Gets the child line items for a given sale return line item
     * 
     * @param line
     * @return the child line items
     */
    public List<ISaleReturnLineItem> getChildLineItems(ISaleReturnLineItem line);

    /**
     * An empty item is one that is present where its ID is not mapped to any item that we may sell
     * (or return). The empty item is used instead of returning null.
     * 
     * @param itemId
     *            the item ID for which an empty item should be returned
     * @return the empty item
     */
    public IItem getEmptyItem(String itemId);

    /**
     * Returns the line item association type code for a given line item association type
     * @param lineItemAsscType
     * @return line item association type code
     * 
     * */
    public ILineItemAssociationTypeCode getLineItemAsscTypeCode(LineItemAssociationType lineItemAsscType);
    
    /**
     * Returns the manual entry method that is used with entering values, such as selecting
     * an item from a list.
     * 
     * @return the manual entry method
     */
    public IHardwareType getListSelectionEntryMethod();

    /**
     * Returns an array of IQueryResults containing item id and description for
     * the items of the given type
     * 
     * @param argType
     *            the NonPhysicalItemType of items to retrieve
     * @return an array of result records containing item id and description for
     *         the items of the given type
     */
    public IQueryResult[] getNonPhysicalItemSearchResultsForType(NonPhysicalItemType argType);

    /**
     * Returns an array of IQueryResults containing item id and description for
     * the items of the given type and not the items of the given types
     * to exclude.
     * 
     * @param argType
     *            the NonPhysicalItemType of items to retrieve
     * @param itemTypesToExclude
     *            A set of NonPhysicalItemType's that should not be included in the result set.
     * @return an array of result records containing item id and description for
     *         the items of the given type
     */
    public IQueryResult[] getNonPhysicalItemSearchResultsForType(NonPhysicalItemType argType,
            Set<NonPhysicalItemType> itemTypesToExclude);


    /**
     * Returns an array of all non-physical items of the given type
     * 
     * @param argType
     *            the NonPhysicalItemType of items to retrieve
     * @return an array of all non-physical items of the given type
     */
    public INonPhysicalItem[] getNonPhysicalItemsForType(NonPhysicalItemType argType);

    /**
     * Get the full set of [Item] records for non-physical item type and sub-types
     * sub-types. If there is more than one sub-type, separate them with a comma.
     * 
     * @param argType the literal name (code) of the general item type
     * @param argSubtypes the literal name (code) of the sub-item type
     * @return the full set of [Item] records for item types and the specified
     *          sub-type of that type
     */
    public INonPhysicalItem[] getNonPhysicalItemsForTypeAndSubtype(NonPhysicalItemType argType,
            NonPhysicalItemSubType argSubtypes);

    /**
     * Looks up the full set of [Item] records for a supplied non-physical
     * type and sub-type. Unlike getNonPhysicalItemsForTypeAndSubtype, this
     * method does not attempt to exclude sub-items from the result set.
     * 
     * @param argType the non-physical item type to look up in the [Item] table
     * @param argSubtypes one or more sub-types to filter by. If there is more than
     *  one sub-type, separate them with a comma.
     * @return the set of [Item] records for the supplied type and sub-types
     */
    public INonPhysicalItem[] 
                          getNonPhysicalItemsForTypeAndSubtypeNoExclude(NonPhysicalItemType argType,
                                                      NonPhysicalItemSubType argSubtypes);

    /**
     * Gets the original SaleReturnLineItem for the passed in
     * referenceSaleLineItem
     * 
     * @param currentLineItem
     * @param validReturns
     * @return the original line item or <code>null</code> if that cannot be found
     */
    public ISaleReturnLineItem getOriginalSaleReturnLineItem(ISaleReturnLineItem currentLineItem,
            List<IRetailTransaction> validReturns);

    /**
     * Get the type of return item from a item
     * 
     * @param item
     * @return the type
     */
    public ReturnItemType getReturnItemType(IItem item);

    /**
     * Gets the type of return item from a string representation of the item
     * ID. Returns a value of ReturnItemType.UNKNOWN if the supplied item ID
     * cannot be found.
     * 
     * @param itemId the item ID to check
     * @return the type of return item
     */
    public ReturnItemType getReturnItemType(String itemId);

    /**
     * Retrieves the IItem object associated with the given item id from the database. If perchance
     * many IItem objects are returned, then the latest correction (where Void==N) will be used in
     * this method to determine what the IItem object should be
     * 
     * @param item
     * @param itemType
     *            The type of the item from the line item subscript
     * @param isReturn
     *            True if this line item is for a return
     * @param isManuallyEntered
     *            Whether the item identifier was manually entered
     * @param entryMethod
     *            The entry method governing how the item was obtained
     * @return ISaleReturnLineItem
     */
    public ISaleReturnLineItem getSaleLineItem(IItem item,
            SaleItemType itemType,
            boolean isReturn,
            boolean isManuallyEntered,
            IHardwareType entryMethod);

    /**
     * Retrieves the IItem object associated with the given item id from the database and creates a
     * SaleReturnLineItem from it.
     * 
     * @param item
     * @param itemType
     *            The type of the item from the line item subscript
     * @param isReturn
     *            True if this line item is for a return
     * @param isManuallyEntered
     *            Whether the item identifier was manually entered
     * @param entryMethodId
     *            The entry method governing how the item was obtained
     * @return an ISaleReturnLineItem if the item was found, <code>null</code> otherwise
     */
    public ISaleReturnLineItem getSaleLineItem(IItem item,
            SaleItemType itemType,
            boolean isReturn,
            boolean isManuallyEntered,
            String entryMethodId);

    /**
     * Overload of getSaleLineItem without the return flag.
     * 
     * @see #getSaleLineItem(IItem, SaleItemType, boolean, boolean, IHardwareType)
     */
    public ISaleReturnLineItem getSaleLineItem(IItem lookupItem,
            SaleItemType itemType,
            boolean isManuallyEntered,
            IHardwareType entryMethod);

    /**
     * Overload of getSaleLineItem without the return flag.
     * 
     * @see #getSaleLineItem(IItem, SaleItemType, boolean, boolean, String)
     */
    public ISaleReturnLineItem getSaleLineItem(IItem item,
            SaleItemType itemType,
            boolean isManuallyEntered,
            String entryMethod);

    /**
     * Try to find the specified item in [Item], then create a new SaleReturnLineItem
     * based upon that item. Because we're attempting to create a fresh line item that by
     * definition does not yet exist in the Transaction Law table, set the subscript and
     * iteration to 0.
     * 
     * @param lookupItem
     * @param entryMethod
     * @return the newly-created SaleReturnLineItem, or null if the new item could not be
     *          found.
     */
    public ISaleReturnLineItem getSaleLineItem(IItem lookupItem,
            SaleItemType itemType,
            IHardwareType entryMethod);

    /**
     * Overload of getSaleLineItem without the return and manual entry flags.
     * 
     * @see #getSaleLineItem(IItem, SaleItemType, boolean, String)
     */
    public ISaleReturnLineItem getSaleLineItem(IItem lookupItem,
            SaleItemType itemType,
            String entryMethodId);

    /**
     * Retrieves the IItem object associated with the given item id from the database and creates a
     * SaleReturnLineItem from it.
     * 
     * @param posTransaction
     *            The IPosTransaction to add the line item to
     * @param item
     *            The IItem object associated with the item id
     * @param saleItemType
     *            The type of the item from the line item subscript
     * @param isReturn
     *            True if this line item is for a return
     * @param isManuallyEntered
     *            Whether the item identifier was manually entered
     * @param entryMethod
     *            The hardware type governing how the item was scanned
     * @return the appropriate sale return line item
     */
    public ISaleReturnLineItem getSaleLineItem(IPosTransaction posTransaction,
            IItem item,
            SaleItemType saleItemType,
            boolean isReturn,
            boolean isManuallyEntered,
            String entryMethod);

    /**
     * Generates and returns a VoucherSaleLineItem
     * 
     * @param saleItemType
     * @return the VoucherSaleLineItem
     */
    public IVoucherSaleLineItem getVoucherSaleLineItemWithNoItem(SaleItemType saleItemType);

    /**
     * returns true if the item is commissionable or false otherwise
     */
    boolean isCommissionable(IItem item);


    /**
     * Indicates if a given query result is compatible with a particular sale item type
     * 
     * @param resultRec
     *            an item query result
     * @param saleItemType
     *            a sale item type
     */
    public boolean isCompatibleWith(IQueryResult resultRec, SaleItemType saleItemType);

    /**
     * Is this line item fully validated and paid for, with no need for
     * additional user input?
     * 
     * @param argLineItem
     * @return boolean
     */
    public boolean isLineFinal(ISaleReturnLineItem argLineItem);

    /**
     * returns true if the item is monetary or false otherwise
     */
    boolean isMonetary(IItem item);

    /**
     * returns true if the item is a refill type
     */
    boolean isReloadItem(INonPhysicalItem item);

    /**
     * Returns true if the given id is valid as a retail location id
     * @param id the id to test
     * @return true if the given id is valid as a retail location id
     */
    public boolean isValidRetailLocationId(long id);

    /**
     * Looks up an IItem in the database based on the itemLookupId. If an item is
     * returned for that given ID, that is the item that is returned. Otherwise, a
     * fabricated "empty" item is returned with the ID that was searched for. This
     * method should be used in those cases in which an item ID definitely corresponds
     * to an item which can be sold.
     * 
     * @param itemLookupId
     *            The ID of the item to retrieve
     * @return IItem The item for the specified id
     */
    public IItem lookupInItemTable(String itemLookupId);

    /**
     * Looks up an IItem in the database based on the itemLookupId. If an item is
     * returned for that given ID, that is the item that is returned. Otherwise, a
     * fabricated "empty" item is returned with the ID that was searched for. If
     * more than one IItem is found, the current IItem is returned.
     * 
     * @param itemLookupId
     *            The ID of the item to retrieve
     * @return IItem The item for the specified id
     */
    public IItem lookupItem(String itemLookupId);

    /**
     * Looks up the BasicItemQueryRecords for the items that have the "NOT ON FILE" department
     * 
     * @return BasicItemQueryResult[]
     */
    public BasicItemQueryResult[] lookupItemNotOnFileItems();

    /**
     * Looks up an IItem in the database based on the itemLookupId. This method will look up the
     * most current non-void IItem and if an item is returned for that given ID, that is the item
     * that is returned. Otherwise, a fabricated "empty" item is returned with the ID that was
     * searched for.
     * 
     * @param itemLookupId
     *            The ID of the item to retrieve
     * @return IItem The item for the specified id
     */
    public IItem lookupItemRaw(String itemLookupId);

    /**
     * Looks up a list of INonPhysicalItem records for the supplied item id.
     * If the item does not exist, or if there is not exactly one active item
     * of the same ID, returns null.
     * 
     * @param nonPhysicalItemID an array of the the id of the item to get from the items table
     * @return a list of INonPhysicalItem records representing the items with the specified id
     */
    public List<INonPhysicalItem> lookupNonPhysicalItems(String[] nonPhysicalItemID);

    /**
     * Looks up a line item record by the business date, local name, sequence
     * number, and line item sequence
     * 
     * @param businessDate
     *            The business date of the line item
     * @param retailLocationId
     *            The id of the retail location where the transaction occurred
     * @param workstationId
     *            The id of the workstation where the transaction occurred
     * @param transSequence
     *            The sequence number of the transaction
     * @param lineSequence
     *            The line item sequence
     * @param posTransactionId
     *            The posTransactionId of the transaction
     * @return IRetailTransactionLineItem A record of characteristics for transaction line items
     */
    public IRetailTransactionLineItem lookupRetailTransactionLineItem(Date businessDate,
            long retailLocationId,
            long workstationId,
            long transSequence,
            int lineSequence,
            long posTransactionId);

    /**
     * Looks-up dimension information associated with a particular item
     * 
     * @param item
     *            a basic item
     * @param dimensions
     *            a list of dimension containing matching information
     * @return a list of matching basic items
     */
    public List<IItem> lookupWithDimensions(IItem item, List<DimensionInfo> dimensions);
}
