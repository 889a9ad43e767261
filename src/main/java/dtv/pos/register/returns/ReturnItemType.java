package dtv.pos.register.returns;

import dtv.pos.common.OpChainKey;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Defines the different sub-types of returned items.
 */
public class ReturnItemType {
    private static final Logger logger_ = LogManager.getLogger(ReturnItemType.class);

    /** The returned item is a regular, physical item (not a voucher). */
    public static final ReturnItemType REGULAR_ITEM =
            new ReturnItemType("REGULAR_ITEM", OpChainKey.valueOf("PRE_UNVERIFIED_RETURN"),
                    OpChainKey.valueOf("BLIND_RETURN"));

    /** The returned item is a non-physical item. */
    public static final ReturnItemType NON_PHYSICAL_ITEM =
            new ReturnItemType("NON_PHYSICAL_ITEM",
                    OpChainKey.valueOf("UNVERIFIED_NON_PHYSICAL_RETURN"),
                    OpChainKey.valueOf("BLIND_NON_PHYSICAL_RETURN"));

    /** The returned item is a voucher. */
    public static final ReturnItemType VOUCHER =
            new ReturnItemType("VOUCHER", OpChainKey.valueOf("UNVERIFIED_VOUCHER_RETURN"),
                    OpChainKey.valueOf("UNVERIFIED_VOUCHER_RETURN"));
    
    /** The returned item is a warranty */
    public static final ReturnItemType WARRANTY =
            new ReturnItemType("WARRANTY", OpChainKey.valueOf("RETURN_WARRANTY_UNVERIFIED"), OpChainKey.valueOf("RETURN_WARRANTY_BLIND"));
    
    private static Map<String, ReturnItemType> values_;

    private final String name_;
    private final OpChainKey chainKey_;
    private final OpChainKey blindReturnOpChainKey_;

    public static ReturnItemType forName(String argName) {

        if (argName == null) { return null; }

        ReturnItemType found = values_.get(argName.trim().toUpperCase());

        if (found == null) {

            logger_.warn("There is no instance of [" + ReturnItemType.class.getName() + "] named ["
                    + argName + "].", new Throwable("STACK TRACE"));
        }

        return found;
    }

    private ReturnItemType(String argName, OpChainKey chainKey, OpChainKey blindOpChain) {

        name_ = argName.trim().toUpperCase();
        chainKey_ = chainKey;
        blindReturnOpChainKey_ = blindOpChain;

        if (values_ == null) {
            values_ = new HashMap<String, ReturnItemType>();
        }

        values_.put(name_, this);
    }

    /**
     * @return the key to the operation chain that is run in a blind return scenario.
     */
    public OpChainKey getBlindReturnChainKey() {
        return blindReturnOpChainKey_;
    }

    /**
     * @return the operation chain key for this return item type.
     */
    public OpChainKey getChainKey() {
        return chainKey_;
    }

    /**
     * @return the name.
     */
    public String getName() {
        return name_;
    }

    public boolean matches(String argName) {
        return getName().equalsIgnoreCase(argName);
    }
    
    @Override
    public String toString() {
        return getName();
    }
}
