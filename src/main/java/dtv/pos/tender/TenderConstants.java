package dtv.pos.tender;

/**
 * This class is to house all the constants for tender entry.
 *
 */
public interface TenderConstants { // NOPMD public interface
    /**
     * Constant for {@value}
     */
    String DEBIT_CARD = "DEBIT_CARD";

    /**
     * Constant for {@value}
     */
    String LOCAL_CURRENCY = "LOCAL_CURRENCY";

    /**
     * Constant for {@value}
     */
    String CHECK = "CHECK";

    /**
     * Constant for {@value}
     */
    String HOME_OFFICE_CHECK = "HOME_OFFICE_CHECK";

    /**
     * Constant for {@value}
     */
    String ACCOUNT_CREDIT = "ACCOUNT_CREDIT";

    /**
     * Constant for {@value}
     */
    String ISSUE_STORE_CREDIT = "ISSUE_STORE_CREDIT";

    /**
     * Constant for the tender entry method string {@value}
     */
    String DEFAULT = "DEFAULT";

    /**
     * Constant for the property "customerPostalCode" {@value}
     */
    String PROP_CUST_POSTAL_CODE = "customerPostalCode";

    /**
     * Constant for default tender line item. {@value}
     */
    String DEFAULT_LINE_ITEM = "DEFAULT_LINE_ITEM";

}
