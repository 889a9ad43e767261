package dtv.xst.dao.com;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A tier of a shipping fee rule: the fee for a value from a minimum up to, not including, a maximum, optionally for
 * one ship method, one item or when a ship rule holds.
 */
public interface IShippingFeeTier extends IDataModel {

    /**
     * @return the priority; lower applies first
     */
    int getPriority();

    /**
     * @return the name of the ship rule to evaluate, or null for none
     */
    String getRuleType();

    /**
     * @return the first parameter of the ship rule
     */
    String getParam1();

    /**
     * @return the second parameter of the ship rule
     */
    String getParam2();

    /**
     * @return the item it applies to, or null for all
     */
    String getItemId();

    /**
     * @return the ship method it applies to, or null for all
     */
    String getShipMethod();

    /**
     * @return the lowest value it applies to, or null for zero
     */
    BigDecimal getMinPrice();

    /**
     * @return the value it applies below, or null for no limit
     */
    BigDecimal getMaxPrice();

    /**
     * @return FEE, FEE_PERCENT or SHIP_ITEM_PRICE (see {@code FeeTypeHelper})
     */
    String getFeeType();

    /**
     * @return the fee, or the fraction of the value for FEE_PERCENT
     */
    BigDecimal getFeeValue();
}
