package dtv.xst.cleandto.tax;

/**
 * A tax location: the place whose tax authorities tax a sale.
 */
public class TaxLocation {

    private String taxLocationId_;

    /**
     * @return the tax location id
     */
    public String getTaxLocationId() {
        return taxLocationId_;
    }

    /**
     * @param argTaxLocationId the tax location id
     */
    public void setTaxLocationId(String argTaxLocationId) {
        taxLocationId_ = argTaxLocationId;
    }
}
