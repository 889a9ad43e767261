package dtv.pos.customer.loyalty;

import dtv.i18n.FormattableFactory;
import dtv.i18n.FormatterType;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.customer.type.AccountHistoryActivityType;
import dtv.util.NumberUtils;
import dtv.util.StringUtils;
import dtv.xst.dao.cat.IAwardAccount;
import dtv.xst.dao.cat.IAwardAccountActivity;
import dtv.xst.dao.cat.ICustomerLoyaltyAccount;
import dtv.xst.dao.cat.ICustomerLoyaltyAccountActivity;

import java.math.BigDecimal;
import java.util.Date;

public class LoyaltyHistoryListElement implements Comparable<LoyaltyHistoryListElement> {

    private static final String AWARD_ACCOUNT_TYPE = "AWARD";
    private static final String LOYALTY_ACCOUNT_TYPE = "LOYALTY";

    private String accountId_ = null;
    private String activityId_ = null;
    private String accountType_ = null;
    private Date activityDate_ = null;
    private String accountName_ = null;
    private String activityType_ = null;
    private String effect_ = null;
    private String locationId_ = null;
    private String transId_ = null;
    private boolean voidFlag_ = false;
    private boolean pendingFlag_ = false;
    private boolean tooManyRecordsFlag_ = false;
    private String errorDescription_ = null;
    private FormattableFactory _formattables = FormattableFactory.getInstance();

    /**  Constructor. Requires an {@link IAwardAccount} and {@link IAwardAccountActivity} **/
    public LoyaltyHistoryListElement(IAwardAccount argAwardAccount, IAwardAccountActivity argAwardActivity) {
        accountType_  = AWARD_ACCOUNT_TYPE;
        accountId_    = argAwardAccount.getAccountId();
        activityId_   = argAwardActivity.getAwardTranId();
        activityDate_ = argAwardActivity.getActivityDateTime();
        accountName_  = makeAwardAccountName(argAwardAccount);
        activityType_ = AccountHistoryActivityType.forName(argAwardActivity.getTransactionType()).toString();
        effect_       = getAwardEffect(argAwardActivity.getTransactionType(), argAwardActivity.getActivityAmount());
        locationId_   = argAwardActivity.getLocationId();
        transId_      = StringUtils.right(argAwardActivity.getRetailTransactionId(), 8);
        voidFlag_     = argAwardActivity.isVoidFlag();
    }

    /**  Constructor. Requires an {@link ICustomerLoyaltyAccount} and {@link ICustomerLoyaltyAccountActivity} **/
    public LoyaltyHistoryListElement(ICustomerLoyaltyAccount argLoyaltyAccount, ICustomerLoyaltyAccountActivity argLoyaltyActivity) {
        accountType_  = LOYALTY_ACCOUNT_TYPE;
        accountId_    = argLoyaltyAccount.getAccountId();
        activityId_   = argLoyaltyActivity.getAccountActivityId();
        activityDate_ = argLoyaltyActivity.getBusinessDate();
        accountName_  = makeLoyaltyAccountName(argLoyaltyAccount);
        activityType_ = AccountHistoryActivityType.forName(argLoyaltyActivity.getTransactionType()).toString();
        effect_       = getPointEffect(argLoyaltyActivity.getTransactionType(), argLoyaltyActivity.getNumPoints());
        locationId_   = argLoyaltyActivity.getLocationId();
        transId_      = StringUtils.right(argLoyaltyActivity.getRetailTransactionId(), 8);
        voidFlag_     = argLoyaltyActivity.isVoidFlag();
        pendingFlag_  = argLoyaltyActivity.isPendingFlag();
    }

    /**
     * Constructor for an element that only carries an error description, marking that too many records were found.
     */
    public LoyaltyHistoryListElement(String argErrorDescKey) {
        tooManyRecordsFlag_ = true;
        errorDescription_ = _formattables.getTranslatable(argErrorDescKey).toString(OutputContextType.VIEW);
    }

    /**
     *  Returns an integer corresponding to where this element should be placed relative to the object
     *  passed in.  The return value will be positive if this element should be placed after the object
     *  passed in, and negative if the object passed in should come first.
     *
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(LoyaltyHistoryListElement otherElement) {
        int result = getAccountId().compareTo(otherElement.getAccountId());
        if (result == 0) {
            //  Within an account, the ordering depends on the account type.
            if (accountType_ == LOYALTY_ACCOUNT_TYPE) {
                //  Loyalty accounts require a numerical sort
                Integer thisId  = Integer.parseInt(getActivityId());
                Integer otherId = Integer.parseInt(otherElement.getActivityId());
                result = thisId.compareTo(otherId);
            } else {
                result = getActivityDate().compareTo(otherElement.getActivityDate());
            }
            //  Flip this, so that newer activity should be sorted to the top of the list
            result = result * -1;
        }
        return result;
    }
    
    /**
     *  Returns account id (string).
     */
    public String getAccountId() {
        return accountId_;
    }

