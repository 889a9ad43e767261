package dtv.pos.shippingfee;

import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for storing what the shipping method is for each regular sale line item.
 */
public class ShippableLineItem {
    private ISaleReturnLineItem _lineItem;
    private String _shipMethod;

    /**
     * converts a list of ISaleReturnLineItems into a list of ShippableLineItems
     * 
     * @param argItems list of ISaleReturnLineItems
     * @return list of ShippableLineItems for the entire account
     */
    public static List<ShippableLineItem> getShippableLineItems(List<ISaleReturnLineItem> argItems) {
        List<ShippableLineItem> shippableLineItems = new ArrayList<ShippableLineItem>();

        for (ISaleReturnLineItem item : argItems) {
            if (item != null) {
                shippableLineItems.add(new ShippableLineItem(item));
            }
        }

        return shippableLineItems;
    }

    /**
     * Creates and initializes ShippableLineItem without shipping method.
     * 
     * @param argItem reference to ISaleReturnLineItem
     */
    public ShippableLineItem(ISaleReturnLineItem argItem) {
        _lineItem = argItem;
        _shipMethod = null;
    }

    /**
     * Creates and initializes ShippableLineItem with a shipping method.
     * 
     * @param argItem reference to ISaleReturnLineItem
     * @param argShipMethod shipping method for this item
     */
    public ShippableLineItem(ISaleReturnLineItem argItem, String argShipMethod) {
        _lineItem = argItem;
        _shipMethod = argShipMethod;
    }

    public ISaleReturnLineItem getLineItem() {
        return _lineItem;
    }

    public String getShipMethod() {
        return _shipMethod;
    }

    public void setLineItem(ISaleReturnLineItem argItem) {
        _lineItem = argItem;
    }

    public void setShipMethod(String argShipMethod) {
        this._shipMethod = argShipMethod;
    }
}
