package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * An award account of a card: the award value it holds for redemption.
 */
public interface IAwardAccount extends IDataModel {

    /**
     * @return the account id
     */
    String getAccountId();

    /**
     * @return the balance
     */
    BigDecimal getBalance();

    /**
     * @param argBalance the balance
     */
    void setBalance(BigDecimal argBalance);

    /**
     * @return the award account activity
     */
    List<IAwardAccountActivity> getAwardAccountActivity();
}
