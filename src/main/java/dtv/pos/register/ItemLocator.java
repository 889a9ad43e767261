/*
 * Resolves item ids to item records for the organization set in ConfigurationMgr. lookupItem and
 * lookupInItemTable both pass straight to lookupItemRaw, which runs the ITEM_LOOKUP query with the
 * organization id and the requested id. It then loads the full item model by the object id of the
 * first result row. When no row matches, it returns a fresh object from getEmptyItem that carries
 * only the requested id, so a miss is not signalled by null or an exception. Every other member
 * throws the UnsupportedOperationException built by unused(), and the class keeps no state apart
 * from its logger.
 */
package dtv.pos.register;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataModel;
import dtv.data2.access.IHasDataProperty;
import dtv.data2.access.IQueryResult;
import dtv.pos.common.ConfigurationMgr;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The item locator of this program (the Spring bean for {@link IItemLocator}): looks items up in the database
 * through the query {@link IItemLocator#ITEM_LOOKUP}. The members that build, copy and search line items are used
 * by parts of the point-of-sale program that this program does not hold; here they throw
 * {@link UnsupportedOperationException}.
 */
public class ItemLocator implements IItemLocator {

    /**
     * Written to only when lookupItemRaw finds no row, at debug level, so misses are invisible
     * unless that level is enabled for this class.
     */
    private static final Logger logger_ = LogManager.getLogger(ItemLocator.class);

    /** {@inheritDoc} */
    @Override
    public IItem getEmptyItem(String argItemId) {
        // The item is built by DataFactory rather than read by a query, so no database row stands
        // behind it; its item id is the only field this method fills in.
        IItem item = DataFactory.createObject(IItem.class);
        // The id is copied as given, so a null or blank argument gives an item with that same null
        // or blank id.
        item.setItemId(argItemId);
        return item;
    }

    /** {@inheritDoc} */
    @Override
    public IItem lookupInItemTable(String argItemLookupId) {
        // Takes the same path as lookupItem: both delegate to lookupItemRaw, so their results are
        // identical for the same id.
        return lookupItemRaw(argItemLookupId);
    }

    /** {@inheritDoc} */
    @Override
    public IItem lookupItem(String argItemLookupId) {
        // Applies no logic of its own; the empty-item fallback of lookupItemRaw applies here too.
        return lookupItemRaw(argItemLookupId);
    }

    /** {@inheritDoc} */
    @Override
    public IItem lookupItemRaw(String argItemLookupId) {
        // The organization comes from configuration rather than from the caller, so every lookup
        // is scoped to the organization set in ConfigurationMgr.
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argItemId", argItemLookupId);
        // The keys argOrganizationId and argItemId are the names under which the query receives
        // the two values, so renaming either key changes what the query sees.
        List<BasicItemQueryResult> results = DataFactory.getObjectByQueryNoThrow(ITEM_LOOKUP, params);
        // For example, looking up id "ABC" with no matching row logs "No item [ABC]" and returns a
        // new item whose id is "ABC", so callers must not treat a non-null result as proof that
        // the item exists.
        if (results.isEmpty()) {
            logger_.debug("No item [{}]", argItemLookupId);
            return getEmptyItem(argItemLookupId);
        }
        // When several rows match, only the first in the query's order is used. Its object id
        // drives a second fetch, so the caller gets the full item model instead of the
        // BasicItemQueryResult row.
        return DataFactory.getObjectById(results.get(0).getObjectId());
    }

    /**
     * Builds a new exception for each call. Members call it with throw, and the method is static
     * because it reads no instance state.
     */
    private static UnsupportedOperationException unused() {
        // Every unsupported member shares this one message, so the stack trace, not the message,
        // shows which member was called.
        return new UnsupportedOperationException("not used by the parts of this program");
    }

    @Override
    public ISaleReturnLineItem addRestockingFee(ISaleReturnLineItem argLineItem, IRetailTransaction argTransaction) {
        // Throws before touching either argument, so the line item and the transaction are left
        // unchanged.
        throw unused();
    }

    @Override
    public boolean anySaleItemType(IRetailTransaction argTransaction, SaleItemType argItemType) {
        throw unused();
    }

    @Override
    public boolean checkForAllVerifiedReturn(IRetailTransaction argRetailTransaction) {
        throw unused();
    }

    @Override
    public ICommissionModifier copyCommissionModifier(ICommissionModifier argCommissionModifier,
            ICommissionModifier argTarget) {
        // The copy helpers from here on throw at once, so a caller that copies line items through
        // this locator gets the exception instead of a partial copy.
        throw unused();
    }

    @Override
    public void copyKitComponentModifiers(ISaleReturnLineItem argSource, ISaleReturnLineItem argTarget) {
        throw unused();
    }

    @Override
    public void copyLineItemAssociationModifier(ILineItemAssociationModifier argSource,
            ILineItemAssociationModifier argTarget) {
        throw unused();
    }

    @Override
    public void copyLineItemAssociationModifier(IRetailTransaction argSourceTransaction,
            IRetailTransaction argTargetTransaction) {
        throw unused();
    }

    @Override
    public void copyLineItemProperties(IRetailTransactionLineItem argSource, IRetailTransactionLineItem argTarget) {
        throw unused();
    }

    @Override
    public void copyProperties(IHasDataProperty<?> argSource, IHasDataProperty<?> argTarget) {
        // Throws even for null arguments; no argument checks happen before the exception.
        throw unused();
    }

    @Override
    public void copyRetailPriceModifiers(ISaleReturnLineItem argSource, ISaleReturnLineItem argTarget) {
        throw unused();
    }

    @Override
    public void copyRetailPriceModifiers(ISaleReturnLineItem argSource, ISaleReturnLineItem argTarget,
            boolean argDiscountsOnly) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem copySaleLineItem(ISaleReturnLineItem argSourceSaleLineItem,
            ISaleReturnLineItem argTargetSaleLineItem, CorrectionModifierReasonCode argReasonCode,
            boolean argCopyModifiers) {
        // Called with any reason code and either value of argCopyModifiers, the result is always
        // the same exception, never a copied line item.
        throw unused();
    }

    @Override
    public void copySaleLineItemData(ISaleReturnLineItem argSourceSaleLineItem,
            ISaleReturnLineItem argTargetSaleLineItem) {
        throw unused();
    }

    @Override
    public void copyTaxModifiers(ISaleReturnLineItem argSource, ISaleReturnLineItem argTarget) {
        throw unused();
    }

    @Override
    public void copyWarrantyModifiers(ISaleReturnLineItem argSource, ISaleReturnLineItem argTarget) {
        throw unused();
    }

    @Override
    public ICommissionModifier createCommissionModifier() {
        // The factory members throw as well, so no new commission modifier or storage object is
        // created through this class.
        throw unused();
    }

    @Override
    public List<ICommissionModifier> createFromExistingCommissionMod(List<ICommissionModifier> argCommissionModList) {
        throw unused();
    }

    @Override
    public ILineItemGenericStorage createGenericLineItemStorage(IRetailTransactionLineItem argLineItem,
            String argStorageName) {
        throw unused();
    }

    @Override
    public IHardwareType getAutomaticEntryMethod() {
        throw unused();
    }

    @Override
    public List<? extends IDataModel> getAvailableForReturnList(List<? extends IDataModel> argAllLineItems) {
        // An empty list of line items also throws; there is no empty-input shortcut.
        throw unused();
    }

    @Override
    public List<ISaleReturnLineItem> getChildLineItems(ISaleReturnLineItem argLine) {
        throw unused();
    }

    @Override
    public ILineItemAssociationTypeCode getLineItemAsscTypeCode(LineItemAssociationType argLineItemAsscType) {
        throw unused();
    }

    @Override
    public IHardwareType getListSelectionEntryMethod() {
        throw unused();
    }

    @Override
    public IQueryResult[] getNonPhysicalItemSearchResultsForType(NonPhysicalItemType argType) {
        // Both overloads for non-physical search results throw, with or without the exclusion set.
        throw unused();
    }

    @Override
    public IQueryResult[] getNonPhysicalItemSearchResultsForType(NonPhysicalItemType argType,
            Set<NonPhysicalItemType> argItemTypesToExclude) {
        throw unused();
    }

    @Override
    public INonPhysicalItem[] getNonPhysicalItemsForType(NonPhysicalItemType argType) {
        // The three lookups of non-physical items by type and subtype throw alike, so they never
        // return an empty array for an unknown type.
        throw unused();
    }

    @Override
    public INonPhysicalItem[] getNonPhysicalItemsForTypeAndSubtype(NonPhysicalItemType argType,
            NonPhysicalItemSubType argSubtypes) {
        throw unused();
    }

    @Override
    public INonPhysicalItem[] getNonPhysicalItemsForTypeAndSubtypeNoExclude(NonPhysicalItemType argType,
            NonPhysicalItemSubType argSubtypes) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getOriginalSaleReturnLineItem(ISaleReturnLineItem argCurrentLineItem,
            List<IRetailTransaction> argValidReturns) {
        throw unused();
    }

    @Override
    public ReturnItemType getReturnItemType(IItem argItem) {
        // Both getReturnItemType overloads throw, whether given an item model or a bare item id.
        throw unused();
    }

    @Override
    public ReturnItemType getReturnItemType(String argItemId) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getSaleLineItem(IItem argItem, SaleItemType argItemType, boolean argIsReturn,
            boolean argIsManuallyEntered, IHardwareType argEntryMethod) {
        // All seven getSaleLineItem overloads throw, whatever mix of return flag, manual flag and
        // entry method they take, so this locator never turns an item into a sale line.
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getSaleLineItem(IItem argItem, SaleItemType argItemType, boolean argIsReturn,
            boolean argIsManuallyEntered, String argEntryMethodId) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getSaleLineItem(IItem argLookupItem, SaleItemType argItemType,
            boolean argIsManuallyEntered, IHardwareType argEntryMethod) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getSaleLineItem(IItem argItem, SaleItemType argItemType, boolean argIsManuallyEntered,
            String argEntryMethod) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getSaleLineItem(IItem argLookupItem, SaleItemType argItemType,
            IHardwareType argEntryMethod) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getSaleLineItem(IItem argLookupItem, SaleItemType argItemType, String argEntryMethodId) {
        throw unused();
    }

    @Override
    public ISaleReturnLineItem getSaleLineItem(IPosTransaction argPosTransaction, IItem argItem,
            SaleItemType argSaleItemType, boolean argIsReturn, boolean argIsManuallyEntered, String argEntryMethod) {
        throw unused();
    }

    @Override
    public IVoucherSaleLineItem getVoucherSaleLineItemWithNoItem(SaleItemType argSaleItemType) {
        throw unused();
    }

    @Override
    public boolean isCommissionable(IItem argItem) {
        // The yes-or-no checks from here on throw instead of returning false, so callers cannot
        // read a missing answer as a negative one.
        throw unused();
    }

    @Override
    public boolean isCompatibleWith(IQueryResult argResultRec, SaleItemType argSaleItemType) {
        throw unused();
    }

    @Override
    public boolean isLineFinal(ISaleReturnLineItem argLineItem) {
        throw unused();
    }

    @Override
    public boolean isMonetary(IItem argItem) {
        throw unused();
    }

    @Override
    public boolean isReloadItem(INonPhysicalItem argItem) {
        throw unused();
    }

    @Override
    public boolean isValidRetailLocationId(long argId) {
        // Throws for every id, including zero and negative values.
        throw unused();
    }

    @Override
    public BasicItemQueryResult[] lookupItemNotOnFileItems() {
        // Unlike lookupItemRaw, this lookup has no fallback; it throws without running any query.
        throw unused();
    }

    @Override
    public List<INonPhysicalItem> lookupNonPhysicalItems(String[] argNonPhysicalItemID) {
        throw unused();
    }

    @Override
    public IRetailTransactionLineItem lookupRetailTransactionLineItem(Date argBusinessDate, long argRetailLocationId,
            long argWorkstationId, long argTransSequence, int argLineSequence, long argPosTransactionId) {
        // Throws for any mix of date, location, workstation and sequence numbers, so no line item
        // is read by its key through this class.
        throw unused();
    }

    @Override
    public List<IItem> lookupWithDimensions(IItem argItem, List<DimensionInfo> argDimensions) {
        // The last of the members that always throw: the dimension lookup never returns the item's
        // variants, not even an empty list.
        throw unused();
    }
}
