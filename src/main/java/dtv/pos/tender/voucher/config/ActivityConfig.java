/*
 * Holds the settings of one voucher activity. setConfigObject fills them key by key as
 * configuration is read, and the getters serve them afterwards. Item IDs and missing-voucher item
 * IDs are first gathered in lists and are copied into arrays on their first read, which are then
 * cached. The activity reads its parent VoucherConfig for warning messages and for a fallback item
 * category, so setParent must have been called before those paths run.
 */
package dtv.pos.tender.voucher.config;

import dtv.pos.iframework.type.VoucherActivityCodeType;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.ConfigUtils;
import dtv.util.config.IConfigObject;
import dtv.util.config.StringConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ActivityConfig extends AbstractParentConfig {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
    private static final Logger logger_ = LogManager.getLogger(ActivityConfig.class);

    private VoucherActivityCodeType type_;

    private String tenderId_;

    private String discountCode_;

    private String voucherItemCategory_;

    /**
     * Collects each "itemId" value in configuration order, keeping duplicates.
     */
    private final List<String> itemIdList_ = new ArrayList<String>();

    /**
     * Built from itemIdList_ on the first getItemIds call and reused after that, so the list must
     * be complete before any read.
     */
    private String[] itemIds_;

    /**
     * Collects each "MissingVoucherItemId" value and feeds missingVoucherRedeemItemIds_, the same
     * way itemIdList_ feeds itemIds_.
     */
    private final List<String> missingVoucherRedeemItemIdList_ = new ArrayList<String>();

    private String[] missingVoucherRedeemItemIds_;

    private boolean requireInputEvent_;

    private boolean requirePIN_;

    /**
     * Starts at Integer.MAX_VALUE, so without a "MaximumNumberPerTransaction" setting the count
     * per transaction is in effect unbounded.
     */
    private int maxPerTrans_ = Integer.MAX_VALUE;

    /**
     * Stays null unless "MinimumAmount" is configured, and maximumAmt_ behaves the same way for
     * "MaximumAmount".
     */
    private BigDecimal minimumAmt_;

    private BigDecimal maximumAmt_;

    private boolean requireOverrideIfNotFound_ = false;

    private boolean validateLocalBalance_ = true;

    private boolean requiresTransaction_ = true;

    private boolean promptForAmount_ = true;

    /**
     * Filled from both the "AvailableAmount" and "Amount" keys, in the order they appear.
     */
    private final List<BigDecimal> availableAmtList_ = new ArrayList<BigDecimal>();

    private boolean voidable_ = true;

    private VoucherConfig parent_;

    public boolean containsItemId(String argItemId) {
        return containsItemId(argItemId, true);
    }

    public boolean containsItemId(String argItemId, boolean argWarnIfNoItems) {
        // Matches with equals against the cached array, so the comparison is case-sensitive;
        // passing false for the flag skips the empty-list warning.
        return Arrays.asList(getItemIds(argWarnIfNoItems)).contains(argItemId);
    }

    public BigDecimal[] getAvailableAmounts() {
        // Builds a new array on each call, so a caller can change it without touching the list.
        return availableAmtList_.toArray(new BigDecimal[availableAmtList_.size()]);
    }

    public String getDiscountCode() {
        return discountCode_;
    }

    public String[] getItemIds() {
        return getItemIds(true);
    }

    public String[] getItemIds(boolean warnIfNone) {
        // Only the first call copies the list, and later calls hand back that same array instance.
        if (itemIds_ == null) {
            itemIds_ = itemIdList_.toArray(new String[itemIdList_.size()]);
        }
        // An empty result logs a warning with a stack trace; building the message calls
        // getParent().getName() and type_.toString(), so both parent and type must be set.
        if (warnIfNone && itemIds_.length == 0) {
            logger_.warn("no item IDs configured for " + getParent().getName() + "::"
                            + type_.toString() + "::" + getSourceDescription(), new Throwable(
                            "STACK TRACE"));
        }
        return itemIds_;
    }

    public BigDecimal getMaximumAmount() {
        return maximumAmt_;
    }

    public int getMaxNumberPerTrans() {
        return maxPerTrans_;
    }

    public BigDecimal getMinimumAmount() {
        return minimumAmt_;
    }

    public String[] getMissingVoucherRedeemItemIds() {
        return getMissingVoucherRedeemItemIds(true);
    }

    public String[] getMissingVoucherRedeemItemIds(boolean warnIfNone) {
        // Uses the same caching as getItemIds, but this warning logs no stack trace.
        if (missingVoucherRedeemItemIds_ == null) {
            missingVoucherRedeemItemIds_ = missingVoucherRedeemItemIdList_
                            .toArray(new String[missingVoucherRedeemItemIdList_.size()]);
        }
        if (warnIfNone && missingVoucherRedeemItemIds_.length == 0) {
            logger_.warn("no missing voucher redeem item IDs configured for "
                          + getParent().getName() + "::" + type_.toString() + "::"
                            + getSourceDescription());
        }
        return missingVoucherRedeemItemIds_;
    }

    public VoucherConfig getParent() {
        return parent_;
    }

    public boolean getPromptForAmount() {
        return promptForAmount_;
    }

    public boolean getRequireInputEvent() {
        return requireInputEvent_;
    }

    public boolean getRequireOverrideIfNotFound() {
        return requireOverrideIfNotFound_;
    }

    public boolean getRequirePIN() {
        return requirePIN_;
    }

    public String getTenderId() {
        return tenderId_;
    }

    public VoucherActivityCodeType getType() {
        return type_;
    }

    public boolean getValidateLocalBalance() {
        return validateLocalBalance_;
    }

    public boolean getVoidable() {
        return voidable_;
    }

    public String getVoucherItemCategory() {
        // With no category of its own, the activity falls back only to the category set directly
        // on the parent, not to one the parent would take from its activities; that path needs
        // parent_ set.
        return voucherItemCategory_ == null ? parent_.getVoucherCategory0() : voucherItemCategory_;
    }

    public boolean requiresTransaction() {
        return requiresTransaction_;
    }

    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        // get the name of this activity
        if ("name".equalsIgnoreCase(argKey)
                            && argValue instanceof StringConfig) {
            // uses the name of the activity to get the enum VoucherActivityCodeType
            // this must match!
            type_ = VoucherActivityCodeType.valueOf(argValue.toString());
        }
        // get the id of the tender used for this activity
        else if ("tenderId".equalsIgnoreCase(argKey)) {
            tenderId_ = argValue.toString();
        }
        // get the discount code
        else if ("discountCode".equalsIgnoreCase(argKey)) {
            discountCode_ = argValue.toString();
        }
        // add to the list of item ids
        else if ("itemId".equalsIgnoreCase(argKey)) {
            // Each "itemId" entry adds one ID, so a repeated entry adds a repeated ID.
            itemIdList_.add(argValue.toString());
        }
        else if ("MissingVoucherItemId".equalsIgnoreCase(argKey)) {
            missingVoucherRedeemItemIdList_.add(argValue.toString());
        }

        // get the configuration value for identifying if this transaction needs a input event
        else if ("RequireInputEvent".equalsIgnoreCase(argKey)) {
            requireInputEvent_ = ConfigUtils.toBoolean(argValue);
        }
        // get the configuration value for identifying if this transaction needs a PIN or not
        else if ("RequirePIN".equalsIgnoreCase(argKey)) {
            requirePIN_ = ConfigUtils.toBoolean(argValue);
        }
        // get the max number of this activity allowed in one transaction
        else if ("MaximumNumberPerTransaction".equalsIgnoreCase(argKey)) {
            maxPerTrans_ = ConfigUtils.toInt(argValue);
        }
        // get the min amount of a voucher/giftcard
        else if ("MinimumAmount".equalsIgnoreCase(argKey)) {
            minimumAmt_ = ConfigUtils.toBigDecimal(argValue);
        }

        // get the max amount of a voucher/gift card
        else if ("MaximumAmount".equalsIgnoreCase(argKey)) {
            maximumAmt_ = ConfigUtils.toBigDecimal(argValue);
        }
        else if ("VoucherItemCategory".equalsIgnoreCase(argKey)) {
            voucherItemCategory_ = argValue.toString();
        }
        else if ("RequireOverrideIfNotFound".equalsIgnoreCase(argKey)) {
            requireOverrideIfNotFound_ = ConfigUtils.toBoolean(argValue);
        }
        else if ("ValidateLocalBalance".equalsIgnoreCase(argKey)) {
            validateLocalBalance_ = ConfigUtils.toBoolean(argValue);
        }
        else if ("RequiresTransaction".equalsIgnoreCase(argKey)) {
            requiresTransaction_ = ConfigUtils.toBoolean(argValue);
        }
        else if ("PromptForAmount".equalsIgnoreCase(argKey)) {
            promptForAmount_ = ConfigUtils.toBoolean(argValue);
        }
        else if ("AvailableAmount".equalsIgnoreCase(argKey)
                            || "Amount".equalsIgnoreCase(argKey)) {
            // Both keys add to the one list, so a configuration may mix them.
            availableAmtList_.add(ConfigUtils.toBigDecimal(argValue));
        }
        else if ("Voidable".equalsIgnoreCase(argKey)) {
            voidable_ = ConfigUtils.toBoolean(argValue);
        }
        else {
            // Keys not matched above are reported, not stored.
            warnUnsupported(argKey, argValue);
        }
    }

    String getVoucherItemCategory0() {
        // Returns only this activity's own category, without the parent fallback, so VoucherConfig
        // can search its activities without getting its own value back.
        return voucherItemCategory_;
    }

    void setParent(VoucherConfig argConfig) {
        // Must run before getVoucherItemCategory without an own category, or before either
        // empty-list warning.
        parent_ = argConfig;
    }
}
