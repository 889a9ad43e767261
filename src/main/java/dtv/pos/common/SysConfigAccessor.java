package dtv.pos.common;

import java.math.BigDecimal;

/**
 * The system settings that beans are handed (a Spring bean, see <code>spring/common.xml</code>); read from the same
 * file as {@link ConfigurationMgr}, each getter naming its setting and keeping its default.
 */
public class SysConfigAccessor {

    /**
     * @return whether voided line items are shown (default false)
     */
    public boolean displayVoidedLineItems() {
        return ConfigurationMgr.getBoolean("Store---Sale---DisplayVoidedLineItems", false);
    }

    /**
     * @return what an order deposit is figured on: ITEM or TRANSACTION (default TRANSACTION)
     */
    public String getOrderDepositBasis() {
        return ConfigurationMgr.getString("Store---Orders---DepositBasis", "TRANSACTION");
    }

    /**
     * @return how an order deposit is figured: AMOUNT or PERCENT (default PERCENT)
     */
    public String getOrderDepositCalculation() {
        return ConfigurationMgr.getString("Store---Orders---DepositCalculation", "PERCENT");
    }

    /**
     * @return the order deposit: an amount, or a percent (default 0)
     */
    public BigDecimal getOrderDepositValue() {
        return new BigDecimal(ConfigurationMgr.getString("Store---Orders---DepositValue", "0"));
    }

    /**
     * @return whether goods are received without showing the expected quantities (default false)
     */
    public boolean receivingIsBlind() {
        return ConfigurationMgr.getBoolean("Inventory---Receiving---BlindReceiving", false);
    }

    /**
     * @return the minutes after which a locked-out user is unlocked (default 30)
     */
    public long getLapseTimeBeforeUnlockingUser() {
        return ConfigurationMgr.getInt("Store---Security---LapseTimeBeforeUnlockingUser", 30);
    }

    /**
     * @return the tries at the challenge question before it fails (default 3)
     */
    public int getEmployeeChallengeQuestionRetries() {
        return ConfigurationMgr.getInt("Store---Security---ChallengeQuestionRetries", 3);
    }

    /**
     * @return the failed logins that lock a user out (default 3)
     */
    public int getLoginFailLimit() {
        return ConfigurationMgr.getInt("Store---Security---LoginFailLimit", 3);
    }

    /**
     * @return whether passwords expire (default false)
     */
    public boolean isPasswordExpirationEnabled() {
        return ConfigurationMgr.getBoolean("Store---Security---PasswordExpirationEnabled", false);
    }

    /**
     * @return the days a password lasts (default 90)
     */
    public int getPasswordExpirationDays() {
        return ConfigurationMgr.getInt("Store---Security---PasswordExpirationDays", 90);
    }

    /**
     * @return whether failed logins lock a user out (default true)
     */
    public boolean isAccountLockoutEnabled() {
        return ConfigurationMgr.getBoolean("Store---Security---AccountLockoutEnabled", true);
    }

    /**
     * @return what users log in with: login_id or employee_id (default employee_id)
     */
    public String idType() {
        return ConfigurationMgr.getString("Store---Security---LoginIdType", "employee_id");
    }
}
