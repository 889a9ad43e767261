package dtv.pos.tools.restore;

import dtv.data2.access.DataFactory;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.impl.jdbc.JDBCException;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.framework.tax.ITaxHelper;
import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.tax.TaxGroupRule;
import dtv.xst.cleandto.tax.TaxLocation;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.ItemId;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.ISaleTaxModifier;
import dtv.xst.dao.trl.ITaxLineItem;
import dtv.xst.dao.trn.IPosTransaction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Resolves the tax group rule information of a transaction's tax line items
 * from the tax modifiers of its sale line items.
 */
public class TaxGroupRuleModifier implements ITransactionModifier {

    private static final Logger logger_ = LogManager.getLogger(TaxGroupRuleModifier.class);

    @Inject
    private ITaxHelper _taxHelper;

    /**
     * Creates an instance of TaxGroupRuleModifier
     */
    public TaxGroupRuleModifier() {
        // Fills the @Inject field _taxHelper here, because every tax location and group rule
        // lookup goes through it.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void modify(IPosTransaction argTrans) throws ObjectBuilderException {
        Set<TaxGroupRule> rules = new HashSet<>();
        for (ISaleReturnLineItem lineItem : argTrans.getLineItems(ISaleReturnLineItem.class)) {
            findTaxGroupRules(lineItem, rules);
        }
        // This runs only after every sale line has been scanned, so each tax line is matched
        // against the rules gathered from the whole transaction, not just from the lines before
        // it.
        for (ITaxLineItem lineItem : argTrans.getLineItems(ITaxLineItem.class)) {
            updateTaxGroupRules(lineItem, rules);
        }
    }

    /**
     * Browse the tax modifiers and effectively create a subset of the
     * available tax group rules.
     *
     * @param argLineItem the line item
     * @param argRules the set of rules
     * @throws ObjectBuilderException - if a tax location is not found
     */
    private void findTaxGroupRules(ISaleReturnLineItem argLineItem,
            Set<TaxGroupRule> argRules)
            throws ObjectBuilderException {
        String taxGroupId = lookupTaxGroupId(argLineItem);
        // The line item keeps whatever group was resolved, including the "MERCHANDISE" fallback.
        argLineItem.setTaxGroupId(taxGroupId);
        for (ISaleTaxModifier modifier : argLineItem.getTaxModifiers()) {
            TaxLocation taxLoc = lookupTaxLocation(modifier.getTaxLocationId());
            String authId = modifier.getAuthorityId();
            TaxGroupRule validRule = lookupTaxGroupRule(taxGroupId, taxLoc, authId);
            if (validRule != null) {
                argRules.add(validRule);
            }
        }
    }

    /**
     * Find the tax group id via the line item
     *
     * @param argLineItem the line item
     * @return item tax group id, or "MERCHANDISE" if the item cannot be looked up
     */
    private String lookupTaxGroupId(ISaleReturnLineItem argLineItem) {
        // The lookup key joins the item id and the organization id, e.g. item "100" in
        // organization 1 gives "100::1".
        String itemId = argLineItem.getItemId() + "::" + ConfigurationMgr.getOrganizationId();
        if (logger_.isDebugEnabled()) {
            logger_.debug("Looking up Item [" + itemId + "]");
        }
        try {
            IItem item = DataFactory.getObjectById(new ItemId(itemId));
            return item.getOptions().getTaxGroupId();
        } catch (JDBCException ex) {
            logger_.warn("Unable to lookup item " + itemId + ".");
            // A database error or a missing item does not stop the restore; the line is treated as
            // "MERCHANDISE".
            return "MERCHANDISE";
        } catch (ObjectNotFoundException ex) {
            logger_.warn("Unable to lookup item " + itemId + ".");
            return "MERCHANDISE";
        }
    }

