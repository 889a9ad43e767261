package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * A loyalty account of a card: the points earned in a loyalty program.
 */
public interface ICustomerLoyaltyAccount extends IDataModel {

    /**
     * @return the account id
     */
    String getAccountId();

    /**
     * @return the loyalty program name
     */
    String getLoyaltyProgramName();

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
