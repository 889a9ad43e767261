package dtv.xst.cleandto.tnd;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The options of a tender.
 */
public class TenderOptions {

    private String _authMethodCode;
    private boolean _dfltToAmountDue;
    private boolean _includeInTypeCount;
    private boolean _changeAllowedWhenForeign;
    private boolean _serialIdentificationNbrRequired;
    private boolean _customerSignatureRequired;
    private BigDecimal _minimumDenominationAmount;
    private String _roundingMode;
    private Date _effectiveDate;
    private Date _expirationDate;

    /** @return the authorization method code */
    public String getAuthMethodCode() {
        return _authMethodCode;
    }

    /** @param argAuthMethodCode the authorization method code */
    public void setAuthMethodCode(String argAuthMethodCode) {
        _authMethodCode = argAuthMethodCode;
    }

    /** @return true when the amount prompt defaults to the amount due */
    public boolean getDfltToAmountDue() {
        return _dfltToAmountDue;
    }

    /** @param argDfltToAmountDue true when the amount prompt defaults to the amount due */
    public void setDfltToAmountDue(boolean argDfltToAmountDue) {
        _dfltToAmountDue = argDfltToAmountDue;
    }

    /** @return true when the tender is counted by type in till counts */
    public boolean getIncludeInTypeCount() {
        return _includeInTypeCount;
    }

    /** @param argIncludeInTypeCount true when the tender is counted by type in till counts */
    public void setIncludeInTypeCount(boolean argIncludeInTypeCount) {
        _includeInTypeCount = argIncludeInTypeCount;
    }

    /** @return true when change may be given in this foreign tender */
    public boolean getChangeAllowedWhenForeign() {
        return _changeAllowedWhenForeign;
    }

    /** @param argChangeAllowedWhenForeign true when change may be given in this foreign tender */
    public void setChangeAllowedWhenForeign(boolean argChangeAllowedWhenForeign) {
        _changeAllowedWhenForeign = argChangeAllowedWhenForeign;
    }

    /** @return true when the serial number must be entered */
    public boolean getSerialIdentificationNbrRequired() {
        return _serialIdentificationNbrRequired;
    }

    /** @param argSerialIdentificationNbrRequired true when the serial number must be entered */
    public void setSerialIdentificationNbrRequired(boolean argSerialIdentificationNbrRequired) {
        _serialIdentificationNbrRequired = argSerialIdentificationNbrRequired;
    }

    /** @return true when the customer must sign */
    public boolean getCustomerSignatureRequired() {
        return _customerSignatureRequired;
    }

    /** @param argCustomerSignatureRequired true when the customer must sign */
    public void setCustomerSignatureRequired(boolean argCustomerSignatureRequired) {
        _customerSignatureRequired = argCustomerSignatureRequired;
    }

    /** @return the smallest amount in the currency's smallest unit (5 for 0.05) */
    public BigDecimal getMinimumDenominationAmount() {
        return _minimumDenominationAmount;
    }

    /** @param argMinimumDenominationAmount the smallest amount in the currency's smallest unit */
    public void setMinimumDenominationAmount(BigDecimal argMinimumDenominationAmount) {
        _minimumDenominationAmount = argMinimumDenominationAmount;
    }

    /** @return the name of the rounding mode of amounts in this tender, or null */
    public String getRoundingMode() {
        return _roundingMode;
    }

    /** @param argRoundingMode the name of the rounding mode of amounts in this tender */
    public void setRoundingMode(String argRoundingMode) {
        _roundingMode = argRoundingMode;
    }

    /** @return the first day the tender may be used, or null */
    public Date getEffectiveDate() {
        return _effectiveDate;
    }

    /** @param argEffectiveDate the first day the tender may be used */
    public void setEffectiveDate(Date argEffectiveDate) {
        _effectiveDate = argEffectiveDate;
    }

    /** @return the last day the tender may be used, or null */
    public Date getExpirationDate() {
        return _expirationDate;
    }

    /** @param argExpirationDate the last day the tender may be used */
    public void setExpirationDate(Date argExpirationDate) {
        _expirationDate = argExpirationDate;
    }
}