    /**
     * Finds the tax group rule of the given group and location that belongs to
     * the given authority.
     *
     * @param taxGroupId the tax group id
     * @param taxLoc the tax location
     * @param authId the tax authority id
     * @return the matching rule, or null if there is none
     */
    private TaxGroupRule lookupTaxGroupRule(String taxGroupId, TaxLocation taxLoc, String authId) {
        if (logger_.isDebugEnabled()) {
            String message = "Looking for tax group rule for Group=\"" + taxGroupId + "\" "
                    + "Location=\"" + taxLoc.getTaxLocationId() + "\" "
                    + "Authority=\"" + authId + "\"";
            logger_.debug(message);
        }
        List<TaxGroupRule> rules = _taxHelper.getGroupRules(taxGroupId, taxLoc);
        // Null and empty results are treated the same: no rule is returned for this modifier.
        if (rules == null || rules.isEmpty()) {
            String message = "There is no tax group rule for Group=\"" + taxGroupId + "\" "
                    + "Location=\"" + taxLoc.getTaxLocationId() + "\" "
                    + "Authority=\"" + authId + "\"";
            logger_.warn(message);
            return null;
        }
        for (TaxGroupRule rule : rules) {
            if (logger_.isDebugEnabled()) {
                logger_.debug("Trying TaxGroupRule [" + rule.getTaxAuthorityId() + "]");
            }
            // Rules with no authority id never match. The first rule with a matching authority
            // wins.
            if (rule.getTaxAuthorityId() != null
                    && rule.getTaxAuthorityId().equals(authId)) {
                return rule;
            }
        }
        String message = "There is no tax group rule for Group=\"" + taxGroupId + "\" "
                + "Location=\"" + taxLoc.getTaxLocationId() + "\" "
                + "Authority=\"" + authId + "\"";
        logger_.warn(message);
        return null;
    }

    /**
     * Needed as the sale tax modifier only has the referenced tax location id.
     *
     * @param argTaxLocationId the id
     * @return the location object
     * @throws ObjectBuilderException - if the location is not found
     */
    private TaxLocation lookupTaxLocation(String argTaxLocationId)
            throws ObjectBuilderException {
        try {
            return _taxHelper.getTaxLocation(argTaxLocationId);
        } catch (ObjectNotFoundException ex) {
            // A missing location stops the whole modify call, so no tax line in the transaction
            // gets updated.
            throw new RecoverableException("Unable to lookup tax location " + argTaxLocationId, ex);
        }
    }

    /**
     * Clears the tax group rule attributes on the tax line item and sets them
     * from the rule matching the line item's (location,authority).
     *
     * @param argLineItem the tax line item
     * @param argRules the set of unique rule combinations
     */
    private void updateTaxGroupRules(ITaxLineItem argLineItem,
            Set<TaxGroupRule> argRules) {
        // Location and authority are read first because the location is cleared just below.
        String locId = argLineItem.getTaxLocationId();
        String authId = argLineItem.getAuthorityId();
        // Cleared before matching so that a tax line with no matching rule ends up with null
        // group, null location and sequence 0 instead of keeping its old values.
        argLineItem.setTaxGroupId(null);
        argLineItem.setTaxLocationId(null);
        argLineItem.setTaxRuleSequence(0);
        TaxGroupRule validRule = null;
        // The first rule whose location and authority both match is used; if several match, the
        // set's iteration order decides which one.
        for (TaxGroupRule rule : argRules) {
            if (locId.equals(rule.getTaxLocationId()) && authId.equals(rule.getTaxAuthorityId())) {
                validRule = rule;
                break;
            }
        }
        if (validRule == null) {
            String message = "There is no tax group rule for Location=\"" + locId + "\" "
                    + "Authority=\"" + authId + "\"";
            logger_.warn(message);
            return;
        }
        argLineItem.setTaxGroupId(validRule.getTaxGroupId());
        argLineItem.setTaxLocationId(validRule.getTaxLocationId());
        argLineItem.setTaxRuleSequence(validRule.getTaxRuleSequence());
    }
}
