package dtv.pos.warranty;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.IQueryResult;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.pos.pricing.PriceProvider;
import dtv.pos.register.IItemLocator;
import dtv.pos.register.type.NonPhysicalItemType;
import dtv.util.CompositeObject;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IWarranty;
import dtv.xst.dao.itm.IWarrantyItem;
import dtv.xst.dao.itm.IWarrantyItemCrossReference;
import dtv.xst.dao.itm.IWarrantyJournal;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IWarrantyLineItem;
import dtv.xst.dao.trl.RetailPriceModifierReasonCode;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Default implementation of the Warranty Helper
 */
public class WarrantyHelper implements IWarrantyHelper {
    private static final IQueryKey<IWarrantyItemCrossReference> WARRANTY_PLAN_LOOKUP = new QueryKey<IWarrantyItemCrossReference>("WARRANTY_PLAN_LOOKUP", IWarrantyItemCrossReference.class);
    private static final IQueryKey<IWarrantyJournal> WARRANTY_JOURNALS = new QueryKey<IWarrantyJournal>("WARRANTY_JOURNALS", IWarrantyJournal.class);
    private static final IQueryKey<IWarrantyJournal> WARRANTY_JOURNALS_BY_TRANS = new QueryKey<IWarrantyJournal>("WARRANTY_JOURNALS_BY_TRANS", IWarrantyJournal.class);
    private static final IQueryKey<IQueryResult> WARRANTY_NP_ITEMS = new QueryKey<IQueryResult>("WARRANTY_NP_ITEMS", IQueryResult.class);
    private static final Logger logger_ = LogManager.getLogger(WarrantyHelper.class);

    private Properties _sellWarrantyChains;
    private Properties _sellWarrantyGiftChains;
    private Properties _sellWarrantyRenewChains;
    @Inject private IItemLocator _itemLocator;

    /**
     *This method returns a list of warranty plans corresponding to the
     *the item passed in
     *@param argItemToCover The Item to find the warranty plans for
     *@param  argWarrantyType the type of warranty
     *@param  argOverridePrice the price of the warranty item that overrides
     *   the item lookup amount
     *@return a list where each element is a two-piece composite object (a [warrantyPlan, warrantyItem] pair). Each member of the composite object is populated,
     * though they may both contain the same warranty item).
     */
    @Override
    public List<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>> getAvailableWarrantyPlans(IItem argItemToCover, String argWarrantyType, BigDecimal argOverridePrice) {
        List<IWarrantyItem> plans = getAvailableWarrantyPlansImpl(argItemToCover, argWarrantyType);
        List<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>> planItemPairs = new ArrayList<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>>(plans.size());
        for (IWarrantyItem plan : plans) {
            // Each plan gets its own callback because pricing may report a replacement item id. A
            // shared callback would carry one plan's id over to the next plan.
            IWarrantyItemIdChangeCallback cb = new DefaultWarrantyItemIdChangeCallback();
            // An override price, when given, replaces the covered item's own price as the pricing
            // basis.
            if (argOverridePrice == null) {
                plan.setComputedPriceAmt(getWarrantyPlanPrice(plan, argItemToCover, cb));
            } else {
                plan.setComputedPriceAmt(getWarrantyPlanPrice(plan, argOverridePrice, cb));
            }
            // This must run after the computed price is set, because resolvePlan copies that price
            // onto any replacement item.
            IWarrantyItem item = resolvePlan(plan, cb);
            planItemPairs.add(CompositeObject.make(plan, item));
        }
        return planItemPairs;
    }

    /**
     *This method returns a list of warranty plans corresponding to the
     *the item passed in
     *@param argLineToCover The Line Item to find the warranty plans for
     *@param  argWarrantyType the type of warranty
     *@param  argOverridePrice the price of the warranty item that overrides
     *   the item lookup amount
     *@return a list where each element is a two-piece composite object (a [warrantyPlan, warrantyItem] pair). Each member of the composite object is populated,
     * though they may both contain the same warranty item).
     */
    @Override
    public List<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>> getAvailableWarrantyPlans(ISaleReturnLineItem argLineToCover, String argWarrantyType, BigDecimal argOverridePrice) {
        // A null line throws here, outside any catch, unlike a failed plan lookup, which yields an
        // empty list.
        List<IWarrantyItem> plans = getAvailableWarrantyPlansImpl(argLineToCover.getItem(), argWarrantyType);
        List<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>> planItemPairs = new ArrayList<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>>(plans.size());
        for (IWarrantyItem plan : plans) {
            IWarrantyItemIdChangeCallback cb = new DefaultWarrantyItemIdChangeCallback();
            if (argOverridePrice == null) {
                // This prices from the line item rather than the bare item, so line-level data is
                // available to the pricing method.
                plan.setComputedPriceAmt(getWarrantyPlanPrice(plan, argLineToCover, cb));
            } else {
                plan.setComputedPriceAmt(getWarrantyPlanPrice(plan, argOverridePrice, cb));
            }
            IWarrantyItem item = resolvePlan(plan, cb);
            planItemPairs.add(CompositeObject.make(plan, item));
        }
        return planItemPairs;
    }

