package dtv.pos.framework.tax;

import dtv.xst.cleandto.tax.TaxGroupRule;
import dtv.xst.cleandto.tax.TaxLocation;

import java.util.List;

/**
 * Looks up the store's tax locations and tax group rules.
 */
public interface ITaxHelper {

    /**
     * @param argTaxGroupId a tax group id
     * @param argTaxLocation a tax location
     * @return the rules of the group at the location, empty when there are none
     */
    List<TaxGroupRule> getGroupRules(String argTaxGroupId, TaxLocation argTaxLocation);

    /**
     * @param argTaxLocationId a tax location id
     * @return the tax location
     * @throws dtv.data2.access.ObjectNotFoundException when the location is unknown
     */
    TaxLocation getTaxLocation(String argTaxLocationId);
}
