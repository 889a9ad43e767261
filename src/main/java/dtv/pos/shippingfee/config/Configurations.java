package dtv.pos.shippingfee.config;

import dtv.pos.common.ConfigurationMgr;

/**
 * Miscellaneous shipping fee configuration values.
 * 
 */
public class Configurations {
    
    /** Shipping fee calculation strategy types */
    public static final String PER_TRANSACTION_CALC_TYPE = "PER_TRANSACTION";
    public static final String PER_ITEM_CALC_TYPE = "PER_ITEM";

    public static final String TOTAL_AGGREGATION_TYPE = "TOTAL";
    public static final String AVERAGE_AGGREGATION_TYPE = "AVERAGE";
    public static final String HIGHEST_AGGREGATION_TYPE = "HIGHEST";

    /**
     * Returns the average aggregation type identifier, <code>AVERAGE</code>.
     * 
     * @return the average aggregation type identifier
     */
    public static final String getAverageAggregationType() {
        return AVERAGE_AGGREGATION_TYPE;
    }

    /**
     * Returns the highest aggregation type, <code>HIGHEST</code>.
     * 
     * @return the highest aggregation type identifier
     */
    public static final String getHighestAggregationType() {
        return HIGHEST_AGGREGATION_TYPE;
    }

    /**
     * Returns the total aggregation type identifier, <code>TOTAL</code>.
     * 
     * @return the total aggregation type identifier
     */
    public static final String getTotalAggregationType() {
        return TOTAL_AGGREGATION_TYPE;
    }

    /**
     * Obtains the configured shipping fee calculation type for the {@link ShipAccountType} 
     * whose name is represented by the <code>argShippingAccountTypeName</code>.
     * 
     * @param argShippingAccountTypeName - the name of the shipping account type
     * @return the shipping fee calculation type for the specified name, or
     *         <code>null</code> if the name is not recognized
     */
    public static final String getShippingFeeCalcTypeForAcctType(String argShippingAccountTypeName) {
        String result = null;
        if (argShippingAccountTypeName.equals(ShipAccountType.SEND_SALE_NAME)) {
            result = ConfigurationMgr.getSendSaleShippingFeeCalcType();
        } else if (argShippingAccountTypeName.equals(ShipAccountType.SPECIAL_ORDER_NAME)) {
            result = ConfigurationMgr.getSpecialOrderShippingFeeCalcType();
        } else if (argShippingAccountTypeName.equals(ShipAccountType.ORDER_NAME)) {
            result = ConfigurationMgr.getOrderShippingFeeCalcType();
        } 
        return result;
    }

}
