package dtv.pos.customer.type;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the class for the Account History Activity Type type-safe enumeration.
 */

public class AccountHistoryActivityType {

    /** Logger instance */
    private static final Logger logger_ = LogManager.getLogger(AccountHistoryActivityType.class);

    private static final FormattableFactory FF = FormattableFactory.getInstance();

    /**
     * Account inquiry history activity type
     */
    public static final AccountHistoryActivityType INQUIRY = new AccountHistoryActivityType("Inquiry", "_accountHistoryActityTypeInquiry");

    /**
     * Account Merge history activity type
     */
    public static final AccountHistoryActivityType ACCOUNTMERGE = new AccountHistoryActivityType("AccountMerge", "_accountHistoryActityTypeAccountMerge");

    /**
     * Loyalty Issue activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_ISSUE =
        new AccountHistoryActivityType("Issue", "_accountHistoryActityTypeLoyaltyIssue");
    /**
     * Loyalty Return activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_RETURN =
        new AccountHistoryActivityType("Return", "_accountHistoryActityTypeLoyaltyReturn", true);
    /**
     * Loyalty Award activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_AWARD =
        new AccountHistoryActivityType("Award", "_accountHistoryActityTypeLoyaltyAward", true);
    /**
     * Loyalty Void activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_VOID =
        new AccountHistoryActivityType("Void", "_accountHistoryActityTypeLoyaltyVoid", true);

    /**
     * Loyalty Activate activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_ACTIVATE =
        new AccountHistoryActivityType("Activate", "_accountHistoryActityTypeLoyaltyActivate");

    /**
     * Loyalty deactivate activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_DEACTIVATE =
        new AccountHistoryActivityType("Deactivate", "_accountHistoryActityTypeLoyaltyDeactivate");

    /**
     * Loyalty change earn date activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_CHANGEEARNDATE =
        new AccountHistoryActivityType("ChangeEarnDate", "_accountHistoryActityTypeLoyaltyChangeEarnDate");

    /**
     * Loyalty point recovery activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_POINTRECOVERY =
        new AccountHistoryActivityType("PointRecovery", "_accountHistoryActityTypeLoyaltyPointRecovery");

    /**
     * Loyalty earn activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_EARN =
        new AccountHistoryActivityType("Earn", "_accountHistoryActityTypeLoyaltyEarn");

    /**
     * Loyalty earn balance transfer activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_EARNBALXFER =
        new AccountHistoryActivityType("EarnBalXfer", "_accountHistoryActityTypeLoyaltyEarnBalXfer");

    /**
     * Loyalty ChangeLevel activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_CHANGELEVEL =
        new AccountHistoryActivityType("ChangeLevel", "_accountHistoryActityTypeLoyaltyChangeLevel", true);

    /**
     * Loyalty Reset Expiration Date activity type.
     */
    public static final AccountHistoryActivityType LOYALTY_RESETEXPIRATIONDATE =
        new AccountHistoryActivityType("ResetExpirationDate", "_accountHistoryActityTypeLoyaltyResetExpirationDate");

    /**
     * Award Automatic Redeem activity type.
     */
    public static final AccountHistoryActivityType AWARD_AUTOMATICREDEEM =
        new AccountHistoryActivityType("AutomaticRedeem", "_accountHistoryActityTypeAwardAutomaticRedeem", true);
    /**
     * Award Redeem activity type.
     */
    public static final AccountHistoryActivityType AWARD_REDEEM =
        new AccountHistoryActivityType("Redeem", "_accountHistoryActityTypeAwardRedeem", true);

    /**
     * Award Issue Coupon activity type.
     */
    public static final AccountHistoryActivityType AWARD_ISSUECOUPON =
        new AccountHistoryActivityType("IssueCoupon", "_accountHistoryActityTypeAwardIssueCoupon");

    /**
     * Award Activate Account activity type.
     */
    public static final AccountHistoryActivityType AWARD_ACTIVATEACCOUNT =
        new AccountHistoryActivityType("ActivateAccount", "_accountHistoryActityTypeAwardActivateAccount");

