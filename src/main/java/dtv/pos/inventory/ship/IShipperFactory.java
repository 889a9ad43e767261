/*
 * Declares lookups for shippers: a default shipper, a shipper by id, and the full list.
 */
package dtv.pos.inventory.ship;

import dtv.xst.dao.inv.IShipper;

import java.util.List;

public interface IShipperFactory {

    IShipper getDefaultShipper();

    IShipper getForShipperId(String argShipperId);

    List<IShipper> getShippers();
}
