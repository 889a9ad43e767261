/*
 * Looks up the tax data of the configured organization through two named queries. getGroupRules
 * finds the rules of one tax group at one tax location, and getTaxLocation finds one location by
 * its id. Each call builds a new parameter map that starts with the organization id from
 * ConfigurationMgr.
 */
package dtv.pos.framework.tax;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.cleandto.tax.TaxGroupRule;
import dtv.xst.cleandto.tax.TaxLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the tax locations and tax group rules of the organization from the database.
 */
public class TaxHelper implements ITaxHelper {

    /**
     * The query names are the keys the data layer uses to find the query text. The class is the
     * type of each result row.
     */
    private static final IQueryKey<TaxGroupRule> TAX_GROUP_RULES = new QueryKey<>("TAX_GROUP_RULES", TaxGroupRule.class);
    private static final IQueryKey<TaxLocation> TAX_LOCATION = new QueryKey<>("TAX_LOCATION", TaxLocation.class);

    /** {@inheritDoc} */
    @Override
    public List<TaxGroupRule> getGroupRules(String argTaxGroupId, TaxLocation argTaxLocation) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argTaxGroupId", argTaxGroupId);
        // The location must not be null, because its id is read here.
        params.put("argTaxLocationId", argTaxLocation.getTaxLocationId());
        return DataFactory.getObjectByQueryNoThrow(TAX_GROUP_RULES, params);
    }

    /** {@inheritDoc} */
    @Override
    public TaxLocation getTaxLocation(String argTaxLocationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argTaxLocationId", argTaxLocationId);
        // Unlike getGroupRules, this uses the query form without NoThrow. When several rows match,
        // the first one is returned.
        return DataFactory.getObjectByQuery(TAX_LOCATION, params).get(0);
    }
}
