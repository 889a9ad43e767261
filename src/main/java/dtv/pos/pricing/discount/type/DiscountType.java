package dtv.pos.pricing.discount.type;

import dtv.xst.dao.trl.IDiscountLineItem;
import dtv.xst.dao.trl.IVoucherDiscountLineItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An type safe enumeration of discount type.
 */
public class DiscountType {

    private static final Logger logger_ = LogManager.getLogger(DiscountType.class);

    public static final DiscountType AWARD = new DiscountType("AWARD", IDiscountLineItem.class);
    public static final DiscountType DISCOUNT = new DiscountType("DISCOUNT", IDiscountLineItem.class);
    public static final DiscountType COUPON = new DiscountType("COUPON", IDiscountLineItem.class);
    public static final DiscountType NOF_COUPON = new DiscountType("NOF_COUPON", IDiscountLineItem.class);
    public static final DiscountType COUPON_VOUCHER =
            new DiscountType("COUPON_VOUCHER", IVoucherDiscountLineItem.class);
    public static final DiscountType SMART_COUPON = new DiscountType("SMART_COUPON", IDiscountLineItem.class);
    public static final DiscountType BOUNCE_BACK_COUPON =
            new DiscountType("BOUNCE_BACK_COUPON", IDiscountLineItem.class);

    private static Map<String, DiscountType> values_;

    private final String name_;

    private final Class<? extends IDiscountLineItem> interfaceClass_;

    /**
     * Returns the discountType of specified name. If it is not found, it gets logged and
     * <code>null</code> is returned.
     * 
     * @param argName name of the discountType to look up.
     * @return the discountType of specified name; and <code>null</code> if not found.
     */
    public static DiscountType forName(String argName) {
        if (argName == null) {
            return null;
        }

        DiscountType found = values_.get(argName.trim().toUpperCase());
        if (found == null) {
            logger_.warn("There is no instance of [" + DiscountType.class.getName()
                    + "] named [" + argName + "].", new Throwable());
        }

        return found;
    }

    /**
     * Constructor
     * 
     * @param argName name of the discountType.
     * @param argInterfaceClass the discount line item interface for this type.
     */
    private DiscountType(String argName, Class<? extends IDiscountLineItem> argInterfaceClass) {
        name_ = argName.trim().toUpperCase();
        interfaceClass_ = argInterfaceClass;

        if (values_ == null) {
            values_ = new HashMap<String, DiscountType>();
        }
        values_.put(name_, this);
    }

    public Class<? extends IDiscountLineItem> getInterfaceClass() {
        return interfaceClass_;
    }

    public boolean matches(String argName) {
        return name_.equalsIgnoreCase(argName);
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        return name_;
    }
}
