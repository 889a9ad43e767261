package dtv.pos.customer.account.type;

import org.apache.logging.log4j.LogManager;

/**
 * An enumeration of escrow account activity codes
 */
public enum EscrowAccountActivityCodeType {
    DEPOSIT,
    REFUND;

    /**
     * Return an enum instance for the string name.
     * 
     * @param argName
     * @return {@code EscrowAccountActivityCodeType}
     */
    public static EscrowAccountActivityCodeType forName(String argName) {
        if (argName == null) {
            return null;
        }
        try {
            return EscrowAccountActivityCodeType.valueOf(argName.trim().toUpperCase());
        }
        catch (Exception ex) {
            LogManager.getLogger(EscrowAccountActivityCodeType.class).error("CAUGHT EXCEPTION", ex);
            return null;
        }
    }

    /**
     * Returns the name of this instance.
     */
    public String getName() {
        return name();
    }
}
