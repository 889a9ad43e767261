package dtv.pos.shippingfee;

import dtv.data2.access.ObjectNotFoundException;
import dtv.pos.register.type.NonPhysicalItemType;
import dtv.pos.shippingfee.rules.ShipRuleHelper;
import dtv.xst.dao.cat.ICustomerItemAccountDetail;
import dtv.xst.dao.com.IShippingFee;
import dtv.xst.dao.com.IShippingFeeTier;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.INonPhysicalItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.daocommon.IHierarchyElement;
import dtv.xst.daocommon.IHierarchyItem;
import dtv.xst.daocommon.OrgHierarchyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper class for determining whether a tiered shipping or retailer level shipping fee applies.
 */
public class ShippingFeeApplicabilityHelper {
    private static final Logger _logger = LogManager.getLogger(ShippingFeeApplicabilityHelper.class);

    /**
     * Evaluates the rule of the given shipping fee against the request.
     *
     * @param argShippingFee The {@link dtv.xst.dao.com.IShippingFee} to evaluate
     */
    public static boolean evaluateRule(IShippingFee argShippingFee, ShippingFeeCalcRequest argRequest) {
        return evaluateRule(argShippingFee.getRuleType(), argShippingFee.getParam1(),
                            argShippingFee.getParam2(), argRequest);
    }

    /**
     * Evaluates the rule of the given shipping fee tier against the request.
     *
     * @param argTier The tieredShippingRule to evaluate
     */
    public static boolean evaluateRule(IShippingFeeTier argTier, ShippingFeeCalcRequest argRequest) {
        return evaluateRule(argTier.getRuleType(), argTier.getParam1(), argTier.getParam2(), argRequest);
    }

    /**
     * Returns an applicable shipping fee from the config, or null if none apply.
     *
     * @param argRequest
     * @return IShippingFee, or null if no match
     */
    public static IShippingFee getAppropriateShippingFee(ShippingFeeCalcRequest argRequest,
                                                         IShippingFeeRulesConfig argShipFeeRulesConfig) {
        final List<IShippingFee> potentialShippingFees = getPotentialShippingFees(argRequest.getOrgId(),
                                                                           argRequest.getRetailLocation(),
                                                                           argShipFeeRulesConfig);
        if (_logger.isDebugEnabled()) {
            _logger.debug("[Shipping Fee] potential fees: " + StringUtils.join(potentialShippingFees, ", "));
        }
        return selectApplicableShippingFee(potentialShippingFees, argRequest);
    }

    /**
     * Returns the first applicable tier in priority order, or null if none apply.
     *
     * @param argRequest
     * @return ShippingFeeTier, or null if no match
     */
    public static IShippingFeeTier getFirstAppplicableTier(ShippingFeeCalcRequest argRequest,
                                                           List<IShippingFeeTier> argShippingTiers,
                                                           BigDecimal argSubTotal,
                                                           String argItemShippingMethod,
                                                           String argLineItemId) {
        Collections.sort(argShippingTiers, new ShippingFeeApplicabilityHelper().new ShippingFeeTierComparator());
        IShippingFeeTier applicableTieredShippingRule = null;
        for (IShippingFeeTier tier : argShippingTiers) {
            //Find first tier that is applicable
            if (isShippingFeeTierApplicable(argRequest,
                                            tier,
                                            argSubTotal,
                                            argItemShippingMethod,
                                            argLineItemId)) {
                applicableTieredShippingRule = tier;
                break;
            }
        }
        return applicableTieredShippingRule;
    }

