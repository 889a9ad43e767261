package dtv.pos.customer.account.type;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomerAccountFeeType {

    private static final Logger logger_ = LogManager.getLogger(CustomerAccountFeeType.class);
    // Percentage of the transaction cost
    public static final CustomerAccountFeeType TRANSACTION = new CustomerAccountFeeType("TRANSACTION");
    // Percentage of an item cost
    public static final CustomerAccountFeeType ITEM = new CustomerAccountFeeType("ITEM");
    // Percentage of the total amount
    public static final CustomerAccountFeeType PCT_TOTAL = new CustomerAccountFeeType("PCT_TOTAL");
    // Percent of a delinquent account
    public static final CustomerAccountFeeType PCT_DELINQUENT = new CustomerAccountFeeType("PCT_DELINQUENT");
    // Fixed amount, irrespective of anything else
    public static final CustomerAccountFeeType AMT = new CustomerAccountFeeType("AMT");
    // Percentage
    public static final CustomerAccountFeeType PCT = new CustomerAccountFeeType("PCT");

    // Filled lazily by the constructor, since the constants above are created first
    private static Map<String, CustomerAccountFeeType> values_;

    public static CustomerAccountFeeType forName(String argName) {
        if (argName == null) {
            return null;
        }
        CustomerAccountFeeType found = values_.get(argName.trim().toUpperCase());

        if (found == null) {
            logger_.warn("There is no instance of [" + CustomerAccountFeeType.class.getName()
                    + "] named [" + argName + "].", new Throwable("STACK TRACE"));
        }
        return found;
    }

    private final String name_;

    /**
     * Creates an instance and registers it under its normalized name
     */
    private CustomerAccountFeeType(String argName) {
        name_ = argName.trim().toUpperCase();
        if (values_ == null) {
            values_ = new HashMap<>();
        }
        values_.put(name_, this);
    }

    public String getName() {
        return name_;
    }
}
