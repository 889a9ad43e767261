/*
 * Builds a flat display list from customer item account details: each detail that is kept is
 * followed by its sale line's notes, any entries added by the filter delegates, and its
 * displayable price modifiers, and the whole list is then sorted if a comparator was set.
 * Delegates are created once in the constructor, after injection has run, so a commission delegate
 * holds the original transaction id that was current when the filter was built. The comparator set
 * later reorders the combined list, so notes and modifiers may end up away from their detail.
 */
package dtv.pos.customer.account;

import dtv.data2.access.IDataModel;
import dtv.pos.commission.CommissionModifierFilterDelegate;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.SysConfigAccessor;
import dtv.pos.customer.account.type.CustomerItemAccountDetailStateType;
import dtv.pos.customer.account.type.CustomerItemAccountDetailType;
import dtv.pos.register.returns.ReturnManager;
import dtv.util.NumberUtils;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.cat.ICustomerItemAccountDetail;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.RetailPriceModifierReasonCode;
import dtv.xst.daocommon.ILineItemFilter;
import dtv.xst.daocommon.ILineItemFilterDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * A filter for use when getting line items for a customer account
 */
public class CustomerAccountLineItemFilter implements ILineItemFilter {
    @Inject private ReturnManager _returnMgr;
    @Inject private SysConfigAccessor _sysConfig;

    private final List<ILineItemFilterDelegate> _delegates;
    private Comparator<IDataModel> _lineSorter = null;

    /**
     * Constructor
     */
    public CustomerAccountLineItemFilter() {
        // Injection must be finished before updateFilterDelegates runs, because that method reads
        // _returnMgr.
        InjectionHammer.forceAtInjectProcessing(this);
        _delegates = new ArrayList<>();
        updateFilterDelegates(_delegates);
    }

    /**
     * Filter the list of items down based on internal rules.
     *
     * @param argItems the customer item account details to filter
     * @return the details with their notes, delegate details and displayable price modifiers
     */
    @Override
    public List<? extends IDataModel> filter(List<? extends IDataModel> argItems) {
        List<IDataModel> ret = new ArrayList<>();

        for (IDataModel model : argItems) {
            // Every input element must be an ICustomerItemAccountDetail, or this cast throws
            // ClassCastException.
            ICustomerItemAccountDetail accountDetail = (ICustomerItemAccountDetail) model;

            // Payment-tender details are always dropped. Voided details are dropped unless the
            // system configuration says voided line items should be displayed.
            if (accountDetail.getTypeCode().equalsIgnoreCase(CustomerItemAccountDetailType.PAYMENT_TENDER.getName())
                    || (CustomerItemAccountDetailStateType.VOID.matches(accountDetail.getStateCode())
                            && !_sysConfig.displayVoidedLineItems())) {
                continue;
            }

            ret.add(accountDetail);

            // Only details backed by a sale/return line item add child entries. Any other kept
            // detail appears on its own.
            if (accountDetail.getRetailLineItem() instanceof ISaleReturnLineItem) {
                ISaleReturnLineItem saleLineItem = (ISaleReturnLineItem) accountDetail
                        .getRetailLineItem();
                ret.addAll(saleLineItem.getLineItemNotes());

                for (ILineItemFilterDelegate<ISaleReturnLineItem> delegate : getFilterDelegates()) {
                    delegate.addDetails(ret, saleLineItem);
                }

                for (IRetailPriceModifier modifier : saleLineItem.getRetailPriceModifiers()) {
                    RetailPriceModifierReasonCode modifierCode =
                            RetailPriceModifierReasonCode
                                    .forName(modifier.getRetailPriceModifierReasonCode());
                    // Voided modifiers are skipped. Only line, transaction and group discounts,
                    // deals and entitlements can be shown.
                    if (!modifier.getVoid() && (modifierCode == RetailPriceModifierReasonCode.LINE_ITEM_DISCOUNT
                            || modifierCode == RetailPriceModifierReasonCode.TRANSACTION_DISCOUNT
                            || modifierCode == RetailPriceModifierReasonCode.GROUP_DISCOUNT
                            || modifierCode == RetailPriceModifierReasonCode.DEAL
                            || modifierCode == RetailPriceModifierReasonCode.ENTITLEMENT)) {
                        // Non-deal modifiers pass here. A deal is kept only if its amount is
                        // non-zero and either negative deals are displayed or its sign fits the
                        // line: not negative on a sale line, not positive on a return line. For
                        // example, with negative deals off, a -2 deal on a sale line is dropped,
                        // and the same deal on a return line is kept.
                        if (!RetailPriceModifierReasonCode.DEAL.equals(modifierCode) ||
                                (!NumberUtils.isZeroOrNull(modifier.getAmount())
                                        && (ConfigurationMgr.getDisplayNegativeDeals() ||
                                            ((!modifier.getParentLine().getReturn()
                                                    || !NumberUtils.isPositive(modifier.getAmount()))
                                         && (modifier.getParentLine().getReturn()
                                                    || !NumberUtils.isNegative(modifier.getAmount())))))) {
                            ret.add(modifier);
                        }
                    }
                }
            }
        }

        // With no comparator, entries stay in insertion order: each detail, then its notes,
        // delegate entries and modifiers.
        if (_lineSorter != null) {
            Collections.sort(ret, _lineSorter);
        }

        return ret;
    }

    /**
     * Sets comparator used to sort
     * 
     * @param newComparator
     */
    public void setItemSortComparator(Comparator<IDataModel> newComparator) {
        _lineSorter = newComparator;
    }

    protected List<ILineItemFilterDelegate> getFilterDelegates() {
        return _delegates;
    }

    protected void updateFilterDelegates(List<ILineItemFilterDelegate> argDelegates) {
        // The setting is read only once, at construction, so changing it later does not affect an
        // existing filter.
        if (ConfigurationMgr.getDisplayCommissionedAssociatesPerSaleItem()) {
            argDelegates.add(new CommissionModifierFilterDelegate(_returnMgr
                    .getCurrentOrigTransactionId()));
        }
    }
}
