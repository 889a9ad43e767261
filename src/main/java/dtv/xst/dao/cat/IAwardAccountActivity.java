package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A change of an award account: an award redeemed, a redemption voided, ...
 */
public interface IAwardAccountActivity extends IDataModel {

    /**
     * @return the award tran id
     */
    String getAwardTranId();

    /**
     * @return the activity date time
     */
    Date getActivityDateTime();

    /**
     * @param argActivityDateTime the activity date time
     */
    void setActivityDateTime(Date argActivityDateTime);

    /**
     * @return the activity type, a name of AccountHistoryActivityType
     */
    String getTransactionType();

    /**
     * @param argTransactionType the transaction type
     */
    void setTransactionType(String argTransactionType);

    /**
     * @return the activity amount
     */
    BigDecimal getActivityAmount();

    /**
     * @param argActivityAmount the activity amount
     */
    void setActivityAmount(BigDecimal argActivityAmount);

    /**
     * @return the coupon redeemed, or null
     */
    String getCouponId();

    /**
     * @param argCouponId the coupon id
     */
    void setCouponId(String argCouponId);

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
     * @param argVoidFlag true when the activity was voided
     */
    void setVoidFlag(boolean argVoidFlag);
}
