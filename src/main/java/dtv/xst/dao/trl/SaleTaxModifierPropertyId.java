package dtv.xst.dao.trl;

/**
 * The key of a property of a sale tax modifier.
 */
public class SaleTaxModifierPropertyId extends SaleTaxModifierId {

    private static final long serialVersionUID = 1L;
    private String propertyCode;

    /**
     * Makes an empty id.
     */
    public SaleTaxModifierPropertyId() {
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
