package oracle.retail.xstore.service.prices;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.cleandto.itm.ItemPrices;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-process ("internal") prices service, which reads the item prices of the organization from the local
 * database.
 */
public class InternalPricesService implements PricesServiceApi {

    private static final IQueryKey<ItemPrices> ITEM_PRICES = new QueryKey<>("ITEM_PRICES", ItemPrices.class);

    /** {@inheritDoc} */
    @Override
    public List<ItemPrices> getItemPrices(String argItemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argItemId", argItemId);
        return DataFactory.getObjectByQueryNoThrow(ITEM_PRICES, params);
    }
}