    /**
     * Award Deactivate Account activity type.
     */
    public static final AccountHistoryActivityType AWARD_DEACTIVATEACCOUNT =
        new AccountHistoryActivityType("DeactivateAccount", "_accountHistoryActityTypeAwardDeactivateAccount");

    /**
     * Award Void Award Transaction activity type.
     */
    public static final AccountHistoryActivityType AWARD_VOIDAWARDTRANSATION =
        new AccountHistoryActivityType("VoidAwardTransaction", "_accountHistoryActityTypeAwardVoidAwardTransaction", true);

    /**
     * Award Issue Birthday Coupon activity type.
     */
    public static final AccountHistoryActivityType AWARD_ISSUEBIRTHDAYCOUPON =
        new AccountHistoryActivityType("IssueBirthdayCoupon", "_accountHistoryActityTypeAwardIssueBirthdayCoupon");

    /**
     * Award Issue Signup Coupon activity type.
     */
    public static final AccountHistoryActivityType AWARD_ISSUESIGNUPCOUPON =
        new AccountHistoryActivityType("IssueSignupCoupon", "_accountHistoryActityTypeAwardIssueSignupCoupon");

    /**
     * Award Notify Coupon Expire activity type.
     */
    public static final AccountHistoryActivityType AWARD_NOTIFYCOUPONEXPIRE =
        new AccountHistoryActivityType("NotifyCouponExpire", "_accountHistoryActityTypeAwardNotifyCouponExpire", true);

    /**
     * Award Expired Points activity type.
     */
    public static final AccountHistoryActivityType AWARD_EXPIREDPOINTS =
        new AccountHistoryActivityType("Expire", "_accountHistoryActityTypeAwardExpiredPonts");

    /**
     * Issue Entitlement Coupon activity type.
     */
    public static final AccountHistoryActivityType ETLAWARD_ISSUEENTITLTEMENTCOUPON =
            new AccountHistoryActivityType("IssueEntitlementCoupon", "_accountHistoryActityTypeIssueEntitlementCoupon");

    /**
     * Issue Promo Award Coupon activity type.
     */
    public static final AccountHistoryActivityType ISSUE_PROMO_AWARD_COUPON =
        new AccountHistoryActivityType("IssuePromoAwardCoupon", "_accountHistoryIssuePromoAwardCoupon");

    /**
     * Static map to hold type-safe instances. This map allows the type instance to be accessed by
     * name through the forName() lookup method. If the instance is not found, a warning is logged and null is returned.
     */
    private static Map<String, AccountHistoryActivityType> values_;

    // Identifier for the Activity Type
    private final String name_;

    private final String translationKey_;

    /**
     * Whether the amount of a transaction of this type is shown as a negative value.
     */
    private final boolean negativeTransType_;

    /**
     * Returns an existing instance of this enumeration type by name.
     *
     * @param argName Enumeration name
     * @return The type-safe sequence instance, or null if there is none
     */
    public static AccountHistoryActivityType forName(String argName) {
        
        if (argName == null) {
            return null;
        }
        AccountHistoryActivityType t = values_.get(argName.trim().toUpperCase());

        if (t == null) {
            logger_.warn("There is no instance of [" +
                         AccountHistoryActivityType.class.getName() + "] named [" +
                         argName + "].", new Throwable("STACK TRACE"));
        }

        return t;
    }

    private AccountHistoryActivityType(String argName, String argTranslationKey) {
        this(argName, argTranslationKey, false);
    }

    private AccountHistoryActivityType(String argName, String argTranslationKey, boolean argNegativeTransType) {
        name_ = argName.trim().toUpperCase();
        negativeTransType_ = argNegativeTransType;

        translationKey_ = argTranslationKey;

        if (values_ == null) {
            values_ = new HashMap<String, AccountHistoryActivityType>();
        }

        values_.put(name_, this);
    }

    /**
     * Based on the transaction type, this method will determine if the amount associated with the transaction
     * be changed to a negative value to represent the correct amount on the account history screen.
     * @return true if the amount gets changed to a negative, otherwise false.
     */
    public boolean isNegativeTransType() {
        return negativeTransType_;
    }

    /**
     * Returns the translated display name of this activity type.
     */
    @Override
    public String toString() {
        return FF.getTranslatable(translationKey_).toString(OutputContextType.VIEW);
    }
}
