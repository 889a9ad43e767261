package dtv.xst.dao.ttr;

import dtv.pos.iframework.event.IXstEvent;
import dtv.xst.dao.trl.IRetailTransactionLineItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * A tender line: money paid or given back.
 */
public interface ITenderLineItem extends IRetailTransactionLineItem {

    /**
     * @return the tender id
     */
    String getTenderId();

    /**
     * @param argTenderId the tender id
     */
    void setTenderId(String argTenderId);

    /**
     * @return the tender description
     */
    String getTenderDescription();

    /**
     * @param argTenderDescription the tender description
     */
    void setTenderDescription(String argTenderDescription);

    /**
     * @return the tender status code
     */
    String getTenderStatusCode();

    /**
     * @param argTenderStatusCode the tender status code
     */
    void setTenderStatusCode(String argTenderStatusCode);

    /**
     * @return the serial number
     */
    String getSerialNumber();

    /**
     * @param argSerialNumber the serial number
     */
    void setSerialNumber(String argSerialNumber);

    /**
     * @return the amount
     */
    BigDecimal getAmount();

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * @return the foreign amount
     */
    BigDecimal getForeignAmount();

    /**
     * @param argForeignAmount the foreign amount
     */
    void setForeignAmount(BigDecimal argForeignAmount);

    /**
     * @return the exchange rate
     */
    BigDecimal getExchangeRate();

    /**
     * @param argExchangeRate the exchange rate
     */
    void setExchangeRate(BigDecimal argExchangeRate);

    /**
     * @return the change
     */
    boolean getChange();

    /**
     * @param argChange the change
     */
    void setChange(boolean argChange);

    /**
     * @return the identity verifications
     */
    List<IIdentityVerification> getIdentityVerifications();

    /**
     * @param argIdentityVerification a identity verification to add
     */
    void addIdentityVerification(IIdentityVerification argIdentityVerification);

    /**
     * @param argIdentityVerifications the identity verifications
     */
    void setIdentityVerifications(List<IIdentityVerification> argIdentityVerifications);

    /**
     * @param argInputEvent the device input that made this line (not stored)
     */
    void setInputEvent(IXstEvent argInputEvent);
}
