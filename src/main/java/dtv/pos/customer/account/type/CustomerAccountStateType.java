package dtv.pos.customer.account.type;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomerAccountStateType extends AbstractCodeEnum {

    private static final Logger logger_ = LogManager.getLogger(CustomerAccountStateType.class);
    private static final Map<String, CustomerAccountStateType> _values = new HashMap<>();

    // Account just created
    public static final CustomerAccountStateType NEW = new CustomerAccountStateType("NEW");

    // Account is open
    public static final CustomerAccountStateType OPEN = new CustomerAccountStateType("OPEN");

    // Account is closed
    public static final CustomerAccountStateType CLOSED = new CustomerAccountStateType("CLOSED", false);

    // Account has been voided
    public static final CustomerAccountStateType VOID = new CustomerAccountStateType("VOID", false);

    // Account is overdue
    public static final CustomerAccountStateType OVERDUE = new CustomerAccountStateType("OVERDUE");

    // Account is delinquent
    public static final CustomerAccountStateType DELINQUENT = new CustomerAccountStateType("DELINQUENT");

    // Account is abandoned
    public static final CustomerAccountStateType ABANDONED = new CustomerAccountStateType("ABANDONED", false);

    // Account is refundable
    public static final CustomerAccountStateType REFUNDABLE = new CustomerAccountStateType("REFUNDABLE");

    // Account is inactive
    public static final CustomerAccountStateType INACTIVE = new CustomerAccountStateType("INACTIVE");

    // Account is in progress
    public static final CustomerAccountStateType IN_PROGRESS = new CustomerAccountStateType("IN_PROGRESS");

    // Account is pending
    public static final CustomerAccountStateType PENDING = new CustomerAccountStateType("PENDING");

    // Account is ready to pickup
    public static final CustomerAccountStateType READY_TO_PICKUP = new CustomerAccountStateType("READY_TO_PICKUP");

    // Account is closed due to an escrow cancellation
    public static final CustomerAccountStateType CLOSED_ESCROW = new CustomerAccountStateType("CLOSED_ESCROW", false);

    // Account is awaiting customer payment
    public static final CustomerAccountStateType AWAITING_PAYMENT = new CustomerAccountStateType("AWAITING_PAYMENT");

    /**
     * Returns an instance from the name supplied
     * 
     * @param argName
     * @return instance
     */
    public static CustomerAccountStateType forName(String argName) {
        if (argName == null) {
            return null;
        }
        CustomerAccountStateType found = _values.get(argName.trim().toUpperCase());

        if (found == null) {
            logger_.warn("There is no instance of [" + CustomerAccountStateType.class.getName()
                    + "] named [" + argName + "].", new Throwable("STACK TRACE"));
        }
        return found;
    }

    /**
     * @return possibly empty sorted array of instances
     */
    public static CustomerAccountStateType[] getInstances() {
        CustomerAccountStateType[] instances = _values.values().toArray(new CustomerAccountStateType[0]);
        Arrays.sort(instances);
        return instances;
    }

    private final boolean _open;

    /**
     * Creates an open state and registers it by name
     */
    protected CustomerAccountStateType(String argAcctType) {
        this(argAcctType, true);
    }

    /**
     * Creates a state and registers it by name
     */
    protected CustomerAccountStateType(String argAcctType, boolean argOpen) {
        super(CustomerAccountStateType.class, argAcctType);
        _open = argOpen;
        _values.put(getName(), this);
    }

    public boolean isOpen() {
        return _open;
    }
}
