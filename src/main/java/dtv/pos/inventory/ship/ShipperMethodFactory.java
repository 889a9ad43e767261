/*
 * Supplies shipper methods through one instance chosen at class load, in the same way as
 * ShipperFactory, but it logs at debug level when it falls back to the default. No rows are loaded
 * until they are first needed. getShipperMethods then queries once through the overridable
 * lookupShipperMethods and caches the list for every later lookup.
 */
package dtv.pos.inventory.ship;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.xst.dao.inv.IShipperMethod;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ShipperMethodFactory implements IShipperMethodFactory {

    private static final Logger LOG = LogManager.getLogger(ShipperMethodFactory.class);

    private static final IShipperMethodFactory INSTANCE;

    private static final IQueryKey<IShipperMethod> INVENTORY_SHIPPER_METHOD_QUERY = new QueryKey("INVENTORY_SHIPPER_METHOD", IShipperMethod.class);

    static {
        IShipperMethodFactory temp = null;
        // The property key is ShipperMethodFactory's own class name, not the interface name that
        // ShipperFactory uses.
        String className = System.getProperty(ShipperMethodFactory.class.getName());
        try {
            temp = (IShipperMethodFactory) Class.forName(className).newInstance();
        } catch (Exception ex) {
            LOG.debug("No valid instance of " + IShipperMethodFactory.class.getName() + " mapped to sysprop [" + className + "].  Using default implementation.");
            temp = new ShipperMethodFactory();
        }
        INSTANCE = temp;
    }

    public static IShipperMethodFactory getInstance() {
        return INSTANCE;
    }

    private List<IShipperMethod> _shipperMethods = null;

    protected ShipperMethodFactory() {
    }

    @Override
    public IShipperMethod getDefaultShipperMethod() {
        // The second call reads the cache filled by the first call, so only one query runs.
        return getShipperMethods().isEmpty() ? null : getShipperMethods().get(0);
    }

    @Override
    public IShipperMethod getForShipperMethodId(String argShipperMethodId) {
        for (IShipperMethod element : getShipperMethods()) {
            if (element.getShipperMethodId().equals(argShipperMethodId)) {
                return element;
            }
        }
        LOG.warn("No shipper method for ID [" + argShipperMethodId + "]");
        return null;
    }

    @Override
    public final List<IShipperMethod> getShipperMethods() {
        if (_shipperMethods == null) {
            _shipperMethods = lookupShipperMethods();
        }

        return _shipperMethods;
    }

    protected List<IShipperMethod> lookupShipperMethods() {
        // Passes null as the parameter map.
        return DataFactory.getObjectByQueryNoThrow(INVENTORY_SHIPPER_METHOD_QUERY, null);
    }
}
