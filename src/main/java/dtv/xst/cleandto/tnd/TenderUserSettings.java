package dtv.xst.cleandto.tnd;

import java.math.BigDecimal;

/**
 * The limits of a tender for an employee group, a usage and an entry method.
 */
public class TenderUserSettings {

    private String _tenderId;
    private String _groupId;
    private String _usageCode;
    private String _entryMethodCode;
    private BigDecimal _minimumAcceptAmount;
    private BigDecimal _maximumAcceptAmount;

    /**
     * @return the key of these settings: tender, group, usage and entry method joined by <code>::</code>
     */
    public String getObjectIdAsString() {
        return _tenderId + "::" + _groupId + "::" + _usageCode + "::" + _entryMethodCode;
    }

    /** @param argTenderId the tender id */
    public void setTenderId(String argTenderId) {
        _tenderId = argTenderId;
    }

    /** @param argGroupId the employee group id */
    public void setGroupId(String argGroupId) {
        _groupId = argGroupId;
    }

    /** @return the usage code, or DEFAULT */
    public String getUsageCode() {
        return _usageCode;
    }

    /** @param argUsageCode the usage code, or DEFAULT */
    public void setUsageCode(String argUsageCode) {
        _usageCode = argUsageCode;
    }

    /** @param argEntryMethodCode the entry method code, or DEFAULT */
    public void setEntryMethodCode(String argEntryMethodCode) {
        _entryMethodCode = argEntryMethodCode;
    }

    /** @return the smallest amount accepted (or, for signatures, the floor limit) */
    public BigDecimal getMinimumAcceptAmount() {
        return _minimumAcceptAmount;
    }

    /** @param argMinimumAcceptAmount the smallest amount accepted */
    public void setMinimumAcceptAmount(BigDecimal argMinimumAcceptAmount) {
        _minimumAcceptAmount = argMinimumAcceptAmount;
    }

    /** @return the largest amount accepted */
    public BigDecimal getMaximumAcceptAmount() {
        return _maximumAcceptAmount;
    }

    /** @param argMaximumAcceptAmount the largest amount accepted */
    public void setMaximumAcceptAmount(BigDecimal argMaximumAcceptAmount) {
        _maximumAcceptAmount = argMaximumAcceptAmount;
    }
}
