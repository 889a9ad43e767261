package dtv.pos.shippingfee.config;

import dtv.pos.iframework.type.AbstractCodeEnum;
import dtv.pos.shippingfee.IFeeCalcStrategy;
import dtv.pos.shippingfee.PerItemFeeCalcStrategy;
import dtv.pos.shippingfee.PerTransactionFeeCalcStrategy;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Different types of shipping accounts.
 * 
 */
public class ShipAccountType extends AbstractCodeEnum<ShipAccountType> {

    /** Instance LOGGER */
    private static final Logger _logger = LogManager.getLogger(ShipAccountType.class);
    /** a map of values assigned to their shipping account type names */
    private static final Map<String, ShipAccountType> values_ = new HashMap<>();
    
    /** constant value representing the <code>SEND_SALE</code> DTV code */
    public static final String SEND_SALE_NAME = "SEND_SALE";
    /** constant value representing the <code>SPECIAL_ORDER</code> DTV code */
    public static final String SPECIAL_ORDER_NAME = "SPECIAL_ORDER";
    /** constant value representing the <code>ORDER</code> DTV code */
    public static final String ORDER_NAME = "ORDER";
    
    /** Shipping account type for send sales */
    public static final ShipAccountType SEND_SALE = new ShipAccountType(SEND_SALE_NAME);
    /** Shipping account type for special orders */
    public static final ShipAccountType SPECIAL_ORDER = new ShipAccountType(SPECIAL_ORDER_NAME);
    /** Shipping account type for orders */
    public static final ShipAccountType ORDER = new ShipAccountType(ORDER_NAME);
    
    /** The {@link IFeeCalcStrategy} to be used for this shipping account type */
    private final IFeeCalcStrategy _shippingCalcStrategy;

    /**
     * Returns an <code>ShipAccountType</code> with the specified name.
     * 
     * @param argName - the type of <code>ShipAccountType</code> to be
     *            returned
     * @return the type of <code>ShipAccountType</code> having the name
     *         as specified
     */
    public static ShipAccountType forName(String argName) {
        if (argName == null) {
            return null;
        }

        ShipAccountType found = values_.get(argName.trim().toUpperCase());

        if (found == null) {
            _logger.warn("There is no instance of [" + ShipAccountType.class.getName() + "] named [" + argName + "].",
                    new Throwable("STACK TRACE"));
        }

        return found;
    }

    /**
     * Protected constructor called to provide the proper shipping fee
     * calculation strategy for this <code>ShipAccountType</code>.
     * 
     * @param argName the name of this shipping account type
     */
    protected ShipAccountType(String argName) {
        super(ShipAccountType.class, argName);
        String shipStrategyId = Configurations.getShippingFeeCalcTypeForAcctType(argName);
        _shippingCalcStrategy = getStrategyById(shipStrategyId);
        values_.put(getName(), this);
    }

    /**
     * Returns the {@link IFeeCalcStrategy} for this
     * <code>ShipAccountType</code>.
     * 
     * @return the shipping calculation strategy for this shipping
     *         account type
     */
    public IFeeCalcStrategy getShippingCalcStrategy() {
        return _shippingCalcStrategy;
    }

    /**
     * Obtains the appropriate {@link IFeeCalcStrategy} implementation with the
     * specified <code>argStrategyId</code> identifier.
     * 
     * @param argStrategyId - the calculation strategy type identifier
     * @return the appropriate {@link IFeeCalcStrategy} implementation to be used 
     *             to calculate shipping fees.
     */
    private IFeeCalcStrategy getStrategyById(String argStrategyId) {
        IFeeCalcStrategy strategy = null;
        if (!StringUtils.isBlank(argStrategyId)) {
            if (Configurations.PER_TRANSACTION_CALC_TYPE.equals(argStrategyId)) {
                strategy = new PerTransactionFeeCalcStrategy();
            } else if (Configurations.PER_ITEM_CALC_TYPE.equals(argStrategyId)) {
                strategy = new PerItemFeeCalcStrategy();
            }
        }
        return strategy;
    }
}
