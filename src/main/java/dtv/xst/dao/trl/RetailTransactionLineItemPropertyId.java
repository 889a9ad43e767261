package dtv.xst.dao.trl;

/**
 * The key of a property of a line item.
 */
public class RetailTransactionLineItemPropertyId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private String propertyCode;

    /**
     * Makes an empty id.
     */
    public RetailTransactionLineItemPropertyId() {
    }

    /**
     * @return the property code
     */
    public String getPropertyCode() {
        return propertyCode;
    }

    /**
     * @param argPropertyCode the property code
     */
    public void setPropertyCode(String argPropertyCode) {
        propertyCode = argPropertyCode;
    }
}