    /**
     * Returns the chain properties configured for the given sell warranty type.
     * @param argType the sell warranty type
     * @return the chain properties for that type
     */
    public Properties getSellWarrantyChains(String argType) {
        Properties chainProps = null;

        // Type names must match exactly and are case-sensitive. Any other value, including null,
        // throws. A matching type returns null if its setter was never called.
        if ("SellWarrantyChains".equals(argType)) {
            chainProps = _sellWarrantyChains;
        } else if ("SellWarrantyGiftChains".equals(argType)) {
            chainProps = _sellWarrantyGiftChains;
        } else if ("SellWarrantyRenewChains".equals(argType)) {
            chainProps = _sellWarrantyRenewChains;
        } else {
            throw new IllegalArgumentException("An sell warranty type [" + argType + "] has beeb specified.");
        }

        return chainProps;
    }

    /**
     *Looks up a warranty details of an warranty item
     *@param  argTrans The Tranaction to search from
     *@return                The warranty detail
     */
    @Override
    public List<IWarrantyJournal> getWarrantyJournals(IPosTransaction argTrans) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("argBusinessDate", argTrans.getBusinessDate());
            params.put("argRtlLocId", argTrans.getRetailLocationId());
            params.put("argWkstnId", argTrans.getWorkstationId());
            params.put("argTransSeq", argTrans.getTransactionSequence());

