/*
 * Supplies shipper records through one process-wide instance chosen when the class loads. It uses
 * the class named by a system property if that class can be instantiated, and otherwise falls back
 * to this default. The default loads every shipper by query in its constructor and answers all
 * later lookups from that fixed list.
 */
package dtv.pos.inventory.ship;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.xst.dao.inv.IShipper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ShipperFactory implements IShipperFactory {

    private static final Logger LOG = LogManager.getLogger(ShipperFactory.class);

    private static final IShipperFactory INSTANCE;

    private static final IQueryKey<IShipper> INVENTORY_SHIPPER_QUERY = new QueryKey("INVENTORY_SHIPPER", IShipper.class);

    static {
        IShipperFactory temp = null;
        // The property key is the interface's full name. If the property is unset, Class.forName
        // gets null and throws; that failure, or any other failure to load, create or cast the
        // class, falls back to this class without logging.
        String className = System.getProperty(IShipperFactory.class.getName());
        try {
            temp = (IShipperFactory) Class.forName(className).newInstance();
        } catch (Exception ex) {
            temp = new ShipperFactory();
        }
        INSTANCE = temp;
    }

    public static IShipperFactory getInstance() {
        return INSTANCE;
    }

    private final List<IShipper> _shippers;

    protected ShipperFactory() {
        Map<String, Object> params = new HashMap<>();
        _shippers = DataFactory.getObjectByQueryNoThrow(INVENTORY_SHIPPER_QUERY, params);
    }

    @Override
    public IShipper getDefaultShipper() {
        // The default is the first row the query returned, so it depends on the query's row order.
        return _shippers.isEmpty() ? null : _shippers.get(0);
    }

    @Override
    public IShipper getForShipperId(String argShipperId) {
        for (IShipper element : _shippers) {
            // The match is exact and case-sensitive. A null argShipperId matches nothing, so a
            // warning is logged and null is returned.
            if (element.getShipperId().equals(argShipperId)) {
                return element;
            }
        }
        LOG.warn("No shipper for ID='" + argShipperId + "'");
        return null;
    }

    @Override
    public List<IShipper> getShippers() {
        return _shippers;
    }
}
