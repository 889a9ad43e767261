package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A change of a loyalty account: points earned, returned, voided, ...
 */
public interface ICustomerLoyaltyAccountActivity extends IDataModel {

    /**
     * @return the number of the activity within its account
     */
    String getAccountActivityId();

    /**
     * @return the business date
     */
    Date getBusinessDate();

    /**
     * @param argBusinessDate the business date
     */
    void setBusinessDate(Date argBusinessDate);

    /**
     * @return the activity type, a name of AccountHistoryActivityType
     */
    String getTransactionType();

    /**
     * @param argTransactionType the transaction type
     */
    void setTransactionType(String argTransactionType);

    /**
     * @return the num points
     */
    BigDecimal getNumPoints();

    /**
     * @param argNumPoints the num points
     */
    void setNumPoints(BigDecimal argNumPoints);

    /**
     * @return the location id
     */
    String getLocationId();

    /**
     * @param argLocationId the location id
     */
    void setLocationId(String argLocationId);

    /**
     * @return the retail transaction id
     */
    String getRetailTransactionId();

    /**
     * @param argRetailTransactionId the retail transaction id
     */
    void setRetailTransactionId(String argRetailTransactionId);

    /**
     * @return true when the activity was voided
     */
    boolean isVoidFlag();

    /**
     * @return true while the transaction that made the activity is pending
     */
    boolean isPendingFlag();
}
