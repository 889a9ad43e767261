package dtv.xst.cleandto.tax;

import java.util.Objects;

/**
 * A tax group rule: how one tax authority taxes the items of a tax group at a tax location. Two rules are equal when
 * they have the same group, location, rule sequence and authority.
 */
public class TaxGroupRule {

    private String taxGroupId_;
    private String taxLocationId_;
    private int taxRuleSequence_;
    private String taxAuthorityId_;

    /**
     * @return the tax group id
     */
    public String getTaxGroupId() {
        return taxGroupId_;
    }

    /**
     * @param argTaxGroupId the tax group id
     */
    public void setTaxGroupId(String argTaxGroupId) {
        taxGroupId_ = argTaxGroupId;
    }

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

    /**
     * @return the sequence of the rule within its group and location
     */
    public int getTaxRuleSequence() {
        return taxRuleSequence_;
    }

    /**
     * @param argTaxRuleSequence the sequence of the rule within its group and location
     */
    public void setTaxRuleSequence(int argTaxRuleSequence) {
        taxRuleSequence_ = argTaxRuleSequence;
    }

    /**
     * @return the tax authority id
     */
    public String getTaxAuthorityId() {
        return taxAuthorityId_;
    }

    /**
     * @param argTaxAuthorityId the tax authority id
     */
    public void setTaxAuthorityId(String argTaxAuthorityId) {
        taxAuthorityId_ = argTaxAuthorityId;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object argOther) {
        if (!(argOther instanceof TaxGroupRule)) {
            return false;
        }
        TaxGroupRule other = (TaxGroupRule) argOther;
        return Objects.equals(taxGroupId_, other.taxGroupId_) && Objects.equals(taxLocationId_, other.taxLocationId_)
                && taxRuleSequence_ == other.taxRuleSequence_ && Objects.equals(taxAuthorityId_, other.taxAuthorityId_);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return Objects.hash(taxGroupId_, taxLocationId_, taxRuleSequence_, taxAuthorityId_);
    }
}
