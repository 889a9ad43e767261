/*
 * Carries the outcome of a shipping fee calculation: a total fee, a per-item fee map keyed by
 * object id, a fee type and fee item id, and a success flag. The total is rounded to the local
 * currency when it is set, and toString summarizes every field but the per-item map for logging.
 */
package dtv.pos.shippingfee;

import dtv.data2.access.IObjectId;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.CurrencyUtils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * POJO for a shipping fee calc response.
 */
public class ShippingFeeCalcResponse {

    private Map<IObjectId, BigDecimal> itemToShipFee_;
    private BigDecimal shippingFee_;
    private String     shippingFeeType_;
    private String     shippingFeeItemID_;
    /**
     * Starts true, so a response reports success unless setSuccess(false) is called.
     */
    private boolean    success            = true;

    public Map<IObjectId, BigDecimal> getItemToShipFee() {
        return itemToShipFee_;
    }

    public BigDecimal getShippingFee() {
        return shippingFee_;
    }

    public String getShippingFeeItemID() {
        return shippingFeeItemID_;
    }

    public String getShippingFeeType() {
        return shippingFeeType_;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setItemToShipFee(Map<IObjectId, BigDecimal> argItemToShipFee) {
        itemToShipFee_ = argItemToShipFee;
    }

    public void setShippingFee(BigDecimal argShippingFee) {
        shippingFee_ = argShippingFee;
        // The raw fee is stored first so it stays in place if rounding throws or returns null;
        // only a non-null rounded value replaces it.
        try {
            // Rounding uses the currency id read from ConfigurationMgr at the time of the call,
            // not one held by this response.
            BigDecimal roundedFee = CurrencyUtils.round(argShippingFee, ConfigurationMgr.getLocalCurrencyId());
            if (roundedFee != null) {
                shippingFee_ = roundedFee;
            }
        } catch (Exception e) {
            // Leave the fee alone, we couldn't round.
        }
    }

    public void setShippingFeeItemID(String argShippingFeeItemID) {
        shippingFeeItemID_ = argShippingFeeItemID;
    }

    public void setShippingFeeType(String argShippingFeeType) {
        shippingFeeType_ = argShippingFeeType;
    }

    public void setSuccess(boolean argSuccess) {
        success = argSuccess;
    }

    @Override
    public String toString() {
        StringBuilder returnString = new StringBuilder();
        returnString.append("[ShippingFeeCalcResponse: ")
                    .append("Shipping fee=")
                    .append(getShippingFee())
                    .append(", Shipping fee type=")
                    .append(getShippingFeeType())
                    .append(", Shipping fee item id=")
                    .append(getShippingFeeItemID())
                    .append(", Success=")
                    .append(isSuccess())
                    .append("]");

        return returnString.toString();
    }
}