    /**
     *  Returns account name (string).
     */
    public String getAccountName() {
        return accountName_;
    }

    /**
     *  Returns activity date.
     */
    public Date getActivityDate() {
        return activityDate_;
    }

    /**
     *  Returns activity id (string).
     */
    public String getActivityId() {
        return activityId_;
    }

    /**
     *  Returns activity type (string).
     */
    public String getActivityType() {
        return activityType_;
    }

    /**
     * Returns the account balance effect
     */
    public String getEffect() {
        return effect_;
    }

    /**
     * Returns the error description
     */
    public String getErrorDescription() {
        return errorDescription_;
    }

    /**
     * Returns the location id
     */
    public String getLocationId() {
        return locationId_;
    }

    /**
     * Returns the value of the pending flag. A true response means that the transaction that generated this activity is still pending.
     */
    public boolean getPendingFlag() {
        return pendingFlag_;
    }

    /**
     *  Returns boolean indicating whether or not too many records were found
     */
    public boolean getTooManyRecords() {
        return tooManyRecordsFlag_;
    }

    /**
     * Returns the transaction id
     */
    public String getTransId() {
        return transId_;
    }

    /**
     * Returns the value of the void flag
     */
    public boolean getVoidFlag() {
        return voidFlag_;
    }

    /**
     * Returns the number adjusted for display to the user
     */
    private BigDecimal getAdjustedAmount(String argTransactionType, BigDecimal argAmount) {

        BigDecimal adjustedAmount = argAmount.abs();
        AccountHistoryActivityType transType = AccountHistoryActivityType.forName(argTransactionType);

        if (transType.isNegativeTransType()) {
            adjustedAmount = adjustedAmount.negate();
        }

        return adjustedAmount;
    }

    /**
     * Returns a description of the value change in an award account resulting from the transaction.
     */
    private String getAwardEffect(String argTransactionType, BigDecimal argAmount) {

        String awardEffect = "";

        if (!NumberUtils.isZeroOrNull(argAmount)) {
            BigDecimal adjustedAmount = getAdjustedAmount(argTransactionType, argAmount);
            IFormattable awardAmount = _formattables.getSimpleFormattable(adjustedAmount, FormatterType.MONEY);
            awardEffect = _formattables.getTranslatable("_awardEffectDescription", new IFormattable[] {awardAmount})
                    .toString(OutputContextType.VIEW);
        }

        return awardEffect;
    }

    /**
     *  Returns formatted String describing the number of points
     *  @param argAmount
     *  @return String
     */
    private String getPointEffect(String argTransactionType, BigDecimal argAmount) {

        String pointEffect = "";

        if (!NumberUtils.isZeroOrNull(argAmount)) {
            BigDecimal adjustedAmount = getAdjustedAmount(argTransactionType, argAmount);
            IFormattable pointAmount = _formattables.getSimpleFormattable(adjustedAmount, FormatterType.DECIMAL);
            pointEffect = _formattables.getTranslatable("_pointEffectDescription", new IFormattable[] {pointAmount})
                    .toString(OutputContextType.VIEW);
        }

        return pointEffect;
    }

    /**
     * Returns the default award account name.
     */
    private String makeAwardAccountName(IAwardAccount argAccount) {

        StringBuilder accountName = new StringBuilder();

        accountName.append(_formattables.getTranslatable("_defaultAwardAccountName").toString(OutputContextType.VIEW));

        return accountName.toString();
    }

    /**
     * Returns the loyalty program name, or the default loyalty account name when the program has no name.
     */
    private String makeLoyaltyAccountName(ICustomerLoyaltyAccount argAccount) {

        StringBuilder accountName = new StringBuilder();

        accountName.append((!StringUtils.isEmpty(argAccount.getLoyaltyProgramName())) ? argAccount.getLoyaltyProgramName()
                : _formattables.getTranslatable("_defaultLoyaltyAccountName").toString(OutputContextType.VIEW));

        return accountName.toString();
    }


}