    /**
     * Determines whether the given {@link dtv.xst.dao.com.IShippingFee} is associated with the current organization
     * hierarchy.
     *
     * @param argRule The {@link dtv.xst.dao.com.IShippingFee} to verify against the current hierarchy.
     * @return Does the hierarchy contain the hierarchy element(s) specified by the {@link dtv.xst.dao.com.IShippingFee}.
     */
    public static boolean inHierarchy(IShippingFee argRule, IHierarchyElement argRetailLocation) {
        List<? extends IHierarchyItem> hierarchy = OrgHierarchyUtils.getOrganizationHierarchy(argRetailLocation);
        boolean result = false;

        for (IHierarchyItem hierarchyElement : hierarchy) {
            if (hierarchyElement.getLevelCode().equals(argRule.getOrgCode()) &&
                hierarchyElement.getLevelValue().equals(argRule.getOrgValue())) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns whether a customer item account detail refers to a shipping fee line item.
     *
     * @param argAccountDetail the account detail to check, may be null
     * @return false if the detail is null or its line item is not a shipping fee
     */
    public static boolean isShippingFee(ICustomerItemAccountDetail argAccountDetail) {

        if (argAccountDetail == null || !(argAccountDetail.getRetailLineItem() instanceof ISaleReturnLineItem)) {
            return false;
        }

        return isShippingFee((ISaleReturnLineItem)argAccountDetail.getRetailLineItem());
    }

    /**
     * Returns whether the given item is a shipping fee or not
     *
     * @param argItem
     * @return true: item is a shipping fee
     */
    public static boolean isShippingFee(IItem argItem) {
        boolean results = false;
        if (argItem instanceof INonPhysicalItem) {
            INonPhysicalItem nonPhysItem = (INonPhysicalItem)argItem;
            if ((NonPhysicalItemType.SENDSALE_SHIPPING_FEE.matches(nonPhysItem.getNonPhysicalItemTypeCode())
                    || (NonPhysicalItemType.SP_ORDER_SHIPPING_FEE.matches(nonPhysItem.getNonPhysicalItemTypeCode())))) {
                results = true;
            }
        }
        return results;
    }

    /**
     * Returns whether the given line item is a shipping fee or not.
     *
     * @param argLineItem
     * @return true: item is a shipping fee
     */
    public static boolean isShippingFee(ISaleReturnLineItem argLineItem) {
        return argLineItem == null ? false : isShippingFee(argLineItem.getItem());
    }

    /**
     * Evaluates the rule with a given set of params and shipping request
     *
     * @param argRuleType
     * @param argParam1
     * @param argParam2
     * @param argRequest
     * @return Whether the rule is applicable or not
     */
    private static boolean evaluateRule(String argRuleType,
                                        String argParam1,
                                        String argParam2,
                                        ShippingFeeCalcRequest argRequest) {
        boolean result = true;
        if (StringUtils.isNotBlank(argRuleType)) {
            result = ShipRuleHelper.evaluateShipRule(argRuleType, argRequest, argParam1, argParam2);
        }
        return result;
    }

    /**
     *
     * Returns all the {@link dtv.xst.dao.com.IShippingFee}'s the current organization hierarchy is associated with.
     *
     * @param orgId the organization id
     * @param argRetailLocation
     * @return List of ASR's associated with the organization hierarchy or empty
     */
    private static List<IShippingFee> getPotentialShippingFees(long orgId,
                                                               IHierarchyElement argRetailLocation,
                                                               IShippingFeeRulesConfig config) {
        List<IShippingFee> applicableShippingFees = new ArrayList<IShippingFee>();
        List<IShippingFee> allShippingFees;
        try {
            allShippingFees = config.getShippingFees(orgId);
        } catch (ObjectNotFoundException e) {
            allShippingFees = Collections.emptyList();
        }
        for (IShippingFee rule : allShippingFees) {
            if (inHierarchy(rule, argRetailLocation)) {
                applicableShippingFees.add(rule);
            }
        }
        return applicableShippingFees;
    }

    /**
     * Returns whether this shipping fee applies to the request.
     *
     * @param shippingFee
     * @param argRequest
     * @return
     */
    private static boolean isApplicableShippingFee(IShippingFee shippingFee,
                                                         ShippingFeeCalcRequest argRequest) {
        boolean result = false;

        if (evaluateRule(shippingFee, argRequest)) {
            result = true;
        }

        return result;
    }

    private static boolean isItemIdMatch(IShippingFeeTier argTier, String argLineItemId) {
        boolean result = true;
        if ((argTier != null) && StringUtils.isNotBlank(argTier.getItemId())) {
            result = argTier.getItemId().equals(argLineItemId);
        }
        return result;
    }

    /**
     * Checks if a given ShippingFeeTier rule is applicable
     *
     * @param argRequest
     * @param argTier
     * @param argSubTotal
     * @param argItemShippingMethod
     * @return
     */
    private static boolean isShippingFeeTierApplicable(ShippingFeeCalcRequest argRequest,
                                                       IShippingFeeTier argTier,
                                                       BigDecimal argSubTotal,
                                                       String argItemShippingMethod,
                                                       String argLineItemId) {
        boolean shipMethodCheck = isShippingMethodMatch(argItemShippingMethod, argTier);
        boolean rangeCheck = isValueInRange(argSubTotal, argTier);
        boolean ruleCheck = evaluateRule(argTier, argRequest);
        boolean itemIdCheck = isItemIdMatch(argTier, argLineItemId);
        return shipMethodCheck && rangeCheck && ruleCheck && itemIdCheck;
    }

    /**
     * Compare shipping method of item and tiered shipping rule
     *
     * @param argItemShippingMethod
     * @param argTier
     * @return boolean value
     */
     private static boolean isShippingMethodMatch(String argItemShippingMethod, IShippingFeeTier argTier) {
        boolean result = StringUtils.equals(argItemShippingMethod, argTier.getShipMethod());
        // A tier without a ship method applies to all ship methods.
        if (StringUtils.isEmpty(argTier.getShipMethod())) {
            result = true;
        }

        return result;
    }

    /**
     * Returns if the given value lies within the maximum and minimum value of the desired range
     *
     * @param argValue
     * @param argTier
     * @return
     */
    private static boolean isValueInRange(BigDecimal argValue, IShippingFeeTier argTier) {
        BigDecimal low = (argTier.getMinPrice() == null) ? BigDecimal.ZERO : argTier.getMinPrice();
        BigDecimal high = (argTier.getMaxPrice() == null) ? new BigDecimal(Integer.MAX_VALUE) : argTier.getMaxPrice();
        return argValue.compareTo(low) >= 0 && argValue.compareTo(high) < 0 ;
    }

    /**
     * Selects the first applicable shipping fee in priority order.
     *
     * @param argAsrs, a list of shipping fees
     * @param argRequest
     * @return IShippingFee
     */
    private static IShippingFee selectApplicableShippingFee(List<IShippingFee> argAsrs, ShippingFeeCalcRequest argRequest) {
        IShippingFee applicableShippingFee = null;
        ShippingFeeApplicabilityHelper helperInstance = new ShippingFeeApplicabilityHelper();
        Collections.sort(argAsrs, helperInstance.new ShippingFeeComparator());
        for (IShippingFee asr : argAsrs) {
            if (isApplicableShippingFee(asr, argRequest)) {
                applicableShippingFee = asr;
                break;
            }
        }
        return applicableShippingFee;
    }

    /**
     * Provides a rule priority comparator.
     */
    private class ShippingFeeComparator implements Comparator<IShippingFee> {
        @Override
        public int compare(IShippingFee argFirst, IShippingFee argSecond) {
            if (argFirst == argSecond || argFirst.getPriority() == argSecond.getPriority()) {
                return 0;
            } else if (argFirst.getPriority() > argSecond.getPriority()) {
                return 1;
            } else if (argFirst.getPriority() < argSecond.getPriority()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Provides a tiered shipping fee priority comparator.
     */
    private class ShippingFeeTierComparator implements Comparator<IShippingFeeTier> {
        @Override
        public int compare(IShippingFeeTier argFirst, IShippingFeeTier argSecond) {
            if (argFirst == argSecond || argFirst.equals(argSecond) || argFirst.getPriority() == argSecond.getPriority()) {
                return 0;
            } else if (argFirst.getPriority() > argSecond.getPriority()) {
                return 1;
            } else if (argFirst.getPriority() < argSecond.getPriority()) {
                return -1;
            } else {

                return 0;
            }
        }
    }
}
