package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * A loyalty account of a card: the points earned in a loyalty program.
 */
public interface ICustomerLoyaltyAccount extends IDataModel {

    /**
     * @return the card number
     */
    String getCardNumber();

    /**
     * @return the account id
     */
    String getAccountId();

    /**
     * @param argAccountId the account id
     */
    void setAccountId(String argAccountId);

    /**
     * @return the loyalty program name
     */
    String getLoyaltyProgramName();

    /**
     * @param argLoyaltyProgramName the loyalty program name
     */
    void setLoyaltyProgramName(String argLoyaltyProgramName);

    /**
     * @return the point balance
     */
    BigDecimal getPointBalance();

    /**
     * @param argPointBalance the point balance
     */
    void setPointBalance(BigDecimal argPointBalance);

    /**
     * @return the loyalty account activity
     */
    List<ICustomerLoyaltyAccountActivity> getLoyaltyAccountActivity();
}
