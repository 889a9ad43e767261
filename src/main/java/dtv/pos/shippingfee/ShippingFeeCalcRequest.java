/*
 * Holds the inputs for one shipping fee calculation as mutable fields with paired getters and
 * setters: the organization id, a fee calculation strategy, origin and destination addresses,
 * account type, the shippable line items, retail location and ship method. No setter validates or
 * copies its argument, so each object field stays null until set, and toString gives a short
 * summary for logging.
 */
package dtv.pos.shippingfee;

import dtv.pos.shippingfee.config.ShipAccountType;
import dtv.util.address.IAddress;
import dtv.xst.daocommon.IHierarchyElement;

import java.util.List;

/**
 * POJO for a shipping fee calc request.
 */
public class ShippingFeeCalcRequest {

    /**
     * Primitive, so it reads 0 rather than null when setOrgId has not been called.
     */
    private long                     orgId_;
    private IFeeCalcStrategy         feeCalcStrategy_;
    private IAddress                 fromAddress_;
    private IAddress                 toAddress_;
    private ShipAccountType          shippingAcctType;
    private List<ShippableLineItem>  items_;
    private IHierarchyElement        retailLocation_;
    private String                   shipMethod_;

    public IFeeCalcStrategy getFeeCalcStrategy() {
        return feeCalcStrategy_;
    }

    public IAddress getFromAddress() {
        return fromAddress_;
    }


    public List<ShippableLineItem> getItems() {
        return items_;
    }

    public long getOrgId() {
        return orgId_;
    }

    public IHierarchyElement getRetailLocation() {
        return retailLocation_;
    }

    public String getShipMethod() {
        return shipMethod_;
    }

    public ShipAccountType getShippingAcctType() {
        return this.shippingAcctType;
    }

    public IAddress getToAddress() {
        return toAddress_;
    }

    public void setFeeCalcStrategy(IFeeCalcStrategy argFeeCalcStrategy) {
        feeCalcStrategy_ = argFeeCalcStrategy;
    }

    public void setFromAddress(IAddress argFromAddress) {
        fromAddress_ = argFromAddress;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made to that list are seen
     * through getItems.
     */
    public void setItems(List<ShippableLineItem> argItems) {
        items_ = argItems;
    }

    public void setOrgId(long argOrgId) {
        orgId_ = argOrgId;
    }

    public void setRetailLocation(IHierarchyElement argRetailLocation) {
        retailLocation_ = argRetailLocation;
    }

    public void setShipMethod(String argShipMethod) {
        shipMethod_ = argShipMethod;
    }

    public void setShippingAcctType(ShipAccountType argShippingAcctType) {
        this.shippingAcctType = argShippingAcctType;
    }

    public void setToAddress(IAddress argToAddress) {
        toAddress_ = argToAddress;
    }

    @Override
    public String toString() {
        // Only the org id, both addresses and the retail location go into the text; the strategy,
        // items, ship method and account type are left out. A null field shows as the word null,
        // since StringBuilder.append prints a null object that way.
        StringBuilder returnString = new StringBuilder();
        returnString.append("[ShippingFeeCalcRequest: ")
                    .append("OrgId=")
                    .append(getOrgId())
                    .append(", From Address=")
                    .append(getFromAddress())
                    .append(", To address=")
                    .append(getToAddress())
                    .append(", Retail loc=")
                    .append(getRetailLocation())
                    .append("]");

        return returnString.toString();
    }
}