            // No matching rows gives an empty list. Any other error is logged and also gives an
            // empty list, so callers cannot tell the two apart.
            return DataFactory.getObjectByQuery(WARRANTY_JOURNALS_BY_TRANS, params);
        } catch (ObjectNotFoundException ignore) {
        } catch (Exception ex) {
            logger_.error(ex);
        }
        return Collections.emptyList();
    }

    /**
     *Looks up a warranty details of an warranty item
     *@param  argWarranty The warranty  to look up
     *@return                The warranty detail
     */
    @Override
    public List<IWarrantyJournal> getWarrantyJournals(IWarranty argWarranty) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("argWarrantyNbr", argWarranty.getWarrantyNbr());
            params.put("argWarrantyTypeCode", argWarranty.getWarrantyTypeCode());

            // Journals are matched on warranty number and type code together.
            return DataFactory.getObjectByQuery(WARRANTY_JOURNALS, params);
        } catch (ObjectNotFoundException ignore) {
        } catch (Exception ex) {
            logger_.error(ex);
        }
        return Collections.emptyList();
    }

    @Override
    public List<IQueryResult> getWarrantyNonPhysicalItems() {
        try {
            // This query takes no arguments, so the map stays empty.
            Map<String, Object> params = new HashMap<String, Object>();
            return DataFactory.getObjectByQuery(WARRANTY_NP_ITEMS, params);
        } catch (ObjectNotFoundException ignore) {
        } catch (Exception ex) {
            logger_.error(ex);
        }
        return Collections.emptyList();
    }

    /**
     *Returns the warranty price
     *@param  argWarrantyPlan  the warranty plan
     *@param  argCoveredItemPrice        the price of the covered item
     *@param  argCb          change callback to be notified when the item changed
     *@return         the warranty price
     */
    @Override
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, BigDecimal argCoveredItemPrice, IWarrantyItemIdChangeCallback argCb) {
        // The pricing rule is chosen per plan by its pricing method code, so plans in one list may
        // be priced differently.
        IWarrantyServicePlan priceType = WarrantyPlanType.forName(argWarrantyPlan.getPricingMethodCode());
        return priceType.getWarrantyPlanPrice(argWarrantyPlan, argCoveredItemPrice, argCb);
    }

    /**
     *Returns the warranty price
     *@param  argWarrantyPlan  the warranty plan
     *@param  argCoveredItem        the item covered
     *@param  argCb          change callback to be notified when the item changed
     *@return         the warranty price
     */
    @Override
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, IItem argCoveredItem, IWarrantyItemIdChangeCallback argCb) {
        IWarrantyServicePlan priceType = WarrantyPlanType.forName(argWarrantyPlan.getPricingMethodCode());
        return priceType.getWarrantyPlanPrice(argWarrantyPlan, argCoveredItem, argCb);
    }

    /**
     *Returns the warranty price
     *@param  argWarrantyPlan  the warranty plan
     *@param  argCoveredLineItem  the line item covered
     *@param  argCb          change callback to be notified when the item changed
     *@return         the warranty price
     */
    @Override
    public BigDecimal getWarrantyPlanPrice(IWarrantyItem argWarrantyPlan, ISaleReturnLineItem argCoveredLineItem, IWarrantyItemIdChangeCallback argCb) {
        IWarrantyServicePlan priceType = WarrantyPlanType.forName(argWarrantyPlan.getPricingMethodCode());
        return priceType.getWarrantyPlanPrice(argWarrantyPlan, argCoveredLineItem, argCb);
    }

    /**
     *Checks if an item is eligible for a warranty
     *@param  argItem        the  item to check
     *@return         true if the the warranty can be sold on the item
     */
    @Override
    public boolean isWarrantyEligible(IItem argItem) {
        // A null item is never eligible, otherwise the item's warranty option decides.
        return argItem == null ? false : argItem.getOptions().getWarranty();
    }

    /**
     *Return true if the warranty is still open (it can be closed or renewed)
     *@param  argWarranty  the warranty to check
     *@return         true if the warranty is open
     */
    @Override
    public boolean isWarrantyOpen(IWarranty argWarranty) {
        // A null warranty counts as not open, otherwise its status code decides.
        return argWarranty == null ? false : 
            WarrantyStatusType.forName(argWarranty.getStatusCode()).isOpen();
    }

    /**
     *Returns true if the item is a warranty
     *@param  argNpItemType the non physical item type to look up for
     *@return                true if the sub type is a warranty
     */
    @Override
    public boolean isWarrantyType(NonPhysicalItemType argNpItemType) {
        // Only these three non-physical types count as warranties, and null gives false.
        return NonPhysicalItemType.WARRANTY.equals(argNpItemType) ||
                NonPhysicalItemType.WARRANTY_GIFT.equals(argNpItemType) ||
                NonPhysicalItemType.WARRANTY_RENEWAL.equals(argNpItemType);
    }

    /**
     * Resolves a plan with the given plan and the change callback
     */
    @Override
    public IWarrantyItem resolvePlan(IWarrantyItem argOrigPlan, IWarrantyItemIdChangeCallback argCb) {
        IWarrantyItem newPlan = argOrigPlan;
        if (argCb != null) {
            String newItemId = argCb.getNewItemId();
            // With no new id, or an id equal to the plan's own, the original plan is returned
            // without a lookup.
            if (newItemId != null && !newItemId.equals(argOrigPlan.getItemId())) {
                IItem newItem = _itemLocator.lookupItem(newItemId);
                // If the looked-up item is missing or not a warranty item, the original plan is
                // kept.
                if (newItem instanceof IWarrantyItem) {
                    // The price is read before the swap so the replacement item carries the price
                    // computed for the original plan.
                    BigDecimal computedPrice = argOrigPlan.getComputedPriceAmt();
                    newPlan = (IWarrantyItem) newItem;
                    newPlan.setComputedPriceAmt(computedPrice);
                }
            }
        }
        return newPlan;
    }

    /**
     *  injected
     */
    public void setSellWarrantyChains(Properties argChainProperties) {
        _sellWarrantyChains = argChainProperties;
    }

    /**
     *  injected
     */
    public void setSellWarrantyGiftChains(Properties argChainProperties) {
        _sellWarrantyGiftChains = argChainProperties;
    }

    /**
     *  injected
     */
    public void setSellWarrantyRenewChains(Properties argChainProperties) {
        _sellWarrantyRenewChains = argChainProperties;
    }

    /**
     *Sets warranty price
     *@param  argWarrantyLine  the warranty line item
     *@param  argPrice        the warranty price
     */
    @Override
    public void setWarrantyPrice(IWarrantyLineItem argWarrantyLine, BigDecimal argPrice) {
        // Return lines carry the price negated, so 25.00 becomes -25.00, and that same signed
        // amount goes to the modifier and all three line amounts below.
        BigDecimal newPrice = argWarrantyLine.getReturn() ? argPrice.negate() : argPrice;

        List<IRetailPriceModifier> priceMods =
                argWarrantyLine.getRetailPriceModifierByTypeCode(
                        RetailPriceModifierReasonCode.CALCULATED_WARRANTY_PRICE.getName());
        IRetailPriceModifier priceMod = null;
        if ((priceMods != null) && !priceMods.isEmpty()) {
            // Only the last modifier with this reason code is updated, and earlier ones keep their
            // old amounts. Repeat calls reuse it rather than stacking another modifier.
            priceMod = priceMods.get(priceMods.size() - 1);
            priceMod.setPriceChangeAmount(newPrice);
        } else {
            // A calculated-price modifier is created only when the line has none, so there is at
            // most one new one per call.
            priceMod = DataFactory.createObject(IRetailPriceModifier.class);
            priceMod.setPriceChangeAmount(newPrice);
            priceMod.setRetailPriceModifierReasonCode(RetailPriceModifierReasonCode.CALCULATED_WARRANTY_PRICE.getName());
            argWarrantyLine.addRetailPriceModifier(priceMod);
        }

        // Pre-deal, base and reported base prices are all kept equal to the signed warranty price.
        argWarrantyLine.setPreDealAmount(newPrice);
        argWarrantyLine.setBaseUnitPrice(newPrice);
        argWarrantyLine.setRptBaseUnitPrice(newPrice);
    }

    @Override
    public void updateWarranty(IWarranty argWarranty, IWarrantyJournal argJournal) {
        // Every field is overwritten from the journal, including with null values, so the warranty
        // ends up mirroring the journal.
        argWarranty.setCertificateCompanyName(argJournal.getCertificateCompanyName());
        argWarranty.setCertificateNbr(argJournal.getCertificateNbr());
        argWarranty.setCoveredItemId(argJournal.getCoveredItemId());
        argWarranty.setCoveredLineBusinessDate(argJournal.getCoveredLineBusinessDate());
        argWarranty.setCoveredLineRtlLocId(argJournal.getCoveredLineRtlLocId());
        argWarranty.setCoveredLineTransLineItemSeq(argJournal.getCoveredLineTransLineItemSeq());
        argWarranty.setCoveredLineTransSeq(argJournal.getCoveredLineTransSeq());
        argWarranty.setCoveredLineWkstnId(argJournal.getCoveredLineWkstnId());
        argWarranty.setCustomerId(argJournal.getCustomerId());
        argWarranty.setPartyId(argJournal.getPartyId());
        argWarranty.setPurchasePrice(argJournal.getPurchasePrice());
        argWarranty.setStatusCode(argJournal.getStatusCode());
        argWarranty.setWarrantyExpirationDate(argJournal.getWarrantyExpirationDate());
        argWarranty.setWarrantyIssueDate(argJournal.getWarrantyIssueDate());
        argWarranty.setWarrantyItemId(argJournal.getWarrantyItemId());
        argWarranty.setWarrantyLineBusinessDate(argJournal.getWarrantyLineBusinessDate());
        argWarranty.setWarrantyLineRtlLocId(argJournal.getWarrantyLineRtlLocId());
        argWarranty.setWarrantyLineTransLineItemSeq(argJournal.getWarrantyLineTransLineItemSeq());
        argWarranty.setWarrantyLineTransSeq(argJournal.getWarrantyLineTransSeq());
        argWarranty.setWarrantyLineWkstnId(argJournal.getWarrantyLineWkstnId());
        argWarranty.setWarrantyPlanId(argJournal.getWarrantyPlanId());
    }

    /**
     *This method returns a list of warranty plans corresponding to the
     *the item passed in
     *@param argItem The Item to find the warranty plans for
     *@param  argWarrantyType the type of warranty
     *@return    The warranty plans available for the item
     */
    protected List<IWarrantyItem> getAvailableWarrantyPlansImpl(IItem argItem, String argWarrantyType) {
        List<IWarrantyItem> plans = new ArrayList<IWarrantyItem>();

        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("argItemId", argItem.getItemId());
            params.put("argWarrantyTypeCode", argWarrantyType);

            // Every failure below, including a null item, ends in the catch blocks. Plans gathered
            // before the failure are still returned.
            Collection<IWarrantyItemCrossReference> xrefs = DataFactory.getObjectByQuery(WARRANTY_PLAN_LOOKUP, params);

            // No cross references gives an empty list that callers should not modify.
            if (xrefs == null || xrefs.size() == 0) {
                return Collections.emptyList();
            }

            for (IWarrantyItemCrossReference xref : xrefs) {
                IWarrantyItem warrantyItem = xref.getWarrantyItem();
                // Cross references without a warranty item are skipped.
                if (warrantyItem != null) {
                    // The plan's own selling price is set before it is returned, ahead of any plan
                    // pricing done by the caller.
                    warrantyItem.setWarrantyPriceAmt(PriceProvider.getActualPrice(warrantyItem.getItemId()).getPrice());
                    plans.add(warrantyItem);
                }
            }

        } catch (ObjectNotFoundException ignore) {
        } catch (Exception ex) {
            logger_.error(ex);
        }

        return plans;
    }
}
