package dtv.xst.dao.trn;

/**
 * The key of a property of a POS transaction.
 */
public class PosTransactionPropertyId extends PosTransactionId {

    private static final long serialVersionUID = 1L;
    private String propertyCode;

    /**
     * Makes an empty id.
     */
    public PosTransactionPropertyId() {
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
