package dtv.pos.shippingfee;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.xst.dao.com.IShippingFee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shipping fee rules stored in the database (tables SHIPPING_FEE and SHIPPING_FEE_TIER).
 */
public class ShippingFeeRulesConfig implements IShippingFeeRulesConfig {

    private static final IQueryKey<IShippingFee> SHIPPING_FEES = new QueryKey<>("SHIPPING_FEES", IShippingFee.class);

    /**
     * Gets the shipping fee rules of an organization, with their tiers.
     * 
     * @param argAccountId the organization id, as {@link ShippingFeeApplicabilityHelper} passes it
     * @return the rules
     * @throws dtv.data2.access.ObjectNotFoundException if there is none
     */
    @Override
    public List<IShippingFee> getShippingFees(final long argAccountId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", argAccountId);
        return DataFactory.getObjectByQuery(SHIPPING_FEES, params);
    }
}
